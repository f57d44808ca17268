/*
 * Gives typed access to the list and its swipe layout in fragment_mobile_coupon. Callers create an
 * instance only through the static inflate or bind methods. The data binding runtime builds the
 * concrete subclass, whose constructor sets these two final fields once, so they keep pointing at
 * the same views.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.welleto.cybermealticket.R;

public abstract class FragmentMobileCouponBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swypeLayout;

    /**
     * The subclass must pass the list first and the swipe layout second, matching this parameter
     * order rather than the layout's slot numbers.
     */
    protected FragmentMobileCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout swypeLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.swypeLayout = swypeLayout;
    }

    /**
     * Takes the process-wide default component; a non-null root lets the XML root's layout
     * parameters apply even without attaching.
     */
    public static FragmentMobileCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMobileCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentMobileCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mobile_coupon, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent means the XML root's layout_ attributes are ignored, so the caller must supply
     * layout parameters.
     */
    public static FragmentMobileCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMobileCouponBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentMobileCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mobile_coupon, null, false, bindingComponent);
    }
    /**
     * Only valid for a view inflated from fragment_mobile_coupon, since the cast relies on the
     * runtime matching that layout id.
     */
    public static FragmentMobileCouponBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMobileCouponBinding bind(View view, Object bindingComponent) {
        return (FragmentMobileCouponBinding) bind(bindingComponent, view, R.layout.fragment_mobile_coupon);
    }
}
