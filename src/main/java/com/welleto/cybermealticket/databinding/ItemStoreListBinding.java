/*
 * Declares the views and the entry points for the item_store_list layout, carrying one StoreItem
 * as its bound variable. inflate creates views from R.layout.item_store_list, and bind adopts an
 * existing view. The casts assume ViewDataBinding returns a subclass of this type for that layout.
 * The subclass implements setStore to record the store and trigger view updates, while getStore
 * just returns mStore. The fields and methods match the favorites row binding except for the
 * layout resource.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.StoreItem;

public abstract class ItemStoreListBinding extends ViewDataBinding {
    public final TextView addressTextView;
    public final LinearLayout contentLayout;
    public final TextView descriptionTextView;
    public final CheckBox favoriteCheckBox;
    public final TextView nameTextView;
    public final ImageView storeImageView;
    @Bindable
    protected StoreItem mStore;

    /**
     * The six views are final and set only here, so callers may keep references to them.
     */
    protected ItemStoreListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView addressTextView
        , LinearLayout contentLayout
        , TextView descriptionTextView
        , CheckBox favoriteCheckBox
        , TextView nameTextView
        , ImageView storeImageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressTextView = addressTextView;
        this.contentLayout = contentLayout;
        this.descriptionTextView = descriptionTextView;
        this.favoriteCheckBox = favoriteCheckBox;
        this.nameTextView = nameTextView;
        this.storeImageView = storeImageView;
    }
    public abstract void setStore(StoreItem store);
    public StoreItem getStore() {
        return mStore;
    }

    /**
     * root supplies layout parameters; when attachToRoot is true the inflated views are also added
     * to it.
     */
    public static ItemStoreListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStoreListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemStoreListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_store_list, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent is passed, so the caller attaches the returned root.
     */
    public static ItemStoreListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStoreListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ItemStoreListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_store_list, null, false, bindingComponent);
    }
    /**
     * The view must come from item_store_list, or the cast of the bound result fails.
     */
    public static ItemStoreListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStoreListBinding bind(View view, Object bindingComponent) {
        return (ItemStoreListBinding)bind(bindingComponent, view, R.layout.item_store_list);
    }

}
