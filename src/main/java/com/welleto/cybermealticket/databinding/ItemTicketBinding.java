/*
 * Gives typed access to item_ticket: four TextViews (statusCancel, statusReady, statusSuccess,
 * textViewMobileOrderStatus) and a ticket variable of type TicketItemRecord. setTicket is
 * abstract, so the subclass stores the ticket and schedules the rebind that fills in store name
 * and creation date. getTicket returns the stored value. The inflate and bind overloads share this
 * layout id and default to DataBindingUtil.getDefaultComponent().
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.TicketItemRecord;

public abstract class ItemTicketBinding extends ViewDataBinding {
    /**
     * Fields and constructor parameters run in alphabetical order, which differs from the layout's
     * slot order; the Impl maps slots 6, 4, 5 and 3 onto them.
     */
    public final TextView statusCancel;
    public final TextView statusReady;
    public final TextView statusSuccess;
    public final TextView textViewMobileOrderStatus;
    /**
     * Stays null until setTicket; binding with null writes null text rather than throwing.
     */
    @Bindable
    protected TicketItemRecord mTicket;

    protected ItemTicketBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView statusCancel
        , TextView statusReady
        , TextView statusSuccess
        , TextView textViewMobileOrderStatus
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusCancel = statusCancel;
        this.statusReady = statusReady;
        this.statusSuccess = statusSuccess;
        this.textViewMobileOrderStatus = textViewMobileOrderStatus;
    }
    public abstract void setTicket(TicketItemRecord ticket);
    public TicketItemRecord getTicket() {
        return mTicket;
    }

    public static ItemTicketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTicketBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemTicketBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ticket, root, attachToRoot, bindingComponent);
    }
    public static ItemTicketBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTicketBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Detached inflation with no parent.
        return (ItemTicketBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_ticket, null, false, bindingComponent);
    }
    public static ItemTicketBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemTicketBinding bind(View view, Object bindingComponent) {
        // view must come from item_ticket for the cast to hold.
        return (ItemTicketBinding) bind(bindingComponent, view, R.layout.item_ticket);
    }
}
