/*
 * Declares the four views and the entry points for the item_store_map_list layout, whose bound
 * variable is a StoreMapData rather than a StoreItem. inflate builds views from
 * R.layout.item_store_map_list, and bind adopts an existing view; each result is cast to this
 * type. The subclass implements setStore to record the value and request a rebind, while getStore
 * returns mStore.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.store.model.StoreMapData;

public abstract class ItemStoreMapListBinding extends ViewDataBinding {
    /**
     * Unlike the other store rows, this one has no address or image view.
     */
    public final LinearLayout contentLayout;
    public final TextView descriptionTextView;
    public final CheckBox favoriteCheckBox;
    public final TextView nameTextView;
    @Bindable
    protected StoreMapData mStore;

    protected ItemStoreMapListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentLayout
        , TextView descriptionTextView
        , CheckBox favoriteCheckBox
        , TextView nameTextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.descriptionTextView = descriptionTextView;
        this.favoriteCheckBox = favoriteCheckBox;
        this.nameTextView = nameTextView;
    }
    public abstract void setStore(StoreMapData store);
    public StoreMapData getStore() {
        return mStore;
    }

    /**
     * root provides layout parameters and receives the views only when attachToRoot is true.
     */
    public static ItemStoreMapListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStoreMapListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemStoreMapListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_store_map_list, root, attachToRoot, bindingComponent);
    }
    /**
     * Passes no parent, so the returned views are detached.
     */
    public static ItemStoreMapListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStoreMapListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ItemStoreMapListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_store_map_list, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an item_store_map_list layout for the cast to hold.
     */
    public static ItemStoreMapListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStoreMapListBinding bind(View view, Object bindingComponent) {
        return (ItemStoreMapListBinding)bind(bindingComponent, view, R.layout.item_store_map_list);
    }

}
