/*
 * Declares the view fields and the inflate and bind entry points for the item_store_favorite_list
 * layout, holding one StoreItem as its bound variable. The inflate overloads create views from
 * R.layout.item_store_favorite_list, and bind wraps a view that already exists. Both go through
 * ViewDataBinding, whose result the casts assume is a subclass of this type. setStore is left
 * abstract so the subclass can mark its state dirty and schedule view updates; getStore only reads
 * mStore.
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

public abstract class ItemStoreFavoriteListBinding extends ViewDataBinding {
    public final TextView addressTextView;
    public final LinearLayout contentLayout;
    public final TextView descriptionTextView;
    public final CheckBox favoriteCheckBox;
    public final TextView nameTextView;
    public final ImageView storeImageView;
    @Bindable
    protected StoreItem mStore;

    /**
     * _localFieldCount tells the superclass how many observable fields it must track for change
     * callbacks.
     */
    protected ItemStoreFavoriteListBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * Uses the default DataBindingComponent; root supplies layout parameters and, when
     * attachToRoot is true, also becomes the parent of the new views.
     */
    public static ItemStoreFavoriteListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStoreFavoriteListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemStoreFavoriteListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_store_favorite_list, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so the caller must attach the returned root view itself.
     */
    public static ItemStoreFavoriteListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStoreFavoriteListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ItemStoreFavoriteListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_store_favorite_list, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an item_store_favorite_list layout, since the result is cast to
     * this type.
     */
    public static ItemStoreFavoriteListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStoreFavoriteListBinding bind(View view, Object bindingComponent) {
        return (ItemStoreFavoriteListBinding)bind(bindingComponent, view, R.layout.item_store_favorite_list);
    }

}
