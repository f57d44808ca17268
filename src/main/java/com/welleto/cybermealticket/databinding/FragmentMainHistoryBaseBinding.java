/*
 * Gives typed access to the three views in fragment_main_history_base that have an id: a search
 * image, a tab strip and a pager. Callers get an instance only through the static inflate or bind
 * methods. These pass the layout id to the data binding runtime, which builds the concrete
 * subclass and hands the located views to the protected constructor. The fields are final and set
 * once, so they point at the same views for the binding's whole life.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.welleto.cybermealticket.R;

public abstract class FragmentMainHistoryBaseBinding extends ViewDataBinding {
    public final ImageView imageViewSearch;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * Called only from a subclass constructor, which must pass each view in this parameter order,
     * whatever order the layout assigned them.
     */
    protected FragmentMainHistoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageViewSearch
        , TabLayout tabLayout
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewSearch = imageViewSearch;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Uses the process-wide default component; a non-null root lets the XML root's layout
     * parameters apply even when attachToRoot is false.
     */
    public static FragmentMainHistoryBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMainHistoryBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentMainHistoryBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_history_base, root, attachToRoot, bindingComponent);
    }
    /**
     * With no parent, the inflater drops the layout_ attributes of the XML root, so the caller
     * must supply layout parameters when adding the view.
     */
    public static FragmentMainHistoryBaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMainHistoryBaseBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (FragmentMainHistoryBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_history_base, null, false, bindingComponent);
    }
    /**
     * Expects a view already inflated from fragment_main_history_base; the cast relies on the
     * runtime returning a binding for that layout id.
     */
    public static FragmentMainHistoryBaseBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMainHistoryBaseBinding bind(View view, Object bindingComponent) {
        return (FragmentMainHistoryBaseBinding) bind(bindingComponent, view, R.layout.fragment_main_history_base);
    }
}
