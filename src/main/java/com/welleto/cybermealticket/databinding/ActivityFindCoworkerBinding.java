/*
 * Wraps the activity_find_coworker layout in a binding that exposes no view fields, only the root
 * that ViewDataBinding already holds. The static factories either inflate
 * R.layout.activity_find_coworker or bind an existing view, using the default component unless one
 * is passed in.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

/**
 * Binding for activity_find_coworker; the activity looks its views up by id.
 */
public abstract class ActivityFindCoworkerBinding extends ViewDataBinding {
  /**
   * Takes no view parameters, because there are no typed view fields to fill.
   */
  protected ActivityFindCoworkerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFindCoworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFindCoworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false contributes layout parameters only.
    return ViewDataBinding.<ActivityFindCoworkerBinding>inflateInternal(inflater, R.layout.activity_find_coworker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindCoworkerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFindCoworkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityFindCoworkerBinding>inflateInternal(inflater, R.layout.activity_find_coworker, null, false, component);
  }

  public static ActivityFindCoworkerBinding bind(@NonNull View view) {
    // Binds an existing tree without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindCoworkerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_find_coworker.
    return (ActivityFindCoworkerBinding)bind(component, view, R.layout.activity_find_coworker);
  }
}
