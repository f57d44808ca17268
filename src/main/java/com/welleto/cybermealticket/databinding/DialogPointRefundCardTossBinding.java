/*
 * Declares the typed handle for the refund dialog layout: final references to its three text
 * inputs, bank spinner, two buttons and virtual-bank section, plus an OliveGiftRecord slot that
 * the subclass reacts to. Callers get an instance from the static inflate overloads, which inflate
 * the layout and build the concrete subclass, or from bind for a view already inflated. The plain
 * overloads forward to the deprecated ones with DataBindingUtil's default component.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.OliveGiftRecord;

public abstract class DialogPointRefundCardTossBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountNumberEditText;

  @NonNull
  public final AppCompatSpinner bankSpinner;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText holderNameEditText;

  @NonNull
  public final EditText reasonEditText;

  @NonNull
  public final LinearLayout vbankLayout;

  /**
   * Only the subclass's setItem writes this field; getItem reads it back and never triggers a
   * rebind.
   */
  @Bindable
  protected OliveGiftRecord mItem;

  /**
   * The subclass passes each view already cast from its binding array, so this parameter order
   * must match its cast order.
   */
  protected DialogPointRefundCardTossBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText accountNumberEditText, AppCompatSpinner bankSpinner, Button cancelButton,
      Button confirmButton, EditText holderNameEditText, EditText reasonEditText,
      LinearLayout vbankLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNumberEditText = accountNumberEditText;
    this.bankSpinner = bankSpinner;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.holderNameEditText = holderNameEditText;
    this.reasonEditText = reasonEditText;
    this.vbankLayout = vbankLayout;
  }

  public abstract void setItem(@Nullable OliveGiftRecord item);

  @Nullable
  public OliveGiftRecord getItem() {
    return mItem;
  }

  @NonNull
  public static DialogPointRefundCardTossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPointRefundCardTossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the inflated tree is not added to it.
    return ViewDataBinding.<DialogPointRefundCardTossBinding>inflateInternal(inflater, R.layout.dialog_point_refund_card_toss, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPointRefundCardTossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPointRefundCardTossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root gets no layout parameters until it is added to
    // a container.
    return ViewDataBinding.<DialogPointRefundCardTossBinding>inflateInternal(inflater, R.layout.dialog_point_refund_card_toss, null, false, component);
  }

  public static DialogPointRefundCardTossBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogPointRefundCardTossBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which binding class to build; the cast relies on the
    // view having been inflated from this same layout.
    return (DialogPointRefundCardTossBinding)bind(component, view, R.layout.dialog_point_refund_card_toss);
  }
}
