/*
 * Wraps the item_main_store_filter layout, which exposes no named views and no variables, so the
 * binding carries only the root view. The inflate overloads create the layout with or without a
 * parent, falling back to the default binding component. bind attaches to a view that was already
 * inflated from the same layout.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;

public abstract class ItemMainStoreFilterBinding extends ViewDataBinding {

    protected ItemMainStoreFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ItemMainStoreFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMainStoreFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // When attachToRoot is false, root is used only for the inflated view's layout params.
        return (ItemMainStoreFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_main_store_filter, root, attachToRoot, bindingComponent);
    }
    public static ItemMainStoreFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMainStoreFilterBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ItemMainStoreFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_main_store_filter, null, false, bindingComponent);
    }
    public static ItemMainStoreFilterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMainStoreFilterBinding bind(View view, Object bindingComponent) {
        // The fixed layout id ties the returned binding to item_main_store_filter.
        return (ItemMainStoreFilterBinding) bind(bindingComponent, view, R.layout.item_main_store_filter);
    }
}
