/*
 * Declares a sub-option item binding that exposes no views or variables, only the static factories
 * that inflate this layout or attach to an existing view. Every overload routes to the library's
 * inflateInternal or bind with this layout id and fills in the default component when none is
 * given.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;

public abstract class ViewSmartOrderMenuSubOptionItemBinding extends ViewDataBinding {

    /**
     * No views carry ids, so only the root and the local field count are passed on.
     */
    protected ViewSmartOrderMenuSubOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static ViewSmartOrderMenuSubOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Defaults the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderMenuSubOptionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ViewSmartOrderMenuSubOptionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_menu_sub_option_item, root, attachToRoot, bindingComponent);
    }
    public static ViewSmartOrderMenuSubOptionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderMenuSubOptionItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the root is returned unattached.
        return (ViewSmartOrderMenuSubOptionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_menu_sub_option_item, null, false, bindingComponent);
    }
    public static ViewSmartOrderMenuSubOptionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderMenuSubOptionItemBinding bind(View view, Object bindingComponent) {
        // The view must come from this layout for the cast to succeed.
        return (ViewSmartOrderMenuSubOptionItemBinding) bind(bindingComponent, view, R.layout.view_smart_order_menu_sub_option_item);
    }
}
