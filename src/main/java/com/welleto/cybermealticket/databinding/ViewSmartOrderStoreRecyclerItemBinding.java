/*
 * Declares the typed handle over the view_smart_order_store_recycler_item layout. It holds four
 * view references and the bindable Menu variable that a concrete subclass renders. Every static
 * inflate and bind factory goes through ViewDataBinding's internal inflation or binding with this
 * one layout resource, so callers get an instance whose view fields are already resolved. A menu
 * is supplied through the abstract setMenu, which the implementation uses to schedule a rebind.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.model.Menu;

public abstract class ViewSmartOrderStoreRecyclerItemBinding extends ViewDataBinding {
    public final TextView nameTextView;
    public final TextView priceTextView;
    public final TextView soldOverlayView;
    public final ImageView thumbnailImageView;
    @Bindable
    protected Menu mMenu;

    /**
     * Receives the views the subclass has already picked out of the inflated hierarchy and keeps
     * them as public final fields for adapter code.
     */
    protected ViewSmartOrderStoreRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameTextView
        , TextView priceTextView
        , TextView soldOverlayView
        , ImageView thumbnailImageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameTextView = nameTextView;
        this.priceTextView = priceTextView;
        this.soldOverlayView = soldOverlayView;
        this.thumbnailImageView = thumbnailImageView;
    }
    public abstract void setMenu(Menu menu);
    public Menu getMenu() {
        return mMenu;
    }

    /**
     * Passes the default binding component, so callers need not supply one.
     */
    public static ViewSmartOrderStoreRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderStoreRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ViewSmartOrderStoreRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_store_recycler_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, which suits callers that add the root view
     * themselves.
     */
    public static ViewSmartOrderStoreRecyclerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderStoreRecyclerItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ViewSmartOrderStoreRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_store_recycler_item, null, false, bindingComponent);
    }
    /**
     * Binds a view of this layout that is already inflated, instead of inflating a new one.
     */
    public static ViewSmartOrderStoreRecyclerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderStoreRecyclerItemBinding bind(View view, Object bindingComponent) {
        return (ViewSmartOrderStoreRecyclerItemBinding) bind(bindingComponent, view, R.layout.view_smart_order_store_recycler_item);
    }
}
