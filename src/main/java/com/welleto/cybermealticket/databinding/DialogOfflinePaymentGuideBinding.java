/*
 * Gives typed access to the confirm button of the offline payment guide dialog. The inflate
 * overloads create dialog_offline_payment_guide, and the bind overloads wrap a view already
 * inflated from it. Overloads without a component argument pass the default binding component.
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
 * Holds the confirm button of dialog_offline_payment_guide.
 */
public abstract class DialogOfflinePaymentGuideBinding extends ViewDataBinding {
  /**
   * Non-null by contract, since the concrete binding passes the button it found in the layout.
   */
  @NonNull
  public final Button confirmButton;

  /**
   * The local field count comes from the concrete binding, which decides how many observable
   * fields it tracks.
   */
  protected DialogOfflinePaymentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static DialogOfflinePaymentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOfflinePaymentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type without a cast.
    return ViewDataBinding.<DialogOfflinePaymentGuideBinding>inflateInternal(inflater, R.layout.dialog_offline_payment_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOfflinePaymentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates the parentless inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogOfflinePaymentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the dialog view is returned detached.
    return ViewDataBinding.<DialogOfflinePaymentGuideBinding>inflateInternal(inflater, R.layout.dialog_offline_payment_guide, null, false, component);
  }

  public static DialogOfflinePaymentGuideBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOfflinePaymentGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_offline_payment_guide for the lookup to produce this binding
    // type.
    return (DialogOfflinePaymentGuideBinding)bind(component, view, R.layout.dialog_offline_payment_guide);
  }
}
