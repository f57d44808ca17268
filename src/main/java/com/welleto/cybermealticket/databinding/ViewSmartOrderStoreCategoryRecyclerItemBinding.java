/*
 * Gives typed access to the store category row layout, whose root is a single Button, and holds
 * one bindable Category. The static overloads resolve to inflateInternal or bind with
 * R.layout.view_smart_order_store_category_recycler_item and cast the result to this type. After
 * setCategory, the subclass writes the category's name onto categoryButton on the next binding
 * pass. Click handling is not wired here, so callers attach any listeners to categoryButton
 * themselves.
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
import com.welleto.cybermealticket.smartorder.model.Category;

public abstract class ViewSmartOrderStoreCategoryRecyclerItemBinding extends ViewDataBinding {
    /**
     * The layout's root view, set once in the constructor; the binding writes the category name
     * into it.
     */
    public final Button categoryButton;
    @Bindable
    protected Category mCategory;

    protected ViewSmartOrderStoreCategoryRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button categoryButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryButton = categoryButton;
    }
    /**
     * Implementations store the category, mark it dirty and schedule a rebind instead of setting
     * the text immediately.
     */
    public abstract void setCategory(Category category);
    /**
     * Returns the last category passed to setCategory, or null before the first call.
     */
    public Category getCategory() {
        return mCategory;
    }

    public static ViewSmartOrderStoreCategoryRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderStoreCategoryRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The parent and attach flag are passed unchanged with this row's layout constant.
        return (ViewSmartOrderStoreCategoryRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_store_category_recycler_item, root, attachToRoot, bindingComponent);
    }
    public static ViewSmartOrderStoreCategoryRecyclerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderStoreCategoryRecyclerItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent and without attaching, leaving placement to the caller.
        return (ViewSmartOrderStoreCategoryRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_store_category_recycler_item, null, false, bindingComponent);
    }
    public static ViewSmartOrderStoreCategoryRecyclerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderStoreCategoryRecyclerItemBinding bind(View view, Object bindingComponent) {
        // The view must come from the category row layout, because the result is cast to this
        // type.
        return (ViewSmartOrderStoreCategoryRecyclerItemBinding) bind(bindingComponent, view, R.layout.view_smart_order_store_category_recycler_item);
    }
}
