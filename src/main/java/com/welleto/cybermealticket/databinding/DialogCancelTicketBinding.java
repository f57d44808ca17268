/*
 * Typed handle for the dialog_cancel_ticket layout: it holds the close button, the copy-coupon
 * button and the price TextView, plus one bindable TicketItemRecord variable named ticket. Callers
 * inflate or bind the layout through the static methods and then supply the record with setTicket,
 * whose behaviour a subclass defines. getTicket reads back whatever value is stored in mTicket.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.TicketItemRecord;

public abstract class DialogCancelTicketBinding extends ViewDataBinding {
    public final Button closeButton;
    public final Button copyCouponNumberButton;
    public final TextView priceTextView;
    @Bindable
    protected TicketItemRecord mTicket;

    protected DialogCancelTicketBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button closeButton
        , Button copyCouponNumberButton
        , TextView priceTextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.copyCouponNumberButton = copyCouponNumberButton;
        this.priceTextView = priceTextView;
    }
    /**
     * Implemented by the concrete binding, which decides how the record reaches mTicket and the
     * views.
     */
    public abstract void setTicket(TicketItemRecord ticket);
    public TicketItemRecord getTicket() {
        return mTicket;
    }

    /**
     * attachToRoot true adds the tree to root; false uses root, which may be null, for layout
     * parameters only.
     */
    public static DialogCancelTicketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCancelTicketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (DialogCancelTicketBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cancel_ticket, root, attachToRoot, bindingComponent);
    }
    public static DialogCancelTicketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCancelTicketBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (DialogCancelTicketBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_cancel_ticket, null, false, bindingComponent);
    }
    public static DialogCancelTicketBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCancelTicketBinding bind(View view, Object bindingComponent) {
        return (DialogCancelTicketBinding) bind(bindingComponent, view, R.layout.dialog_cancel_ticket);
    }
}
