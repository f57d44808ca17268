/*
 * Exposes the back button, three Spinners, the add-destination container and the destination
 * RecyclerView of activity_smart_order_destination. It also holds a bindable
 * SmartOrderDestinationViewModel and provides static factories that inflate or bind that layout.
 * Every factory resolves through ViewDataBinding with this layout id, and the subclass the library
 * selects receives the six views already cast. Because the fields are public, callers attach
 * adapters and listeners to the spinners and the list directly.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderDestinationViewModel;

public abstract class ActivitySmartOrderDestinationBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addDestinationButton;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final Spinner buildingSpinner;

    @NonNull
    public final RecyclerView destinationRecyclerView;

    @NonNull
    public final Spinner floorSpinner;

    @NonNull
    public final Spinner spotSpinner;

    /**
     * Written by the subclass setter and returned by getViewModel; null until it is set.
     */
    @Bindable
    protected SmartOrderDestinationViewModel mViewModel;

    /**
     * Parameters follow the alphabetical order of the fields. A subclass that passes the three
     * Spinners in the wrong positions still compiles but swaps building, floor and spot.
     */
    protected ActivitySmartOrderDestinationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout addDestinationButton, ImageButton backButton, Spinner buildingSpinner,
        RecyclerView destinationRecyclerView, Spinner floorSpinner, Spinner spotSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDestinationButton = addDestinationButton;
        this.backButton = backButton;
        this.buildingSpinner = buildingSpinner;
        this.destinationRecyclerView = destinationRecyclerView;
        this.floorSpinner = floorSpinner;
        this.spotSpinner = spotSpinner;
    }

    /**
     * Whether setting the model refreshes any view is up to the subclass.
     */
    public abstract void setViewModel(@Nullable SmartOrderDestinationViewModel viewModel);

    @Nullable
    public SmartOrderDestinationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySmartOrderDestinationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. A null root means attachToRoot has no effect.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySmartOrderDestinationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySmartOrderDestinationBinding>inflateInternal(inflater, R.layout.activity_smart_order_destination, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySmartOrderDestinationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySmartOrderDestinationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places getRoot() itself.
        return ViewDataBinding.<ActivitySmartOrderDestinationBinding>inflateInternal(inflater, R.layout.activity_smart_order_destination, null, false, component);
    }

    public static ActivitySmartOrderDestinationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySmartOrderDestinationBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_smart_order_destination, and the result is cast to
        // this type.
        return (ActivitySmartOrderDestinationBinding)bind(component, view, R.layout.activity_smart_order_destination);
    }
}
