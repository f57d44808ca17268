/*
 * Gives typed access to the order-state menu row layout. It exposes the option RecyclerView and
 * the thumbnail ImageView, and holds one bindable variable, an OrderProduct. The static overloads
 * all inflate or bind R.layout.view_smart_order_state_menu_recycler_item and cast the result to
 * this type. Callers then call setOrderProduct, and the subclass derives the name, count and total
 * price texts from it on the next binding pass. The list and the image are left for the caller to
 * fill.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.model.OrderProduct;

public abstract class ViewSmartOrderStateMenuRecyclerItemBinding extends ViewDataBinding {
    /**
     * Never written by a binding pass; the caller supplies its contents.
     */
    public final RecyclerView orderMenuOptionRecyclerView;
    public final ImageView thumbnailImageView;
    @Bindable
    protected OrderProduct mOrderProduct;

    protected ViewSmartOrderStateMenuRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView orderMenuOptionRecyclerView
        , ImageView thumbnailImageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderMenuOptionRecyclerView = orderMenuOptionRecyclerView;
        this.thumbnailImageView = thumbnailImageView;
    }
    /**
     * Implementations record the product and schedule a rebind; the views change later, not during
     * this call.
     */
    public abstract void setOrderProduct(OrderProduct orderProduct);
    /**
     * Returns the last value given to setOrderProduct, or null before any call.
     */
    public OrderProduct getOrderProduct() {
        return mOrderProduct;
    }

    public static ViewSmartOrderStateMenuRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderStateMenuRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Passes the caller's parent and attach flag straight to inflateInternal with this row's
        // layout.
        return (ViewSmartOrderStateMenuRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_state_menu_recycler_item, root, attachToRoot, bindingComponent);
    }
    public static ViewSmartOrderStateMenuRecyclerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderStateMenuRecyclerItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ViewSmartOrderStateMenuRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_state_menu_recycler_item, null, false, bindingComponent);
    }
    public static ViewSmartOrderStateMenuRecyclerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderStateMenuRecyclerItemBinding bind(View view, Object bindingComponent) {
        // The view is expected to come from the state menu row layout, because the result is cast
        // to this type.
        return (ViewSmartOrderStateMenuRecyclerItemBinding) bind(bindingComponent, view, R.layout.view_smart_order_state_menu_recycler_item);
    }
}
