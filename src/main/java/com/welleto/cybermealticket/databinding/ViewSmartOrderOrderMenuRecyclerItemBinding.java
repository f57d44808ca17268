/*
 * Gives typed access to the order-menu row layout: it exposes the option RecyclerView and the
 * thumbnail ImageView, and it holds one bindable variable, a Menu. Callers inflate through a
 * static overload, which routes to inflateInternal or bind with
 * R.layout.view_smart_order_order_menu_recycler_item, and then call setMenu. The subclass turns
 * that Menu into the row's texts on the next binding pass. Neither exposed view is written by the
 * binding, so the caller fills them.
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
import com.welleto.cybermealticket.smartorder.model.Menu;

public abstract class ViewSmartOrderOrderMenuRecyclerItemBinding extends ViewDataBinding {
    /**
     * Not written by any binding pass; populating it is up to the caller.
     */
    public final RecyclerView orderMenuOptionRecyclerView;
    public final ImageView thumbnailImageView;
    @Bindable
    protected Menu mMenu;

    protected ViewSmartOrderOrderMenuRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView orderMenuOptionRecyclerView
        , ImageView thumbnailImageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderMenuOptionRecyclerView = orderMenuOptionRecyclerView;
        this.thumbnailImageView = thumbnailImageView;
    }
    /**
     * Implementations store the menu, mark it dirty and schedule a rebind, rather than writing
     * views immediately.
     */
    public abstract void setMenu(Menu menu);
    /**
     * Returns whatever was last passed to setMenu, or null before the first call.
     */
    public Menu getMenu() {
        return mMenu;
    }

    public static ViewSmartOrderOrderMenuRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderOrderMenuRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Used from adapters with the parent list; attachToRoot decides whether the inflated row
        // is added to root right away.
        return (ViewSmartOrderOrderMenuRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_order_menu_recycler_item, root, attachToRoot, bindingComponent);
    }
    public static ViewSmartOrderOrderMenuRecyclerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderOrderMenuRecyclerItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ViewSmartOrderOrderMenuRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_order_menu_recycler_item, null, false, bindingComponent);
    }
    public static ViewSmartOrderOrderMenuRecyclerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderOrderMenuRecyclerItemBinding bind(View view, Object bindingComponent) {
        // The view must come from the order-menu row layout, since the result is cast to this
        // type.
        return (ViewSmartOrderOrderMenuRecyclerItemBinding) bind(bindingComponent, view, R.layout.view_smart_order_order_menu_recycler_item);
    }
}
