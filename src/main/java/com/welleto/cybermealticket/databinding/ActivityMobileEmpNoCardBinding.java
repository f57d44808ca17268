/*
 * Gives typed access to seventeen views of the activity_mobile_emp_no_card layout: three buttons,
 * five ConstraintLayout containers, the two point-check image buttons, an ImageView and six text
 * views. The static factories either inflate R.layout.activity_mobile_emp_no_card or wrap a view
 * that already exists, using the default component unless one is passed in. The concrete subclass
 * assigns every final field once, in its constructor, and callers read them after a factory
 * returns.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

/**
 * Binding for activity_mobile_emp_no_card: QR code, timer and point choices.
 */
public abstract class ActivityMobileEmpNoCardBinding extends ViewDataBinding {
  /**
   * The buttons, containers and text views below are all final and non-null, and each is assigned
   * exactly once.
   */
  @NonNull
  public final Button buttonChargePoint;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonKioskCharge;

  /**
   * Five fields share the ConstraintLayout type; only the parameter position tells them apart in
   * the constructor.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutChargeRequest;

  @NonNull
  public final ConstraintLayout constraintLayoutCompanyPoint;

  @NonNull
  public final ConstraintLayout constraintLayoutOlivePoint;

  @NonNull
  public final ConstraintLayout constraintLayoutQROutline;

  @NonNull
  public final ConstraintLayout constraintLayoutTimeOut;

  /**
   * The two check image buttons have the same type, and buttonClose is a third ImageButton, so the
   * order in the constructor matters for these too.
   */
  @NonNull
  public final ImageButton imageButtonCompanyPointCheck;

  @NonNull
  public final ImageButton imageButtonOlivePointCheck;

  @NonNull
  public final ImageView imageViewQR;

  /**
   * The six TextView fields are adjacent in the constructor, so passing two of them in swapped
   * positions would still compile and bind the wrong views.
   */
  @NonNull
  public final TextView textViewChargeRequestMsg;

  @NonNull
  public final TextView textViewCompanyPointTitle;

  @NonNull
  public final TextView textViewCompanyPointTotal;

  @NonNull
  public final TextView textViewOlivePointTotal;

  @NonNull
  public final TextView textViewRefreshBarcode;

  @NonNull
  public final TextView textViewTimer;

  /**
   * This takes 17 views in the declared field order. Many parameters share a type, so the compiler
   * cannot catch a swap; a subclass must follow this exact sequence.
   */
  protected ActivityMobileEmpNoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonChargePoint, ImageButton buttonClose, Button buttonKioskCharge,
      ConstraintLayout constraintLayoutChargeRequest,
      ConstraintLayout constraintLayoutCompanyPoint, ConstraintLayout constraintLayoutOlivePoint,
      ConstraintLayout constraintLayoutQROutline, ConstraintLayout constraintLayoutTimeOut,
      ImageButton imageButtonCompanyPointCheck, ImageButton imageButtonOlivePointCheck,
      ImageView imageViewQR, TextView textViewChargeRequestMsg, TextView textViewCompanyPointTitle,
      TextView textViewCompanyPointTotal, TextView textViewOlivePointTotal,
      TextView textViewRefreshBarcode, TextView textViewTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonChargePoint = buttonChargePoint;
    this.buttonClose = buttonClose;
    this.buttonKioskCharge = buttonKioskCharge;
    this.constraintLayoutChargeRequest = constraintLayoutChargeRequest;
    this.constraintLayoutCompanyPoint = constraintLayoutCompanyPoint;
    this.constraintLayoutOlivePoint = constraintLayoutOlivePoint;
    this.constraintLayoutQROutline = constraintLayoutQROutline;
    this.constraintLayoutTimeOut = constraintLayoutTimeOut;
    this.imageButtonCompanyPointCheck = imageButtonCompanyPointCheck;
    this.imageButtonOlivePointCheck = imageButtonOlivePointCheck;
    this.imageViewQR = imageViewQR;
    this.textViewChargeRequestMsg = textViewChargeRequestMsg;
    this.textViewCompanyPointTitle = textViewCompanyPointTitle;
    this.textViewCompanyPointTotal = textViewCompanyPointTotal;
    this.textViewOlivePointTotal = textViewOlivePointTotal;
    this.textViewRefreshBarcode = textViewRefreshBarcode;
    this.textViewTimer = textViewTimer;
  }

  @NonNull
  public static ActivityMobileEmpNoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMobileEmpNoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false contributes only layout parameters; the returned
    // tree stays detached.
    return ViewDataBinding.<ActivityMobileEmpNoCardBinding>inflateInternal(inflater, R.layout.activity_mobile_emp_no_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMobileEmpNoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMobileEmpNoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the inflated root without layout parameters from a container.
    return ViewDataBinding.<ActivityMobileEmpNoCardBinding>inflateInternal(inflater, R.layout.activity_mobile_emp_no_card, null, false, component);
  }

  public static ActivityMobileEmpNoCardBinding bind(@NonNull View view) {
    // Wraps an existing view tree without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMobileEmpNoCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_mobile_emp_no_card.
    return (ActivityMobileEmpNoCardBinding)bind(component, view, R.layout.activity_mobile_emp_no_card);
  }
}
