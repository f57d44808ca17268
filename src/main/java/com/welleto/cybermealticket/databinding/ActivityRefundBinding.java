/*
 * Typed handle for the activity_refund layout that exposes its back button, tab strip and view
 * pager as final fields. The static inflate overloads create the view tree and a binding together,
 * while bind wraps a view tree already inflated from this layout. Every overload without a
 * component argument forwards to the matching deprecated one, using the default component from
 * DataBindingUtil.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.welleto.cybermealticket.R;

/**
 * Binding for activity_refund: tabs over a view pager.
 */
public abstract class ActivityRefundBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final TabLayout refundTabLayout;

  @NonNull
  public final ViewPager refundViewPager;

  /**
   * The subclass constructor assigns the views once here, so the public fields never change after
   * construction.
   */
  protected ActivityRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonBack, TabLayout refundTabLayout, ViewPager refundViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.refundTabLayout = refundTabLayout;
    this.refundViewPager = refundViewPager;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root (which may be null)
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRefundBinding>inflateInternal(inflater, R.layout.activity_refund, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityRefundBinding>inflateInternal(inflater, R.layout.activity_refund, null, false, component);
  }

  public static ActivityRefundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRefundBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRefundBinding)bind(component, view, R.layout.activity_refund);
  }
}
