/*
 * Gives typed access to the view_smart_order_order_menu_option_recycler_item layout, whose only
 * exposed view is the option name text. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with that same layout constant, and the result is cast
 * to this type. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The layout declares no variables, so callers fill
 * optionNameTextView themselves after inflating.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;

public abstract class ViewSmartOrderOrderMenuOptionRecyclerItemBinding extends ViewDataBinding {
    /**
     * Set once by the subclass constructor from the mapped view array; final, so it always refers
     * to the same view for the life of the binding.
     */
    public final TextView optionNameTextView;

    protected ViewSmartOrderOrderMenuOptionRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView optionNameTextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionNameTextView = optionNameTextView;
    }

    /**
     * The root and attachToRoot arguments are passed through unchanged; only the default component
     * is added.
     */
    public static ViewSmartOrderOrderMenuOptionRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderOrderMenuOptionRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ViewSmartOrderOrderMenuOptionRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_order_menu_option_recycler_item, root, attachToRoot, bindingComponent);
    }
    public static ViewSmartOrderOrderMenuOptionRecyclerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderOrderMenuOptionRecyclerItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given and attachToRoot is false, so the returned root view is not attached
        // to any parent.
        return (ViewSmartOrderOrderMenuOptionRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_order_menu_option_recycler_item, null, false, bindingComponent);
    }
    public static ViewSmartOrderOrderMenuOptionRecyclerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderOrderMenuOptionRecyclerItemBinding bind(View view, Object bindingComponent) {
        // The view is expected to come from this layout, since the result is cast to this type.
        return (ViewSmartOrderOrderMenuOptionRecyclerItemBinding) bind(bindingComponent, view, R.layout.view_smart_order_order_menu_option_recycler_item);
    }
}
