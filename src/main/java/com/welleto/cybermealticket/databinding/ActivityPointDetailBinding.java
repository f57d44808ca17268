/*
 * Binding type for the activity_point_detail layout, exposing a back button, a history button, a
 * navigation LinearLayout, a SwipeRefreshLayout and a RecyclerView. The protected constructor sets
 * these fields once from the views the subclass maps. Each inflate or bind overload either
 * supplies the default binding component or takes one explicitly. All of them reach
 * ViewDataBinding with R.layout.activity_point_detail.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;

/**
 * Binding for activity_point_detail: navigation bar and refreshable point list.
 */
public abstract class ActivityPointDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final Button historyButton;

  @NonNull
  public final RecyclerView mainrecyclerview;

  @NonNull
  public final LinearLayout navigationLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * The parameter order differs from the index order the subclass uses: it passes slots 2, 3, 5, 1
   * and 4, in that order. Any reordering here has to be mirrored in that call.
   */
  protected ActivityPointDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonBack, Button historyButton, RecyclerView mainrecyclerview,
      LinearLayout navigationLayout, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.historyButton = historyButton;
    this.mainrecyclerview = mainrecyclerview;
    this.navigationLayout = navigationLayout;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static ActivityPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPointDetailBinding>inflateInternal(inflater, R.layout.activity_point_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPointDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPointDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the root is returned detached, with no container layout
    // params.
    return ViewDataBinding.<ActivityPointDetailBinding>inflateInternal(inflater, R.layout.activity_point_detail, null, false, component);
  }

  public static ActivityPointDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPointDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's lookup by this layout id for a view that is already inflated.
    return (ActivityPointDetailBinding)bind(component, view, R.layout.activity_point_detail);
  }
}
