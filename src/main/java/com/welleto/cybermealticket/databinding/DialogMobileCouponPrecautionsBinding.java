/*
 * Declares the confirm button handle and the bindable ticket for the coupon precautions dialog. It
 * also provides the factory methods that return a concrete binding for
 * dialog_mobile_coupon_precautions. The inflate overloads create the layout, the bind overloads
 * wrap a view already inflated from it, and each uses the default binding component unless one is
 * passed.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.TicketItemRecord;

public abstract class DialogMobileCouponPrecautionsBinding extends ViewDataBinding {
    /**
     * The one view of this layout that is exposed by its id.
     */
    public final Button confirmButton;
    @Bindable
    protected TicketItemRecord mTicket;

    protected DialogMobileCouponPrecautionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
    }
    /**
     * The implementation stores the ticket, flags it dirty and requests a rebind. It does not
     * write the views on the spot.
     */
    public abstract void setTicket(TicketItemRecord ticket);
    public TicketItemRecord getTicket() {
        return mTicket;
    }

    public static DialogMobileCouponPrecautionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which is null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMobileCouponPrecautionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters. The cast assumes the
        // layout maps to this binding type.
        return (DialogMobileCouponPrecautionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mobile_coupon_precautions, root, attachToRoot, bindingComponent);
    }
    public static DialogMobileCouponPrecautionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMobileCouponPrecautionsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the inflated hierarchy comes back detached.
        return (DialogMobileCouponPrecautionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mobile_coupon_precautions, null, false, bindingComponent);
    }
    public static DialogMobileCouponPrecautionsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMobileCouponPrecautionsBinding bind(View view, Object bindingComponent) {
        // The view must be the root of a dialog_mobile_coupon_precautions layout for this lookup
        // to yield the matching binding.
        return (DialogMobileCouponPrecautionsBinding) bind(bindingComponent, view, R.layout.dialog_mobile_coupon_precautions);
    }
}
