/*
 * Exposes the four views of fragment_main_store_base that have an id: a favorite button, a search
 * row, a tab strip and a pager. Instances come only from the static inflate or bind methods. These
 * give the layout id to the data binding runtime, which creates the concrete subclass and passes
 * the found views to the protected constructor. Each field is final, so it refers to the same view
 * for as long as the binding exists.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.welleto.cybermealticket.R;

public abstract class FragmentMainStoreBaseBinding extends ViewDataBinding {
    public final ImageButton favoriteButton;
    public final LinearLayout linearLayoutSearch;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * A subclass must pass the four views in exactly this order; the types alone do not catch a
     * wrong order between views of the same type.
     */
    protected FragmentMainStoreBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton favoriteButton
        , LinearLayout linearLayoutSearch
        , TabLayout tabLayout
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favoriteButton = favoriteButton;
        this.linearLayoutSearch = linearLayoutSearch;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Falls back to the process-wide default component; supplying root lets the XML root's layout
     * parameters take effect even when attachToRoot is false.
     */
    public static FragmentMainStoreBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMainStoreBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentMainStoreBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_store_base, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent is given, so the inflater ignores the layout_ attributes on the XML root and the
     * caller must set layout parameters itself.
     */
    public static FragmentMainStoreBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMainStoreBaseBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentMainStoreBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_store_base, null, false, bindingComponent);
    }
    /**
     * Only works on a view that came from fragment_main_store_base; the cast assumes the runtime
     * returned the binding for that layout id.
     */
    public static FragmentMainStoreBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMainStoreBaseBinding bind(View view, Object bindingComponent) {
        return (FragmentMainStoreBaseBinding) bind(bindingComponent, view, R.layout.fragment_main_store_base);
    }
}
