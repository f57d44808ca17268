/*
 * Binding type for the activity_receipt_re layout, giving callers a back button, a cancel button,
 * a RecyclerView and a save button as final fields. The protected constructor assigns them once
 * from the views a subclass maps. Each inflate or bind overload either fills in the default
 * binding component or takes one, and all of them reach ViewDataBinding with
 * R.layout.activity_receipt_re.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;

/**
 * Binding for activity_receipt_re: receipt list with save and cancel buttons.
 */
public abstract class ActivityReceiptReBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button saveButton;

  /**
   * Only subclasses call this, and they must pass the four views in this parameter order so that
   * each cast lands on the right field.
   */
  protected ActivityReceiptReBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonBack, Button buttonCancel, RecyclerView recyclerView, Button saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.buttonCancel = buttonCancel;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
  }

  @NonNull
  public static ActivityReceiptReBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReceiptReBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReceiptReBinding>inflateInternal(inflater, R.layout.activity_receipt_re, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReceiptReBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReceiptReBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attach set to false, so the root is returned detached and without container
    // layout params.
    return ViewDataBinding.<ActivityReceiptReBinding>inflateInternal(inflater, R.layout.activity_receipt_re, null, false, component);
  }

  public static ActivityReceiptReBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReceiptReBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from activity_receipt_re, found by its
    // layout id.
    return (ActivityReceiptReBinding)bind(component, view, R.layout.activity_receipt_re);
  }
}
