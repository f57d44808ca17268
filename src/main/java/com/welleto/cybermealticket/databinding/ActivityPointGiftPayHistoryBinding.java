/*
 * Binding type for the activity_point_gift_pay_history layout, handing callers a back button, a
 * TabLayout and a ViewPager as final fields. The protected constructor assigns them once from
 * views the subclass maps. The static inflate and bind overloads either add the default binding
 * component or accept one, then delegate to ViewDataBinding with
 * R.layout.activity_point_gift_pay_history.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

public abstract class ActivityPointGiftPayHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The argument order is back button, tab layout, view pager. The subclass passes slots 1, 2 and
   * 3 in that order, so both sides must change together.
   */
  protected ActivityPointGiftPayHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonBack,
      TabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPointGiftPayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPointGiftPayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPointGiftPayHistoryBinding>inflateInternal(inflater, R.layout.activity_point_gift_pay_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPointGiftPayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPointGiftPayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot set to false, so the root is neither attached nor
    // given container layout params.
    return ViewDataBinding.<ActivityPointGiftPayHistoryBinding>inflateInternal(inflater, R.layout.activity_point_gift_pay_history, null, false, component);
  }

  public static ActivityPointGiftPayHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPointGiftPayHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, found by layout id.
    return (ActivityPointGiftPayHistoryBinding)bind(component, view, R.layout.activity_point_gift_pay_history);
  }
}
