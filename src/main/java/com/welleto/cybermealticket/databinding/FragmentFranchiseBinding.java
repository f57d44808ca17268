/*
 * Gives typed access to the franchise fragment's eight views: banner slider, swipe-refresh
 * container, list, empty-state layout, floating button, and a bottom layout holding two barcode
 * text views. It also provides the inflate and bind factories for fragment_franchise. Nothing is
 * bound to variables, so callers get the views from this holder and wire behaviour themselves.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleto.cybermealticket.R;
import ss.com.bannerslider.views.BannerSlider;

public abstract class FragmentFranchiseBinding extends ViewDataBinding {
    /**
     * Assigned once from the view the concrete binding found under the bannerSlider id.
     */
    public final BannerSlider bannerSlider;
    /**
     * Assigned from the view under the bottomLayout id; the two barcode text views sit in slots
     * after it.
     */
    public final LinearLayout bottomLayout;
    public final LinearLayout noneLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swypeLayout;
    /**
     * The constructor takes the charge text view before the pay text view. This is the reverse of
     * their slot order in the concrete binding.
     */
    public final TextView textViewBarcodeCharge;
    public final TextView textViewBarcodePay;
    public final FloatingActionButton upFloatingActionButton;

    protected FragmentFranchiseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BannerSlider bannerSlider
        , LinearLayout bottomLayout
        , LinearLayout noneLayout
        , RecyclerView recyclerView
        , SwipeRefreshLayout swypeLayout
        , TextView textViewBarcodeCharge
        , TextView textViewBarcodePay
        , FloatingActionButton upFloatingActionButton
        ) {
        // The local field count is passed through unchanged; the concrete binding supplies 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerSlider = bannerSlider;
        this.bottomLayout = bottomLayout;
        this.noneLayout = noneLayout;
        this.recyclerView = recyclerView;
        this.swypeLayout = swypeLayout;
        this.textViewBarcodeCharge = textViewBarcodeCharge;
        this.textViewBarcodePay = textViewBarcodePay;
        this.upFloatingActionButton = upFloatingActionButton;
    }

    public static FragmentFranchiseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which is null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFranchiseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters for the fragment view.
        return (FragmentFranchiseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_franchise, root, attachToRoot, bindingComponent);
    }
    public static FragmentFranchiseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFranchiseBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // No parent is given, so the view is returned detached.
        return (FragmentFranchiseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_franchise, null, false, bindingComponent);
    }
    public static FragmentFranchiseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFranchiseBinding bind(View view, Object bindingComponent) {
        // The view must come from fragment_franchise for the lookup to yield this binding type.
        return (FragmentFranchiseBinding) bind(bindingComponent, view, R.layout.fragment_franchise);
    }
}
