/*
 * Binding type for the activity_point_charge layout, giving callers its back button and content
 * WebView as final fields set by the protected constructor. The static inflate and bind overloads
 * differ only in whether the default binding component is supplied. Each one ends in a
 * ViewDataBinding call keyed by R.layout.activity_point_charge.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

/**
 * Binding for activity_point_charge: header and charge web view.
 */
public abstract class ActivityPointChargeBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final WebView contentWebView;

  /**
   * Callers must pass the two views in this order, matching the casts the subclass makes from
   * slots 1 and 2.
   */
  protected ActivityPointChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, WebView contentWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.contentWebView = contentWebView;
  }

  @NonNull
  public static ActivityPointChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPointChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPointChargeBinding>inflateInternal(inflater, R.layout.activity_point_charge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPointChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPointChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false leaves the root detached and without container layout
    // params.
    return ViewDataBinding.<ActivityPointChargeBinding>inflateInternal(inflater, R.layout.activity_point_charge, null, false, component);
  }

  public static ActivityPointChargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPointChargeBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the existing binding for a view inflated from this layout, using its layout id.
    return (ActivityPointChargeBinding)bind(component, view, R.layout.activity_point_charge);
  }
}
