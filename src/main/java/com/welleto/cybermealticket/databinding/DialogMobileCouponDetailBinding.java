/*
 * Declares the close, copy-coupon-number and precautions buttons of the mobile-coupon detail
 * dialog, along with the ticket record it refers to. The static factories inflate or bind the
 * dialog_mobile_coupon_detail layout. The overloads without a component use DataBindingUtil's
 * default component and forward to the deprecated overloads, which call inflateInternal or bind
 * and cast the result. setTicket is abstract, and getTicket returns the stored record.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.TicketItemRecord;

public abstract class DialogMobileCouponDetailBinding extends ViewDataBinding {
    public final Button closeButton;
    public final Button copyCouponNumberButton;
    public final Button precautionsButton;
    /**
     * Holds the record last given to setTicket and is null before that.
     */
    protected TicketItemRecord mTicket;

    /**
     * Buttons are passed in field order (close, copy, precautions) and kept in final fields.
     */
    protected DialogMobileCouponDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button closeButton
        , Button copyCouponNumberButton
        , Button precautionsButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.copyCouponNumberButton = copyCouponNumberButton;
        this.precautionsButton = precautionsButton;
    }

    /**
     * Subclasses decide how the record is stored and when the views are refreshed.
     */
    public abstract void setTicket(TicketItemRecord ticket);
    public TicketItemRecord getTicket() {
        return mTicket;
    }

    public static DialogMobileCouponDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMobileCouponDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Forwards root and attachToRoot unchanged with the fixed layout id.
        return (DialogMobileCouponDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mobile_coupon_detail, root, attachToRoot, bindingComponent);
    }
    public static DialogMobileCouponDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMobileCouponDetailBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates detached, with no parent, so the caller adds the root view.
        return (DialogMobileCouponDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mobile_coupon_detail, null, false, bindingComponent);
    }
    public static DialogMobileCouponDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMobileCouponDetailBinding bind(View view, Object bindingComponent) {
        // Binds an existing view with the fixed layout id and casts the result to this type.
        return (DialogMobileCouponDetailBinding) bind(bindingComponent, view, R.layout.dialog_mobile_coupon_detail);
    }
}
