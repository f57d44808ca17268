/*
 * Declares the typed binding for view_access_item with two TextViews, textViewTitle and
 * textViewDes, and no variables, so nothing in the binding writes their text. The inflate
 * overloads pass R.layout.view_access_item to inflateInternal, typing the result through its type
 * argument. bind wraps a view already inflated from that layout. The overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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
 * Binding for view_access_item: one permission row.
 */
public abstract class ViewAccessItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewDes;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Parameters come in alphabetical order, description view before title, and the Impl takes them
   * from slots 2 and 1 to match.
   */
  protected ViewAccessItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewDes, TextView textViewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewDes = textViewDes;
    this.textViewTitle = textViewTitle;
  }

  @NonNull
  public static ViewAccessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAccessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAccessItemBinding>inflateInternal(inflater, R.layout.view_access_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewAccessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAccessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view is returned detached.
    return ViewDataBinding.<ViewAccessItemBinding>inflateInternal(inflater, R.layout.view_access_item, null, false, component);
  }

  public static ViewAccessItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAccessItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from view_access_item for the cast to hold.
    return (ViewAccessItemBinding)bind(component, view, R.layout.view_access_item);
  }
}
