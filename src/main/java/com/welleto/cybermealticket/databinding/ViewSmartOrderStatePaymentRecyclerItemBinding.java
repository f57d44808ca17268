/*
 * Gives typed access to the order-state payment row layout. It exposes the payment user info
 * TextView and holds one bindable variable, a Ticket named payment. The static overloads all reach
 * inflateInternal or bind with R.layout.view_smart_order_state_payment_recycler_item and cast the
 * result. After setPayment, the subclass shows the ticket's formatted price in a view that is not
 * exposed here. The binding never writes paymentUserInfoTextView, so its text is left to the
 * caller.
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
import com.welleto.cybermealticket.smartorder.model.Ticket;

public abstract class ViewSmartOrderStatePaymentRecyclerItemBinding extends ViewDataBinding {
    /**
     * Filled by the caller; no binding pass writes to it.
     */
    public final TextView paymentUserInfoTextView;
    @Bindable
    protected Ticket mPayment;

    protected ViewSmartOrderStatePaymentRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView paymentUserInfoTextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.paymentUserInfoTextView = paymentUserInfoTextView;
    }
    /**
     * Implementations store the ticket and schedule a rebind; the price text changes on the next
     * binding pass.
     */
    public abstract void setPayment(Ticket payment);
    /**
     * Returns the last ticket given to setPayment, or null if none has been set.
     */
    public Ticket getPayment() {
        return mPayment;
    }

    public static ViewSmartOrderStatePaymentRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderStatePaymentRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The caller's parent and attach flag are passed through with this row's layout constant.
        return (ViewSmartOrderStatePaymentRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_state_payment_recycler_item, root, attachToRoot, bindingComponent);
    }
    public static ViewSmartOrderStatePaymentRecyclerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderStatePaymentRecyclerItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates detached, with no parent, for callers that attach the view themselves.
        return (ViewSmartOrderStatePaymentRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_state_payment_recycler_item, null, false, bindingComponent);
    }
    public static ViewSmartOrderStatePaymentRecyclerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderStatePaymentRecyclerItemBinding bind(View view, Object bindingComponent) {
        // The result is cast to this type, so the view must come from the payment row layout.
        return (ViewSmartOrderStatePaymentRecyclerItemBinding) bind(bindingComponent, view, R.layout.view_smart_order_state_payment_recycler_item);
    }
}
