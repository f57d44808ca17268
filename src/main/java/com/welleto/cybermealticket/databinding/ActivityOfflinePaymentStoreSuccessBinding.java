/*
 * Gives static entry points that produce the data binding for the
 * activity_offline_payment_store_success layout, either by inflating it or by attaching to a view
 * that already holds it. The three-argument inflate and the single-argument inflate and bind forms
 * fill in the default binding component, then fall through to the deprecated overloads. Those
 * overloads hand the layout id to the ViewDataBinding helpers.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

/**
 * Binding for activity_offline_payment_store_success; it exposes no views.
 */
public abstract class ActivityOfflinePaymentStoreSuccessBinding extends ViewDataBinding {
  /**
   * Only subclasses can call this. It passes the component, the root and the observed-field count
   * straight to ViewDataBinding, because there are no view fields to store.
   */
  protected ActivityOfflinePaymentStoreSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityOfflinePaymentStoreSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflinePaymentStoreSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflinePaymentStoreSuccessBinding>inflateInternal(inflater, R.layout.activity_offline_payment_store_success, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller has to place it.
   */
  @NonNull
  public static ActivityOfflinePaymentStoreSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflinePaymentStoreSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflinePaymentStoreSuccessBinding>inflateInternal(inflater, R.layout.activity_offline_payment_store_success, null, false, component);
  }

  public static ActivityOfflinePaymentStoreSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflinePaymentStoreSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout id. The cast fails with
    // ClassCastException only if the lookup returns a different binding class.
    return (ActivityOfflinePaymentStoreSuccessBinding)bind(component, view, R.layout.activity_offline_payment_store_success);
  }
}
