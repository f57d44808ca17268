/*
 * Declares the typed view handle for the basket option row and the static factories that inflate
 * the row or attach to it. Every inflate and bind overload funnels into the library's
 * inflateInternal or bind with this layout's id. When no binding component is passed, the default
 * one is used, and the concrete subclass the library returns is cast to this type.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;

public abstract class ViewSmartOrderBasketMenuOptionRecyclerItemBinding extends ViewDataBinding {
    /**
     * The row's only view with an id, assigned once by the subclass constructor.
     */
    public final TextView optionNameTextView;

    protected ViewSmartOrderBasketMenuOptionRecyclerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView optionNameTextView
        ) {
        // _localFieldCount tells the base class how many observable fields to watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.optionNameTextView = optionNameTextView;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the new view is left
     * unattached; with true it is added to root at once.
     */
    public static ViewSmartOrderBasketMenuOptionRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderBasketMenuOptionRecyclerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ViewSmartOrderBasketMenuOptionRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_basket_menu_option_recycler_item, root, attachToRoot, bindingComponent);
    }
    public static ViewSmartOrderBasketMenuOptionRecyclerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderBasketMenuOptionRecyclerItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the root gets no layout params from a container and is never
        // attached.
        return (ViewSmartOrderBasketMenuOptionRecyclerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smart_order_basket_menu_option_recycler_item, null, false, bindingComponent);
    }
    public static ViewSmartOrderBasketMenuOptionRecyclerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSmartOrderBasketMenuOptionRecyclerItemBinding bind(View view, Object bindingComponent) {
        // The view must have been inflated from this layout for the cast to this type to hold.
        return (ViewSmartOrderBasketMenuOptionRecyclerItemBinding) bind(bindingComponent, view, R.layout.view_smart_order_basket_menu_option_recycler_item);
    }
}
