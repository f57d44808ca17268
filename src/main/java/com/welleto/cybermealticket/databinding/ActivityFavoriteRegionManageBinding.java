/*
 * Gives typed access to three views of the activity_favorite_region_manage layout: a back button,
 * a text view and a list. The static factories either inflate
 * R.layout.activity_favorite_region_manage or bind a view that is already inflated, and they use
 * the default component unless one is passed in. The subclass fills the final fields once, from
 * its constructor.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;

/**
 * Binding for activity_favorite_region_manage: current favorite text and region list.
 */
public abstract class ActivityFavoriteRegionManageBinding extends ViewDataBinding {
  /**
   * The fields are final and set once, in the constructor; each keeps pointing at the same view
   * for the life of the binding.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView favoriteText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Each view parameter has a distinct type, so passing them out of order would be caught at
   * compile time.
   */
  protected ActivityFavoriteRegionManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView favoriteText, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.favoriteText = favoriteText;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityFavoriteRegionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil for callers.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFavoriteRegionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false supplies only layout parameters; the result stays
    // detached.
    return ViewDataBinding.<ActivityFavoriteRegionManageBinding>inflateInternal(inflater, R.layout.activity_favorite_region_manage, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFavoriteRegionManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; attaching the returned root is left to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFavoriteRegionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityFavoriteRegionManageBinding>inflateInternal(inflater, R.layout.activity_favorite_region_manage, null, false, component);
  }

  public static ActivityFavoriteRegionManageBinding bind(@NonNull View view) {
    // Wraps an existing view tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFavoriteRegionManageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_favorite_region_manage.
    return (ActivityFavoriteRegionManageBinding)bind(component, view, R.layout.activity_favorite_region_manage);
  }
}
