/*
 * Binds one category chip of the store filter: a single Button that is also the layout's root, and
 * a StoreCategory variable whose name becomes the button text. The subclass writes the protected
 * data field through setData, and getData reads it back, returning null before anything is set.
 * inflate and bind follow the usual pattern, either creating the layout from its id or wrapping an
 * existing view.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.store.model.StoreCategory;

public abstract class ItemMainStoreFilterCategoryBinding extends ViewDataBinding {
    /**
     * The same object as the binding's root view, because the layout consists of this button
     * alone.
     */
    public final Button button;
    @Bindable
    protected StoreCategory mData;

    /**
     * The subclass passes slot 0 of its bindings array here, which is the root.
     */
    protected ItemMainStoreFilterCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    /**
     * The subclass stores the category, sets its dirty bit and requests a rebind, so the button
     * text follows the new name.
     */
    public abstract void setData(StoreCategory data);
    public StoreCategory getData() {
        return mData;
    }

    public static ItemMainStoreFilterCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMainStoreFilterCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, the parent supplies only layout params, and the caller adds the
        // button itself.
        return (ItemMainStoreFilterCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_main_store_filter_category, root, attachToRoot, bindingComponent);
    }
    public static ItemMainStoreFilterCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMainStoreFilterCategoryBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ItemMainStoreFilterCategoryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_main_store_filter_category, null, false, bindingComponent);
    }
    public static ItemMainStoreFilterCategoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMainStoreFilterCategoryBinding bind(View view, Object bindingComponent) {
        // Wraps an existing chip view instead of inflating a new one.
        return (ItemMainStoreFilterCategoryBinding) bind(bindingComponent, view, R.layout.item_main_store_filter_category);
    }
}
