/*
 * Declares the store payment screen's back button and WebView, which callers use for navigation
 * and for loading content. The concrete subclass passes both views in through the protected
 * constructor. The static inflate and bind methods produce that subclass for
 * R.layout.activity_offline_payment_store.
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
 * Binding for activity_offline_payment_store: header and web view.
 */
public abstract class ActivityOfflinePaymentStoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final WebView webView;

  /**
   * The back button comes first, then the web view, matching the field order the subclass passes.
   */
  protected ActivityOfflinePaymentStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.webView = webView;
  }

  @NonNull
  public static ActivityOfflinePaymentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflinePaymentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding whose root is the inflated view.
    return ViewDataBinding.<ActivityOfflinePaymentStoreBinding>inflateInternal(inflater, R.layout.activity_offline_payment_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflinePaymentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflinePaymentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent, so the caller attaches it.
    return ViewDataBinding.<ActivityOfflinePaymentStoreBinding>inflateInternal(inflater, R.layout.activity_offline_payment_store, null, false, component);
  }

  public static ActivityOfflinePaymentStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflinePaymentStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from activity_offline_payment_store, because the lookup keys on
    // that layout id.
    return (ActivityOfflinePaymentStoreBinding)bind(component, view, R.layout.activity_offline_payment_store);
  }
}
