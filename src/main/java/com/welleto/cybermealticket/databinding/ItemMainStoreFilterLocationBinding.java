/*
 * Gives typed access to the item_main_store_filter_location layout, whose only exposed view is a
 * Button. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * both bind overloads wrap a view already inflated from it. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() down. No variables are declared, so text and
 * listeners go straight onto button.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;

public abstract class ItemMainStoreFilterLocationBinding extends ViewDataBinding {
    /**
     * Holds the layout's root view, which the Impl takes from slot 0 of its binding array, so this
     * button is the whole item.
     */
    public final Button button;

    protected ItemMainStoreFilterLocationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public static ItemMainStoreFilterLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMainStoreFilterLocationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemMainStoreFilterLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_main_store_filter_location, root, attachToRoot, bindingComponent);
    }
    public static ItemMainStoreFilterLocationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMainStoreFilterLocationBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false leaves the view detached and without parent layout
        // params.
        return (ItemMainStoreFilterLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_main_store_filter_location, null, false, bindingComponent);
    }
    public static ItemMainStoreFilterLocationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMainStoreFilterLocationBinding bind(View view, Object bindingComponent) {
        // The cast assumes view was inflated from item_main_store_filter_location.
        return (ItemMainStoreFilterLocationBinding) bind(bindingComponent, view, R.layout.item_main_store_filter_location);
    }
}
