/*
 * Typed handle for the activity_store_search layout, exposing the search EditText, the cancel
 * TextView, two RelativeLayouts and the results RecyclerView as final fields. Instances come from
 * the static inflate methods, which create the tree, or from bind, which wraps a tree already
 * inflated from this layout. Overloads without a component argument forward to the deprecated ones
 * using DataBindingUtil's default component.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welleto.cybermealticket.R;

public abstract class ActivityStoreSearchBinding extends ViewDataBinding {
    /**
     * Typed as TextView, so only TextView methods are available without a cast.
     */
    public final TextView cancelButton;
    public final RelativeLayout relativelayoutclose;
    public final RelativeLayout relativelayoutcloseinput;
    public final RecyclerView searchmainrecyclerview;
    public final EditText textviewsearch;

    /**
     * Parameters come in alphabetical field order, which differs from the slot order in the
     * subclass's id map; the subclass reorders its slots to match.
     */
    protected ActivityStoreSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelButton
        , RelativeLayout relativelayoutclose
        , RelativeLayout relativelayoutcloseinput
        , RecyclerView searchmainrecyclerview
        , EditText textviewsearch
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.relativelayoutclose = relativelayoutclose;
        this.relativelayoutcloseinput = relativelayoutcloseinput;
        this.searchmainrecyclerview = searchmainrecyclerview;
        this.textviewsearch = textviewsearch;
    }

    /**
     * attachToRoot true adds the tree to root; false uses root, which may be null, for layout
     * parameters only.
     */
    public static ActivityStoreSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStoreSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityStoreSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_store_search, root, attachToRoot, bindingComponent);
    }
    public static ActivityStoreSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStoreSearchBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes no parent, so the returned tree is not attached.
        return (ActivityStoreSearchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_store_search, null, false, bindingComponent);
    }
    public static ActivityStoreSearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStoreSearchBinding bind(View view, Object bindingComponent) {
        return (ActivityStoreSearchBinding) bind(bindingComponent, view, R.layout.activity_store_search);
    }
}
