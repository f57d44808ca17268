/*
 * Declares typed handles for the basket row's buttons, image and nested option list, plus the
 * bindable menu that drives its text. Callers inflate or bind through the static factories and
 * then call setMenu. The concrete subclass stores the menu, flags a rebind and writes the text
 * views. mMenu is shared state, read by getMenu and by that subclass during rebinds.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.model.Menu;

public abstract class ViewSmartOrderBasketRecyclerItemBinding extends ViewDataBinding {
    public final Button addButton;
    /**
     * Nested list for the row; the binding sets neither its adapter nor its layout manager.
     */
    public final RecyclerView basketMenuOptionRecyclerView;
    public final ImageButton deleteButton;
    public final Button minusButton;
    public final ImageView thumbnailImageView;
    /**
     * Marked bindable, so notifyPropertyChanged with its id reaches listeners registered on this
     * binding.
     */
    @Bindable
    protected Menu mMenu;

    protected ViewSmartOrderBasketRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button addButton
        , RecyclerView basketMenuOptionRecyclerView
        , ImageButton deleteButton
        , Button minusButton
        , ImageView thumbnailImageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.basketMenuOptionRecyclerView = basketMenuOptionRecyclerView;
        this.deleteButton = deleteButton;
        this.minusButton = minusButton;
        this.thumbnailImageView = thumbnailImageView;
    }
    /**
     * Implemented in the subclass, which also schedules the rebind; assigning mMenu directly skips
     * that and leaves the text as it was.
     */
    public abstract void setMenu(Menu menu);
    public Menu getMenu() {
        // Returns whatever was last set, which is null before any setMenu call.
        return mMenu;
    }

    public static ViewSmartOrderBasketRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component when the caller has none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderBasketRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ViewSmartOrderBasketRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_basket_recycler_item, root, attachToRoot, bindingComponent);
    }
    public static ViewSmartOrderBasketRecyclerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderBasketRecyclerItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent, so the view is returned unattached and without container
        // layout params.
        return (ViewSmartOrderBasketRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_basket_recycler_item, null, false, bindingComponent);
    }
    public static ViewSmartOrderBasketRecyclerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderBasketRecyclerItemBinding bind(View view, Object bindingComponent) {
        // Succeeds only for a view inflated from this layout, whose binding is of this type.
        return (ViewSmartOrderBasketRecyclerItemBinding) bind(bindingComponent, view, R.layout.view_smart_order_basket_recycler_item);
    }
}
