/*
 * Gives typed access to the views of activity_access_popup. inflate builds the layout and bind
 * wraps one that is already inflated; both return an object whose final fields point at the title,
 * list and OK views.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;

/**
 * Binding for activity_access_popup: the permission list and its OK button.
 */
public abstract class ActivityAccessPopupBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewOK;

  @NonNull
  public final TextView textViewTitle;

  /**
   * The fields are set once here and never change, so they stay valid for the binding's whole
   * lifetime.
   */
  protected ActivityAccessPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView textViewOK, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.textViewOK = textViewOK;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static ActivityAccessPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overloads that take a component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccessPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // params.
    return ViewDataBinding.<ActivityAccessPopupBinding>inflateInternal(inflater, R.layout.activity_access_popup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccessPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccessPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root view gets no layout params until it is added somewhere.
    return ViewDataBinding.<ActivityAccessPopupBinding>inflateInternal(inflater, R.layout.activity_access_popup, null, false, component);
  }

  public static ActivityAccessPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccessPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_access_popup; the result is cast to this type.
    return (ActivityAccessPopupBinding)bind(component, view, R.layout.activity_access_popup);
  }
}
