/*
 * Declares the beacon payment screen's back button and QR ImageView, plus a bindable
 * UserInfoRecord whose employee name the concrete subclass shows in an unnamed text view. Callers
 * inflate or bind through the static methods, which target
 * R.layout.activity_offline_payment_beacon. They then call setUserInfo, which the subclass
 * implements to store the record and schedule a rebind. getUserInfo returns whatever was last set,
 * or null before any call.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.UserInfoRecord;

/**
 * Binding for activity_offline_payment_beacon: shows the user's name and the payment QR code.
 */
public abstract class ActivityOfflinePaymentBeaconBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView qrImageView;

  @Bindable
  protected UserInfoRecord mUserInfo;

  /**
   * Only views with ids get fields here. The name text view stays private in the subclass.
   */
  protected ActivityOfflinePaymentBeaconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, ImageView qrImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.qrImageView = qrImageView;
  }

  /**
   * Implementations store the record and request a rebind. Null is allowed and clears the shown
   * name.
   */
  public abstract void setUserInfo(@Nullable UserInfoRecord userInfo);

  @Nullable
  public UserInfoRecord getUserInfo() {
    return mUserInfo;
  }

  @NonNull
  public static ActivityOfflinePaymentBeaconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is the usual route for activities.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflinePaymentBeaconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflinePaymentBeaconBinding>inflateInternal(inflater, R.layout.activity_offline_payment_beacon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflinePaymentBeaconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflinePaymentBeaconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root for the caller to attach.
    return ViewDataBinding.<ActivityOfflinePaymentBeaconBinding>inflateInternal(inflater, R.layout.activity_offline_payment_beacon, null, false, component);
  }

  public static ActivityOfflinePaymentBeaconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflinePaymentBeaconBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind keys on the layout id, so the view must come from this layout for the cast to
    // hold.
    return (ActivityOfflinePaymentBeaconBinding)bind(component, view, R.layout.activity_offline_payment_beacon);
  }
}
