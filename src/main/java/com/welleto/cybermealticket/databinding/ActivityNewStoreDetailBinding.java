/*
 * Declares the store detail screen's view handles: a BannerSlider, a back button, the call and map
 * ConstraintLayouts, and text views for name, introduction, address, distance and number. The
 * subclass fills these through the protected constructor, whose parameters follow field order
 * rather than the order of views in the layout. The static inflate methods route through
 * ViewDataBinding.inflateInternal with R.layout.activity_new_store_detail. The bind methods cast
 * the binding the base class finds for an existing view.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;
import ss.com.bannerslider.views.BannerSlider;

public abstract class ActivityNewStoreDetailBinding extends ViewDataBinding {
    /**
     * A view from the ss.com.bannerslider library, typed here so callers can reach its API
     * directly.
     */
    public final BannerSlider bannerSlider;
    public final ImageButton buttonBack;
    /**
     * The call and map entries are containers, so a click handler set here covers their whole
     * area.
     */
    public final ConstraintLayout constraintLayoutCall;
    public final ConstraintLayout constraintLayoutMap;
    public final TextView textViewAddress;
    public final TextView textViewDistance;
    public final TextView textViewIntroduce;
    public final TextView textViewNumber;
    public final TextView textViewStoreName;

    /**
     * Arguments arrive in the same order as the fields. Passing two TextViews in swapped positions
     * compiles but points the fields at the wrong views.
     */
    protected ActivityNewStoreDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BannerSlider bannerSlider
        , ImageButton buttonBack
        , ConstraintLayout constraintLayoutCall
        , ConstraintLayout constraintLayoutMap
        , TextView textViewAddress
        , TextView textViewDistance
        , TextView textViewIntroduce
        , TextView textViewNumber
        , TextView textViewStoreName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerSlider = bannerSlider;
        this.buttonBack = buttonBack;
        this.constraintLayoutCall = constraintLayoutCall;
        this.constraintLayoutMap = constraintLayoutMap;
        this.textViewAddress = textViewAddress;
        this.textViewDistance = textViewDistance;
        this.textViewIntroduce = textViewIntroduce;
        this.textViewNumber = textViewNumber;
        this.textViewStoreName = textViewStoreName;
    }

    public static ActivityNewStoreDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component so most callers can skip it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewStoreDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast is needed because this call site uses the raw inflateInternal rather than the
        // typed form.
        return (ActivityNewStoreDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_store_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityNewStoreDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewStoreDetailBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Creates an unattached root that the caller must add to a window or parent itself.
        return (ActivityNewStoreDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_store_detail, null, false, bindingComponent);
    }
    public static ActivityNewStoreDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewStoreDetailBinding bind(View view, Object bindingComponent) {
        // Expects a view inflated from activity_new_store_detail, because the base lookup keys on
        // that layout id.
        return (ActivityNewStoreDetailBinding) bind(bindingComponent, view, R.layout.activity_new_store_detail);
    }
}
