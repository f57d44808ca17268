/*
 * Declares the typed binding for item_point_charge_list: infoTextView, refundButton and
 * statusTextView, plus the item variable mItem. A subclass must implement setItem and is the only
 * writer of mItem, while getItem hands the value back unchanged. The inflate overloads pass the
 * layout id to inflateInternal through its type parameter instead of a cast. The bind overloads
 * fall back to the default component.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.OliveGiftRecord;

/**
 * Holds the views of item_point_charge_list and its item variable, one olive gift charge.
 */
public abstract class ItemPointChargeListBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoTextView;

  @NonNull
  public final Button refundButton;

  @NonNull
  public final TextView statusTextView;

  @Bindable
  protected OliveGiftRecord mItem;

  protected ItemPointChargeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoTextView, Button refundButton, TextView statusTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoTextView = infoTextView;
    this.refundButton = refundButton;
    this.statusTextView = statusTextView;
  }

  public abstract void setItem(@Nullable OliveGiftRecord item);

  @Nullable
  public OliveGiftRecord getItem() {
    return mItem;
  }

  @NonNull
  public static ItemPointChargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPointChargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this type directly; a mismatched
    // layout surfaces as a ClassCastException at the caller.
    return ViewDataBinding.<ItemPointChargeListBinding>inflateInternal(inflater, R.layout.item_point_charge_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPointChargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPointChargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPointChargeListBinding>inflateInternal(inflater, R.layout.item_point_charge_list, null, false, component);
  }

  public static ItemPointChargeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPointChargeListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for view, so view must come from item_point_charge_list.
    return (ItemPointChargeListBinding)bind(component, view, R.layout.item_point_charge_list);
  }
}
