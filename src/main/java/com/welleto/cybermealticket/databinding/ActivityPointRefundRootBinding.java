/*
 * Binding type for the activity_point_refund_root layout, exposing a back button and two tab
 * buttons as final fields set by the protected constructor. The convenience inflate and bind
 * overloads supply the default binding component and forward to the deprecated ones. Those pass
 * R.layout.activity_point_refund_root to ViewDataBinding, which does the inflating or the lookup.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

/**
 * Binding for activity_point_refund_root: back button, two tabs and the fragment container.
 */
public abstract class ActivityPointRefundRootBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button cardTabButton;

  @NonNull
  public final Button transferTabButton;

  /**
   * Expects the views in the order back button, card tab, transfer tab. The subclass casts slots
   * 1, 2 and 3 to match, so changing only one side breaks construction with a ClassCastException.
   */
  protected ActivityPointRefundRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, Button cardTabButton, Button transferTabButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.cardTabButton = cardTabButton;
    this.transferTabButton = transferTabButton;
  }

  @NonNull
  public static ActivityPointRefundRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPointRefundRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPointRefundRootBinding>inflateInternal(inflater, R.layout.activity_point_refund_root, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPointRefundRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPointRefundRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root comes back detached and without
    // container layout params, and the caller must place it.
    return ViewDataBinding.<ActivityPointRefundRootBinding>inflateInternal(inflater, R.layout.activity_point_refund_root, null, false, component);
  }

  public static ActivityPointRefundRootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPointRefundRootBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout, using its id.
    return (ActivityPointRefundRootBinding)bind(component, view, R.layout.activity_point_refund_root);
  }
}
