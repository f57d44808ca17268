/*
 * Gives typed access to the back button and list of the activity_mobile_emp_no_card_setting
 * layout. The static factories either inflate R.layout.activity_mobile_emp_no_card_setting or bind
 * a view that is already inflated, with the default component unless one is passed in. A concrete
 * subclass fills both final fields once, from its constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;

/**
 * Binding for activity_mobile_emp_no_card_setting: the settings list.
 */
public abstract class ActivityMobileEmpNoCardSettingBinding extends ViewDataBinding {
  /**
   * Both view fields are final and set once, in the constructor; neither is ever reassigned.
   */
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The two view parameters have different types, so an ordering mistake would fail to compile.
   */
  protected ActivityMobileEmpNoCardSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonBack, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityMobileEmpNoCardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so ordinary callers never pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMobileEmpNoCardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false supplies only layout parameters.
    return ViewDataBinding.<ActivityMobileEmpNoCardSettingBinding>inflateInternal(inflater, R.layout.activity_mobile_emp_no_card_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMobileEmpNoCardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMobileEmpNoCardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityMobileEmpNoCardSettingBinding>inflateInternal(inflater, R.layout.activity_mobile_emp_no_card_setting, null, false, component);
  }

  public static ActivityMobileEmpNoCardSettingBinding bind(@NonNull View view) {
    // Wraps an existing view tree without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMobileEmpNoCardSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_mobile_emp_no_card_setting.
    return (ActivityMobileEmpNoCardSettingBinding)bind(component, view, R.layout.activity_mobile_emp_no_card_setting);
  }
}
