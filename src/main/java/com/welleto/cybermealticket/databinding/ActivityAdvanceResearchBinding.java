/*
 * Gives typed access to five views of the activity_advance_research layout, plus static factories
 * that either inflate that layout or attach to a view that is already inflated. Every factory ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.activity_advance_research. The concrete
 * subclass then fills the final view fields from its constructor. Callers should read the fields
 * only after a factory has returned the binding.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;

/**
 * Binding for activity_advance_research: calendar, menu list and confirm button.
 */
public abstract class ActivityAdvanceResearchBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned exactly once, in the constructor, so a binding never
   * switches to a different view during its life.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView guideTextView;

  @NonNull
  public final RecyclerView menuRecyclerView;

  /**
   * _localFieldCount tells the base class how many observable fields to watch;
   * ActivityAdvanceResearchBindingImpl passes 0. The view parameters follow the field order
   * declared above, not the order of views in the layout.
   */
  protected ActivityAdvanceResearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, CalendarView calendarView, Button confirmButton,
      TextView guideTextView, RecyclerView menuRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.calendarView = calendarView;
    this.confirmButton = confirmButton;
    this.guideTextView = guideTextView;
    this.menuRecyclerView = menuRecyclerView;
  }

  @NonNull
  public static ActivityAdvanceResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Looks up the app-wide default component, so ordinary callers never supply one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdvanceResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters and
    // the inflated tree stays detached.
    return ViewDataBinding.<ActivityAdvanceResearchBinding>inflateInternal(inflater, R.layout.activity_advance_research, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAdvanceResearchBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, which suits setContentView, where the
    // caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAdvanceResearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityAdvanceResearchBinding>inflateInternal(inflater, R.layout.activity_advance_research, null, false, component);
  }

  public static ActivityAdvanceResearchBinding bind(@NonNull View view) {
    // Use this overload when the view hierarchy already exists and only the binding object is
    // needed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvanceResearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_advance_research.
    return (ActivityAdvanceResearchBinding)bind(component, view, R.layout.activity_advance_research);
  }
}
