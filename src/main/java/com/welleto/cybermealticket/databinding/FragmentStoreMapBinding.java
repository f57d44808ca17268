/*
 * Exposes typed references to the views of fragment_store_map: the map view, the location and
 * reload buttons, a store-list sheet with its count and RecyclerView, an empty-state layout, and a
 * store-detail sheet with call, route, favorite and back controls. Two bindable variables, the
 * selected store's StoreMapData and a StoreMapViewModel, live in protected fields that only
 * subclasses write, through the abstract setters. The static inflate and bind methods mirror the
 * other bindings here. inflate builds the tree from the layout, bind wraps an existing one, and
 * both fall back to the default binding component.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.kakao.vectormap.MapView;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.store.model.StoreMapData;
import com.welleto.cybermealticket.store.viewmodel.StoreMapViewModel;

public abstract class FragmentStoreMapBinding extends ViewDataBinding {
    public final Button callButton;
    public final CheckBox favoriteCheckBox;
    public final Button findRouteButton;
    public final LinearLayout locationButtonLinearLayout;
    public final MapView mapView;
    public final Button moveCompanyLocationButton;
    public final Button moveCurrentLocationButton;
    public final Button moveStoreButton;
    public final LinearLayout noneLayout;
    public final Button reloadButton;
    public final ImageButton storeDetailBackButton;
    public final LinearLayout storeDetailBottomSheet;
    public final TextView storeDetailPhoneNumberTextView;
    public final LinearLayout storeListBottomSheet;
    public final TextView storeListCountTextView;
    public final RecyclerView storeListRecyclerView;
    /**
     * Read by the subclass's rebind pass to fill the detail sheet. When it is null, the texts are
     * cleared, the category view is hidden and the favorite box is unchecked.
     */
    @Bindable
    protected StoreMapData mStoreMapData;
    /**
     * Written only through setViewModel. getViewModel returns whatever was last set, or null.
     */
    @Bindable
    protected StoreMapViewModel mViewModel;

    /**
     * Parameters follow the field names alphabetically, not the views' positions in the layout. A
     * subclass must therefore match each view to its parameter by name and type.
     */
    protected FragmentStoreMapBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button callButton
        , CheckBox favoriteCheckBox
        , Button findRouteButton
        , LinearLayout locationButtonLinearLayout
        , MapView mapView
        , Button moveCompanyLocationButton
        , Button moveCurrentLocationButton
        , Button moveStoreButton
        , LinearLayout noneLayout
        , Button reloadButton
        , ImageButton storeDetailBackButton
        , LinearLayout storeDetailBottomSheet
        , TextView storeDetailPhoneNumberTextView
        , LinearLayout storeListBottomSheet
        , TextView storeListCountTextView
        , RecyclerView storeListRecyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.callButton = callButton;
        this.favoriteCheckBox = favoriteCheckBox;
        this.findRouteButton = findRouteButton;
        this.locationButtonLinearLayout = locationButtonLinearLayout;
        this.mapView = mapView;
        this.moveCompanyLocationButton = moveCompanyLocationButton;
        this.moveCurrentLocationButton = moveCurrentLocationButton;
        this.moveStoreButton = moveStoreButton;
        this.noneLayout = noneLayout;
        this.reloadButton = reloadButton;
        this.storeDetailBackButton = storeDetailBackButton;
        this.storeDetailBottomSheet = storeDetailBottomSheet;
        this.storeDetailPhoneNumberTextView = storeDetailPhoneNumberTextView;
        this.storeListBottomSheet = storeListBottomSheet;
        this.storeListCountTextView = storeListCountTextView;
        this.storeListRecyclerView = storeListRecyclerView;
    }
    /**
     * The subclass records the value, flags it dirty and requests a rebind, so the new store
     * appears on the next binding pass.
     */
    public abstract void setStoreMapData(StoreMapData storeMapData);
    public StoreMapData getStoreMapData() {
        return mStoreMapData;
    }
    public abstract void setViewModel(StoreMapViewModel viewModel);
    public StoreMapViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentStoreMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentStoreMapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The untyped inflateInternal result is cast to this type. The layout id decides which
        // layout's binding is created.
        return (FragmentStoreMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_store_map, root, attachToRoot, bindingComponent);
    }
    public static FragmentStoreMapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentStoreMapBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates without a parent, so the layout params of the XML root are not applied until
        // the view is attached.
        return (FragmentStoreMapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_store_map, null, false, bindingComponent);
    }
    public static FragmentStoreMapBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentStoreMapBinding bind(View view, Object bindingComponent) {
        // Wraps an already inflated fragment_store_map view tree instead of creating a new one.
        return (FragmentStoreMapBinding) bind(bindingComponent, view, R.layout.fragment_store_map);
    }
}
