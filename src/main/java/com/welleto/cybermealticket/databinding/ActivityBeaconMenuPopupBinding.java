/*
 * Gives typed access to six views of the activity_beacon_menu_popup layout: a close button, two
 * side image buttons, two text views and a list. The static factories either inflate
 * R.layout.activity_beacon_menu_popup or wrap an existing view, and all of them route through the
 * default component unless one is passed in. The concrete subclass assigns the final fields once,
 * in its constructor.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;

/**
 * Binding for activity_beacon_menu_popup: day navigation, menu list and close button.
 */
public abstract class ActivityBeaconMenuPopupBinding extends ViewDataBinding {
  /**
   * None of these fields is reassigned after construction, so a reference to a view can be cached
   * safely for the binding's lifetime.
   */
  @NonNull
  public final Button closeButton;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageButton imageButtonLeft;

  @NonNull
  public final ImageButton imageButtonRight;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Two pairs share a type: imageButtonLeft and imageButtonRight, and dateTextView and
   * titleTextView. A subclass that swaps either pair still compiles but binds the wrong view, so
   * this parameter order must be kept.
   */
  protected ActivityBeaconMenuPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, TextView dateTextView, ImageButton imageButtonLeft,
      ImageButton imageButtonRight, RecyclerView menuRecyclerView, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.dateTextView = dateTextView;
    this.imageButtonLeft = imageButtonLeft;
    this.imageButtonRight = imageButtonRight;
    this.menuRecyclerView = menuRecyclerView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static ActivityBeaconMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Gets the default component from DataBindingUtil rather than requiring callers to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBeaconMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only contributes layout parameters and
    // the tree stays detached.
    return ViewDataBinding.<ActivityBeaconMenuPopupBinding>inflateInternal(inflater, R.layout.activity_beacon_menu_popup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBeaconMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBeaconMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated root without layout parameters from a
    // container.
    return ViewDataBinding.<ActivityBeaconMenuPopupBinding>inflateInternal(inflater, R.layout.activity_beacon_menu_popup, null, false, component);
  }

  public static ActivityBeaconMenuPopupBinding bind(@NonNull View view) {
    // Wraps an existing hierarchy without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBeaconMenuPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_beacon_menu_popup.
    return (ActivityBeaconMenuPopupBinding)bind(component, view, R.layout.activity_beacon_menu_popup);
  }
}
