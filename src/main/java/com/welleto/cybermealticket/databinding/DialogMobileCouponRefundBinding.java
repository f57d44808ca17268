/*
 * Holds the cancel and confirm buttons of the refund dialog and the inflate and bind factories for
 * dialog_mobile_coupon_refund. No variables are bound, so the binding serves only as typed access
 * to these two views after the layout is created or wrapped.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;

public abstract class DialogMobileCouponRefundBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the view the concrete binding found under the cancelButton
     * id.
     */
    public final Button cancelButton;
    /**
     * Set once in the constructor from the view found under the confirmButton id.
     */
    public final Button confirmButton;

    protected DialogMobileCouponRefundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton
        , Button confirmButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    public static DialogMobileCouponRefundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which is null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMobileCouponRefundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters for the inflated dialog
        // view.
        return (DialogMobileCouponRefundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mobile_coupon_refund, root, attachToRoot, bindingComponent);
    }
    public static DialogMobileCouponRefundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMobileCouponRefundBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the view comes back unattached.
        return (DialogMobileCouponRefundBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mobile_coupon_refund, null, false, bindingComponent);
    }
    public static DialogMobileCouponRefundBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMobileCouponRefundBinding bind(View view, Object bindingComponent) {
        // Works only on a view inflated from dialog_mobile_coupon_refund; the cast assumes that
        // layout's binding type.
        return (DialogMobileCouponRefundBinding) bind(bindingComponent, view, R.layout.dialog_mobile_coupon_refund);
    }
}
