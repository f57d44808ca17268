/*
 * Declares the typed binding for view_my_page_row, exposing its single TextView and no variables,
 * so nothing in the binding writes text. The inflate overloads pass R.layout.view_my_page_row to
 * inflateInternal with a type argument instead of a cast. bind wraps a view already inflated from
 * that layout. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

import com.welleto.cybermealticket.R;

/**
 * Binding for view_my_page_row: one menu row.
 */
public abstract class ViewMyPageRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * The Impl passes the view from slot 1 of its binding array; the root sits in slot 0.
   */
  protected ViewMyPageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static ViewMyPageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMyPageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewMyPageRowBinding>inflateInternal(inflater, R.layout.view_my_page_row, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyPageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMyPageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the row comes back detached.
    return ViewDataBinding.<ViewMyPageRowBinding>inflateInternal(inflater, R.layout.view_my_page_row, null, false, component);
  }

  public static ViewMyPageRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyPageRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from view_my_page_row.
    return (ViewMyPageRowBinding)bind(component, view, R.layout.view_my_page_row);
  }
}
