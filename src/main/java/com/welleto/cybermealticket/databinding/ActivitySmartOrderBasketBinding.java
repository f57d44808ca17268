/*
 * Exposes the basket RecyclerView and the layout's single variable, a SmartOrderBasketViewModel,
 * together with static factories that inflate or bind activity_smart_order_basket. setViewModel is
 * left to the concrete subclass, which schedules the rebind, and getViewModel reads the shared
 * mViewModel field that the subclass writes.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderBasketViewModel;

public abstract class ActivitySmartOrderBasketBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView basketMenuRecyclerView;

    @Bindable
    protected SmartOrderBasketViewModel mViewModel;

    /**
     * Only the RecyclerView is exposed. The subclass keeps the layout's other views privately.
     */
    protected ActivitySmartOrderBasketBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView basketMenuRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.basketMenuRecyclerView = basketMenuRecyclerView;
    }

    /**
     * Implementations store the model and trigger the text and listener bindings that read it.
     */
    public abstract void setViewModel(@Nullable SmartOrderBasketViewModel viewModel);

    @Nullable
    public SmartOrderBasketViewModel getViewModel() {
        // Null until setViewModel runs, and null again if null is passed.
        return mViewModel;
    }

    @NonNull
    public static ActivitySmartOrderBasketBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. A null root means attachToRoot has no effect.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySmartOrderBasketBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySmartOrderBasketBinding>inflateInternal(inflater, R.layout.activity_smart_order_basket, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySmartOrderBasketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySmartOrderBasketBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ActivitySmartOrderBasketBinding>inflateInternal(inflater, R.layout.activity_smart_order_basket, null, false, component);
    }

    public static ActivitySmartOrderBasketBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySmartOrderBasketBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_smart_order_basket, and the result is cast to this
        // type.
        return (ActivitySmartOrderBasketBinding)bind(component, view, R.layout.activity_smart_order_basket);
    }
}
