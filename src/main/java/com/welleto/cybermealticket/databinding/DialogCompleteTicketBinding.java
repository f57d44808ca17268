/*
 * Holds the close button, copy-coupon button and price text of the complete-ticket dialog, along
 * with the ticket record shown in it. The static factories inflate or bind the
 * dialog_complete_ticket layout. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones, which call inflateInternal or bind with the layout id and cast
 * the result. setTicket is abstract so that the subclass stores the record and schedules a rebind,
 * and getTicket returns whatever was last stored.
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

public abstract class DialogCompleteTicketBinding extends ViewDataBinding {
    public final Button closeButton;
    public final Button copyCouponNumberButton;
    public final TextView priceTextView;
    @Bindable
    protected TicketItemRecord mTicket;

    protected DialogCompleteTicketBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button closeButton
        , Button copyCouponNumberButton
        , TextView priceTextView
        ) {
        // _localFieldCount is forwarded as is, and the views are kept in final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.copyCouponNumberButton = copyCouponNumberButton;
        this.priceTextView = priceTextView;
    }
    public abstract void setTicket(TicketItemRecord ticket);
    public TicketItemRecord getTicket() {
        return mTicket;
    }

    public static DialogCompleteTicketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCompleteTicketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast relies on inflateInternal building the binding for the dialog_complete_ticket
        // layout id passed here.
        return (DialogCompleteTicketBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_complete_ticket, root, attachToRoot, bindingComponent);
    }
    public static DialogCompleteTicketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCompleteTicketBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller places the root view.
        return (DialogCompleteTicketBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_complete_ticket, null, false, bindingComponent);
    }
    public static DialogCompleteTicketBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogCompleteTicketBinding bind(View view, Object bindingComponent) {
        // Uses the inherited bind with the fixed layout id and casts the result to this type.
        return (DialogCompleteTicketBinding) bind(bindingComponent, view, R.layout.dialog_complete_ticket);
    }
}
