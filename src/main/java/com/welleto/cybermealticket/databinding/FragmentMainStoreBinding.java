/*
 * Holds typed references to the ten views of fragment_main_store that have an id. These include a
 * banner slider, a login button, a filter list and the main list inside a swipe layout, a
 * placeholder for the empty state, a scroll-up button, and a barcode row with two buttons. The
 * static inflate and bind methods hand the layout id to the data binding runtime. The runtime
 * builds the concrete subclass, whose constructor fills these final fields once. Several fields
 * share a type, so nothing but the subclass's argument order ties each field to its view.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleto.cybermealticket.R;
import ss.com.bannerslider.views.BannerSlider;

public abstract class FragmentMainStoreBinding extends ViewDataBinding {
    public final BannerSlider bannerSlider;
    public final LinearLayout barcodeLayout;
    public final Button barcodeToChargeButton;
    public final Button barcodeToPayButton;
    public final Button loginButton;
    public final LinearLayout noneLayout;
    public final RecyclerView recyclerView;
    /**
     * A second RecyclerView, distinct from recyclerView; since both have the same type, a swapped
     * argument in the subclass would still compile and run.
     */
    public final RecyclerView storeFilterRecyclerView;
    public final SwipeRefreshLayout swypeLayout;
    public final FloatingActionButton upFloatingActionButton;

    /**
     * The ten parameters follow the field order, not the slot order of the layout's ids; the
     * subclass has to line each one up with its slot.
     */
    protected FragmentMainStoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BannerSlider bannerSlider
        , LinearLayout barcodeLayout
        , Button barcodeToChargeButton
        , Button barcodeToPayButton
        , Button loginButton
        , LinearLayout noneLayout
        , RecyclerView recyclerView
        , RecyclerView storeFilterRecyclerView
        , SwipeRefreshLayout swypeLayout
        , FloatingActionButton upFloatingActionButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerSlider = bannerSlider;
        this.barcodeLayout = barcodeLayout;
        this.barcodeToChargeButton = barcodeToChargeButton;
        this.barcodeToPayButton = barcodeToPayButton;
        this.loginButton = loginButton;
        this.noneLayout = noneLayout;
        this.recyclerView = recyclerView;
        this.storeFilterRecyclerView = storeFilterRecyclerView;
        this.swypeLayout = swypeLayout;
        this.upFloatingActionButton = upFloatingActionButton;
    }

    /**
     * Uses the process-wide default component; a non-null root lets the XML root's layout
     * parameters apply even when attachToRoot is false.
     */
    public static FragmentMainStoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMainStoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentMainStoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_store, root, attachToRoot, bindingComponent);
    }
    /**
     * Without a parent, the layout_ attributes of the XML root are dropped, so layout parameters
     * must be set when the view is added.
     */
    public static FragmentMainStoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMainStoreBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentMainStoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_store, null, false, bindingComponent);
    }
    /**
     * Requires a view inflated from fragment_main_store; the cast depends on the runtime producing
     * the binding for that layout id.
     */
    public static FragmentMainStoreBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMainStoreBinding bind(View view, Object bindingComponent) {
        return (FragmentMainStoreBinding) bind(bindingComponent, view, R.layout.fragment_main_store);
    }
}
