/*
 * Declares the two buttons and the bindable SOAlertData of the alert dialog, plus the inflate and
 * bind factories for dialog_so_alert. Callers create the binding through a factory and then call
 * setData. The concrete binding then redraws title, content and button texts from that object on
 * its next pass.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.etc.model.SOAlertData;

/**
 * Binding for dialog_so_alert: title, content and button texts from the alert data; no cancel text
 * hides the cancel button.
 */
public abstract class DialogSoAlertBinding extends ViewDataBinding {
  /**
   * Exposed so callers can reach it. Its text and visibility are also overwritten on each binding
   * pass.
   */
  @NonNull
  public final Button cancelButton;

  /**
   * Exposed for callers. Its text is replaced on each pass with the data's confirm label.
   */
  @NonNull
  public final Button confirmButton;

  /**
   * Read by getData. It holds null until setData is called, and a null value empties every bound
   * view.
   */
  @Bindable
  protected SOAlertData mData;

  /**
   * Buttons are supplied by the concrete binding after it collects the layout's views.
   */
  protected DialogSoAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  /**
   * Implementations store the data and schedule a rebind rather than writing the views at once.
   */
  public abstract void setData(@Nullable SOAlertData data);

  @Nullable
  public SOAlertData getData() {
    return mData;
  }

  @NonNull
  public static DialogSoAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSoAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument lets inflateInternal return this binding type without a cast.
    return ViewDataBinding.<DialogSoAlertBinding>inflateInternal(inflater, R.layout.dialog_so_alert, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSoAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSoAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the dialog view comes back detached.
    return ViewDataBinding.<DialogSoAlertBinding>inflateInternal(inflater, R.layout.dialog_so_alert, null, false, component);
  }

  public static DialogSoAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSoAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from dialog_so_alert for the lookup to yield this binding.
    return (DialogSoAlertBinding)bind(component, view, R.layout.dialog_so_alert);
  }
}
