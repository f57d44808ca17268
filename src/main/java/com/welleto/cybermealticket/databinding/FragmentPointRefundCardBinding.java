/*
 * Holds typed references to the views of the fragment_point_refund_card layout: four filter
 * buttons, a swipe-to-refresh container and the RecyclerView inside it. The static inflate methods
 * create the view tree from that layout and return its binding. The bind methods instead attach to
 * a view tree that was already inflated. The fields are final and set once in the constructor, so
 * callers may keep them for the whole life of the binding.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;

/**
 * Binding for fragment_point_refund_card: filter buttons and the refreshable charge list.
 */
public abstract class FragmentPointRefundCardBinding extends ViewDataBinding {
  @NonNull
  public final Button allFilterButton;

  @NonNull
  public final Button chargeFilterButton;

  @NonNull
  public final RecyclerView chargeListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Button refundFilterButton;

  @NonNull
  public final Button usageFilterButton;

  /**
   * Subclass constructors pass the views in this parameter order, which differs from the order
   * their ids are mapped in. Swapping two Button arguments would wire a filter to the wrong field
   * without any error, since all four share one type.
   */
  protected FragmentPointRefundCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button allFilterButton, Button chargeFilterButton, RecyclerView chargeListRecyclerView,
      SwipeRefreshLayout refreshLayout, Button refundFilterButton, Button usageFilterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allFilterButton = allFilterButton;
    this.chargeFilterButton = chargeFilterButton;
    this.chargeListRecyclerView = chargeListRecyclerView;
    this.refreshLayout = refreshLayout;
    this.refundFilterButton = refundFilterButton;
    this.usageFilterButton = usageFilterButton;
  }

  @NonNull
  public static FragmentPointRefundCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to whatever DataBindingComponent was installed as the default through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPointRefundCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and the returned binding's root
    // view is left for the caller to add.
    return ViewDataBinding.<FragmentPointRefundCardBinding>inflateInternal(inflater, R.layout.fragment_point_refund_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPointRefundCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPointRefundCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout params of the XML root are not resolved until the
    // view is added somewhere.
    return ViewDataBinding.<FragmentPointRefundCardBinding>inflateInternal(inflater, R.layout.fragment_point_refund_card, null, false, component);
  }

  public static FragmentPointRefundCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPointRefundCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The fixed layout id tells the lookup which layout's views the returned binding is built for.
    return (FragmentPointRefundCardBinding)bind(component, view, R.layout.fragment_point_refund_card);
  }
}
