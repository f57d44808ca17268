/*
 * Declares the typed binding for view_my_point_container, which holds seventeen views and no
 * variables: two Buttons, three ConstraintLayouts, an ImageView, three LinearLayouts and eight
 * TextViews. Nothing in the binding sets text, visibility or listeners, so all content for these
 * views comes from the code holding the binding. The inflate overloads hand
 * R.layout.view_my_point_container to inflateInternal with a type argument, and bind wraps an
 * already inflated view. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

/**
 * Binding for view_my_point_container: user info and point balances.
 */
public abstract class ViewMyPointContainerBinding extends ViewDataBinding {
  /**
   * Fields are in alphabetical order, the same order as the constructor parameters.
   */
  @NonNull
  public final Button buttonCompanyPoint;

  @NonNull
  public final Button buttonOlivePoint;

  @NonNull
  public final ConstraintLayout constraintLayoutAvailablePoint;

  @NonNull
  public final ConstraintLayout constraintLayoutMobileCard;

  @NonNull
  public final ConstraintLayout constraintLayoutOlivePoint;

  @NonNull
  public final ImageView imageViewProfileDetail;

  @NonNull
  public final LinearLayout linearLayoutCompanyPoint;

  @NonNull
  public final LinearLayout linearLayoutInfo;

  @NonNull
  public final LinearLayout linearLayoutPointContent;

  /**
   * This and the other TextViews keep whatever the layout declares until a caller writes them; no
   * binding expression touches them.
   */
  @NonNull
  public final TextView textViewAvailablePoint;

  @NonNull
  public final TextView textViewAvailableTitle;

  @NonNull
  public final TextView textViewCompanyPoint;

  @NonNull
  public final TextView textViewCompanyTitle;

  @NonNull
  public final TextView textViewDepartment;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewNickName;

  @NonNull
  public final TextView textViewOlivePoint;

  protected ViewMyPointContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCompanyPoint, Button buttonOlivePoint,
      ConstraintLayout constraintLayoutAvailablePoint, ConstraintLayout constraintLayoutMobileCard,
      ConstraintLayout constraintLayoutOlivePoint, ImageView imageViewProfileDetail,
      LinearLayout linearLayoutCompanyPoint, LinearLayout linearLayoutInfo,
      LinearLayout linearLayoutPointContent, TextView textViewAvailablePoint,
      TextView textViewAvailableTitle, TextView textViewCompanyPoint,
      TextView textViewCompanyTitle, TextView textViewDepartment, TextView textViewName,
      TextView textViewNickName, TextView textViewOlivePoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCompanyPoint = buttonCompanyPoint;
    this.buttonOlivePoint = buttonOlivePoint;
    this.constraintLayoutAvailablePoint = constraintLayoutAvailablePoint;
    this.constraintLayoutMobileCard = constraintLayoutMobileCard;
    this.constraintLayoutOlivePoint = constraintLayoutOlivePoint;
    this.imageViewProfileDetail = imageViewProfileDetail;
    this.linearLayoutCompanyPoint = linearLayoutCompanyPoint;
    this.linearLayoutInfo = linearLayoutInfo;
    this.linearLayoutPointContent = linearLayoutPointContent;
    this.textViewAvailablePoint = textViewAvailablePoint;
    this.textViewAvailableTitle = textViewAvailableTitle;
    this.textViewCompanyPoint = textViewCompanyPoint;
    this.textViewCompanyTitle = textViewCompanyTitle;
    this.textViewDepartment = textViewDepartment;
    this.textViewName = textViewName;
    this.textViewNickName = textViewNickName;
    this.textViewOlivePoint = textViewOlivePoint;
  }

  @NonNull
  public static ViewMyPointContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMyPointContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still lets the inflater use root's layout params for
    // the new view.
    return ViewDataBinding.<ViewMyPointContainerBinding>inflateInternal(inflater, R.layout.view_my_point_container, root, attachToRoot, component);
  }

  @NonNull
  public static ViewMyPointContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMyPointContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the view comes back detached.
    return ViewDataBinding.<ViewMyPointContainerBinding>inflateInternal(inflater, R.layout.view_my_point_container, null, false, component);
  }

  public static ViewMyPointContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMyPointContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from view_my_point_container for the cast to hold.
    return (ViewMyPointContainerBinding)bind(component, view, R.layout.view_my_point_container);
  }
}
