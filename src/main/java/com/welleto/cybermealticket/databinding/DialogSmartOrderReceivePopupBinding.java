/*
 * Declares the typed handle for the smart-order receive popup layout, exposing its confirm, PIN,
 * timer and tray text views and a bindable SmartOrderReceiveViewModel slot. The static inflate
 * overloads build an instance from the dialog_smart_order_receive_popup layout, and bind wraps a
 * view already inflated. The plain forms forward to the deprecated ones with DataBindingUtil's
 * default component. The subclass writes nothing into these views, so any text they show is set
 * through these fields.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderReceiveViewModel;

public abstract class DialogSmartOrderReceivePopupBinding extends ViewDataBinding {
  /**
   * The confirm control is typed as a TextView, not a Button, so only TextView methods are
   * available on it.
   */
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView pinTextView;

  @NonNull
  public final TextView timerTextView;

  @NonNull
  public final TextView trayTextView;

  /**
   * getViewModel returns whatever setViewModel last stored; no rebind is involved.
   */
  @Bindable
  protected SmartOrderReceiveViewModel mViewModel;

  /**
   * Parameter order must match the subclass constructor's casts, which take confirm from slot 4,
   * PIN from 3, timer from 1 and tray from 2.
   */
  protected DialogSmartOrderReceivePopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirmButton, TextView pinTextView, TextView timerTextView,
      TextView trayTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.pinTextView = pinTextView;
    this.timerTextView = timerTextView;
    this.trayTextView = trayTextView;
  }

  public abstract void setViewModel(@Nullable SmartOrderReceiveViewModel viewModel);

  @Nullable
  public SmartOrderReceiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogSmartOrderReceivePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSmartOrderReceivePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters.
    return ViewDataBinding.<DialogSmartOrderReceivePopupBinding>inflateInternal(inflater, R.layout.dialog_smart_order_receive_popup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSmartOrderReceivePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSmartOrderReceivePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned root itself.
    return ViewDataBinding.<DialogSmartOrderReceivePopupBinding>inflateInternal(inflater, R.layout.dialog_smart_order_receive_popup, null, false, component);
  }

  public static DialogSmartOrderReceivePopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSmartOrderReceivePopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding lookup which class to build; the cast relies on the view
    // having come from that layout.
    return (DialogSmartOrderReceivePopupBinding)bind(component, view, R.layout.dialog_smart_order_receive_popup);
  }
}
