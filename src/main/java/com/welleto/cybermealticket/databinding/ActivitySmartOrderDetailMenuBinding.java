/*
 * Holds typed references to the views of the menu detail layout and the currently bound
 * SmartOrderMenuDetailViewModel, and offers static entry points that build an instance either by
 * inflating that layout or by binding a view already inflated from it. Every inflate and bind
 * overload ends in one of two ViewDataBinding calls for the same layout id. When the caller passes
 * no binding component, the default one is used. The concrete subclass supplies setViewModel and
 * decides which of these views receive data and click handlers.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderMenuDetailViewModel;

public abstract class ActivitySmartOrderDetailMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout basketButton;

  @NonNull
  public final TextView basketNumberTextView;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final ImageView menuThumbnailImageView;

  @NonNull
  public final LinearLayout optionLinearLayout;

  /**
   * Written by the subclass's setViewModel and returned unchanged by getViewModel, so it stays
   * null until a view model has been set.
   */
  @Bindable
  protected SmartOrderMenuDetailViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   * The view arguments are stored unchanged and are expected to come from this same layout.
   */
  protected ActivitySmartOrderDetailMenuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, FrameLayout basketButton,
      TextView basketNumberTextView, RecyclerView menuRecyclerView, ImageView menuThumbnailImageView,
      LinearLayout optionLinearLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.basketButton = basketButton;
    this.basketNumberTextView = basketNumberTextView;
    this.menuRecyclerView = menuRecyclerView;
    this.menuThumbnailImageView = menuThumbnailImageView;
    this.optionLinearLayout = optionLinearLayout;
  }

  public abstract void setViewModel(@Nullable SmartOrderMenuDetailViewModel viewModel);

  @Nullable
  public SmartOrderMenuDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySmartOrderDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. With attachToRoot false, root only supplies layout
    // parameters and the returned root view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmartOrderDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartOrderDetailMenuBinding>inflateInternal(inflater, R.layout.activity_smart_order_detail_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmartOrderDetailMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmartOrderDetailMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the inflated hierarchy starts detached, so the caller must
    // attach the root view itself.
    return ViewDataBinding.<ActivitySmartOrderDetailMenuBinding>inflateInternal(inflater, R.layout.activity_smart_order_detail_menu, null, false, component);
  }

  @NonNull
  public static ActivitySmartOrderDetailMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmartOrderDetailMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a hierarchy inflated from this same layout id.
    return (ActivitySmartOrderDetailMenuBinding)bind(component, view, R.layout.activity_smart_order_detail_menu);
  }
}
