/*
 * Typed handle for the activity_store_favorite layout, giving access to its back button, the
 * RecyclerView of favorite stores and the layout named noneLayout. Static inflate creates the tree
 * and the binding together, and bind attaches a binding to an existing tree. Each overload without
 * a component argument forwards to its deprecated counterpart with DataBindingUtil's default
 * component.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.welleto.cybermealticket.R;

public abstract class ActivityStoreFavoriteBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final RecyclerView favoriteStoreRecyclerView;
    public final LinearLayout noneLayout;

    /**
     * The subclass passes the views it found in the inflated tree; the fields are final, so they
     * stay fixed for the binding's life.
     */
    protected ActivityStoreFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , RecyclerView favoriteStoreRecyclerView
        , LinearLayout noneLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.favoriteStoreRecyclerView = favoriteStoreRecyclerView;
        this.noneLayout = noneLayout;
    }

    /**
     * attachToRoot true adds the new tree to root; false uses root only for layout parameters, and
     * root may be null.
     */
    public static ActivityStoreFavoriteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStoreFavoriteBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivityStoreFavoriteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_store_favorite, root, attachToRoot, bindingComponent);
    }
    public static ActivityStoreFavoriteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStoreFavoriteBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With a null parent and false, the returned tree is detached.
        return (ActivityStoreFavoriteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_store_favorite, null, false, bindingComponent);
    }
    public static ActivityStoreFavoriteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStoreFavoriteBinding bind(View view, Object bindingComponent) {
        return (ActivityStoreFavoriteBinding) bind(bindingComponent, view, R.layout.activity_store_favorite);
    }
}
