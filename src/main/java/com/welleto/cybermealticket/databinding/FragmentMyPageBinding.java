/*
 * Exposes the alert and setting buttons, the list and its swipe layout of fragment_my_page as
 * final, non-null fields. Instances come only from the static inflate or bind methods, which pass
 * the layout id to the data binding runtime. The runtime creates the concrete subclass, and its
 * constructor fills the fields once. The inflate methods use the generic form of inflateInternal,
 * so the result needs no explicit cast.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;

/**
 * Binding for fragment_my_page: header buttons and the refreshable page list.
 */
public abstract class FragmentMyPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton alertButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton settingButton;

  @NonNull
  public final SwipeRefreshLayout swypeLayout;

  /**
   * Parameters come in field order; the subclass must match each to its slot, and the two
   * ImageButtons would not fail a cast if swapped.
   */
  protected FragmentMyPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton alertButton, RecyclerView recyclerView, ImageButton settingButton,
      SwipeRefreshLayout swypeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alertButton = alertButton;
    this.recyclerView = recyclerView;
    this.settingButton = settingButton;
    this.swypeLayout = swypeLayout;
  }

  /**
   * Uses the process-wide default component; root may be null, and when given it lets the XML
   * root's layout parameters apply even when attachToRoot is false.
   */
  @NonNull
  public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyPageBinding>inflateInternal(inflater, R.layout.fragment_my_page, root, attachToRoot, component);
  }

  /**
   * With no parent, the inflater drops the layout_ attributes of the XML root, leaving layout
   * parameters to the caller.
   */
  @NonNull
  public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyPageBinding>inflateInternal(inflater, R.layout.fragment_my_page, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_my_page; the cast assumes the runtime returns the
   * binding for that layout id.
   */
  public static FragmentMyPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyPageBinding)bind(component, view, R.layout.fragment_my_page);
  }
}
