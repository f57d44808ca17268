/*
 * Declares typed handles for the point gift history screen's back button, confirm button and
 * FrameLayout content container, plus the static entry points that return a concrete binding.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id. The short
 * overloads pass DataBindingUtil's default component. The bind methods wrap a view that was
 * already inflated from this layout. The concrete subclass supplies the three views through the
 * protected constructor.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

/**
 * Binding for activity_new_point_gift_history: header and fragment container.
 */
public abstract class ActivityNewPointGiftHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * The fields are final and set once here. _localFieldCount is the number of observable fields
   * the base class watches, and the subclass passes zero.
   */
  protected ActivityNewPointGiftHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, Button confirmButton, FrameLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static ActivityNewPointGiftHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that need no custom component use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewPointGiftHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewPointGiftHistoryBinding>inflateInternal(inflater, R.layout.activity_new_point_gift_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewPointGiftHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewPointGiftHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is not attached to any parent, so the caller
    // must add it, for example through setContentView.
    return ViewDataBinding.<ActivityNewPointGiftHistoryBinding>inflateInternal(inflater, R.layout.activity_new_point_gift_history, null, false, component);
  }

  public static ActivityNewPointGiftHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewPointGiftHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind matches the view's layout tag to choose the binding class, and the cast
    // assumes the view came from this layout.
    return (ActivityNewPointGiftHistoryBinding)bind(component, view, R.layout.activity_new_point_gift_history);
  }
}
