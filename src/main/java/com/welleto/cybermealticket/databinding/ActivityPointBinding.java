/*
 * Declares the view handles for the activity_point layout and the static factories that inflate or
 * bind it. Callers read the back button, the two point layouts, the two point text views and the
 * two charge buttons from public final fields. The protected constructor sets each field once from
 * the views the subclass maps. The convenience inflate and bind overloads supply the default
 * binding component and delegate to the deprecated overloads, which pass R.layout.activity_point
 * to ViewDataBinding.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

public abstract class ActivityPointBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final LinearLayout companyPointLayout;

  @NonNull
  public final LinearLayout olivePointLayout;

  @NonNull
  public final TextView textViewCompanyPoint;

  @NonNull
  public final TextView textViewOlivePoint;

  @NonNull
  public final Button buttonCompanyCharge;

  @NonNull
  public final Button buttonOliveCharge;

  /**
   * The parameter order must match the argument order in the subclass's super call, which casts
   * each slot of its bindings array to the type expected here. A mismatch throws
   * ClassCastException when the binding is constructed.
   */
  protected ActivityPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonBack,
      LinearLayout companyPointLayout,
      LinearLayout olivePointLayout,
      TextView textViewCompanyPoint,
      TextView textViewOlivePoint,
      Button buttonCompanyCharge,
      Button buttonOliveCharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBack = buttonBack;
    this.companyPointLayout = companyPointLayout;
    this.olivePointLayout = olivePointLayout;
    this.textViewCompanyPoint = textViewCompanyPoint;
    this.textViewOlivePoint = textViewOlivePoint;
    this.buttonCompanyCharge = buttonCompanyCharge;
    this.buttonOliveCharge = buttonOliveCharge;
  }

  @NonNull
  public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPointBinding>inflateInternal(inflater, R.layout.activity_point, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is not attached and takes no layout
    // params from a container.
    return ViewDataBinding.<ActivityPointBinding>inflateInternal(inflater, R.layout.activity_point, null, false, component);
  }

  public static ActivityPointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPointBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from activity_point by delegating on its
    // layout id.
    return (ActivityPointBinding)bind(component, view, R.layout.activity_point);
  }
}
