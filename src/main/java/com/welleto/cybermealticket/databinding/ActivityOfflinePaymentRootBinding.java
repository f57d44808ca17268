/*
 * Declares the offline payment root screen's four buttons (beacon, coupon, info and store) so an
 * activity can attach click handlers without looking up views. The concrete subclass passes them
 * through the protected constructor in field order. The static inflate and bind methods produce
 * that subclass for R.layout.activity_offline_payment_root.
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

import com.welleto.cybermealticket.R;

/**
 * Binding for activity_offline_payment_root: the four payment entry buttons.
 */
public abstract class ActivityOfflinePaymentRootBinding extends ViewDataBinding {
  @NonNull
  public final Button beaconButton;

  @NonNull
  public final Button couponButton;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final Button storeButton;

  /**
   * The buttons are passed alphabetically by field name. The subclass must match this order, not
   * the order of views in the layout.
   */
  protected ActivityOfflinePaymentRootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button beaconButton, Button couponButton, Button infoButton, Button storeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beaconButton = beaconButton;
    this.couponButton = couponButton;
    this.infoButton = infoButton;
    this.storeButton = storeButton;
  }

  @NonNull
  public static ActivityOfflinePaymentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component for the common case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflinePaymentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflinePaymentRootBinding>inflateInternal(inflater, R.layout.activity_offline_payment_root, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflinePaymentRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflinePaymentRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root stays detached until the caller attaches it.
    return ViewDataBinding.<ActivityOfflinePaymentRootBinding>inflateInternal(inflater, R.layout.activity_offline_payment_root, null, false, component);
  }

  public static ActivityOfflinePaymentRootBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflinePaymentRootBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding by this layout id, so the view must come from
    // activity_offline_payment_root.
    return (ActivityOfflinePaymentRootBinding)bind(component, view, R.layout.activity_offline_payment_root);
  }
}
