/*
 * Gives typed access to the views of the activity_smart_order_store layout: a back button, a store
 * info button, a basket control with its count, a category strip, a menu list inside a
 * pull-to-refresh container, and the store name text. It holds one bound variable, a
 * SmartOrderStoreViewModel, whose setter a subclass implements. Instances come from the static
 * inflate overloads, which inflate the layout, or from bind, which wraps an existing view.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderStoreViewModel;

public abstract class ActivitySmartOrderStoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout basketButton;

  @NonNull
  public final TextView basketCountTextView;

  @NonNull
  public final LinearLayout categoryLinearLayout;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final SwipeRefreshLayout menuSwipeRefreshLayout;

  @NonNull
  public final Button storeInfoButton;

  @NonNull
  public final TextView textKtRobotStoreStoreName;

  /**
   * Stays null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected SmartOrderStoreViewModel mViewModel;

  /**
   * Each view is passed in once and kept in a final field. _localFieldCount tells ViewDataBinding
   * how many observed objects to track.
   */
  protected ActivitySmartOrderStoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, LinearLayout basketButton,
      TextView basketCountTextView, LinearLayout categoryLinearLayout, RecyclerView menuRecyclerView,
      SwipeRefreshLayout menuSwipeRefreshLayout, Button storeInfoButton,
      TextView textKtRobotStoreStoreName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.basketButton = basketButton;
    this.basketCountTextView = basketCountTextView;
    this.categoryLinearLayout = categoryLinearLayout;
    this.menuRecyclerView = menuRecyclerView;
    this.menuSwipeRefreshLayout = menuSwipeRefreshLayout;
    this.storeInfoButton = storeInfoButton;
    this.textKtRobotStoreStoreName = textKtRobotStoreStoreName;
  }

  public abstract void setViewModel(@Nullable SmartOrderStoreViewModel viewModel);

  @Nullable
  public SmartOrderStoreViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Supplies the default DataBindingComponent. When attachToRoot is true the inflated view is
   * added to root.
   */
  @NonNull
  public static ActivitySmartOrderStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmartOrderStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartOrderStoreBinding>inflateInternal(inflater, R.layout.activity_smart_order_store, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root view itself.
   */
  @NonNull
  public static ActivitySmartOrderStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmartOrderStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartOrderStoreBinding>inflateInternal(inflater, R.layout.activity_smart_order_store, null, false, component);
  }

  /**
   * Expects a view already inflated from activity_smart_order_store.
   */
  public static ActivitySmartOrderStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmartOrderStoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySmartOrderStoreBinding)bind(component, view, R.layout.activity_smart_order_store);
  }
}
