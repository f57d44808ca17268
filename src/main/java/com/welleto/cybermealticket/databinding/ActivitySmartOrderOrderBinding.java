/*
 * Holds typed references to the views of the order layout (the basket list, the method radio
 * group, the destination spinners, the robot info texts, the memo field and the order button)
 * together with the bound SmartOrderOrderViewModel. It also offers static inflate and bind entry
 * points. Every overload ends in ViewDataBinding.inflateInternal or the base bind for the same
 * layout id, and uses the default binding component when none is passed. In the subclass only two
 * of these views, the back button and the fold row, receive tag setup or a click handler. The rest
 * change only through code using these fields.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderOrderViewModel;

public abstract class ActivitySmartOrderOrderBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView basketMenuRecyclerView;

  @NonNull
  public final Spinner buildingSpinner;

  @NonNull
  public final LinearLayout defaultSpotLinearLayout;

  @NonNull
  public final TextView defaultSpotTextView;

  @NonNull
  public final Button destinationButton;

  @NonNull
  public final Spinner floorSpinner;

  @NonNull
  public final EditText memoEditText;

  @NonNull
  public final RadioGroup methodRadioGroup;

  @NonNull
  public final Button orderButton;

  @NonNull
  public final ImageButton orderMenuFoldImageView;

  @NonNull
  public final LinearLayout orderMenuFoldLinearLayout;

  @NonNull
  public final TextView orderMenuSummaryTextView;

  @NonNull
  public final TextView robotInfoContent1TextView;

  @NonNull
  public final TextView robotInfoContent2TextView;

  @NonNull
  public final TextView robotInfoTitleTextView;

  @NonNull
  public final LinearLayout robotLinearLayout;

  @NonNull
  public final RadioButton robotRadioButton;

  @NonNull
  public final CheckBox saveDestinationButton;

  @NonNull
  public final LinearLayout setSpotLinearLayout;

  @NonNull
  public final Spinner spotSpinner;

  /**
   * Set by the subclass's setViewModel and returned unchanged by getViewModel, so it is null until
   * a view model is set.
   */
  @Bindable
  protected SmartOrderOrderViewModel mViewModel;

  /**
   * The subclass passes 0 for _localFieldCount because it observes nothing on this view model.
   * Each view argument is stored as it is and must come from this layout.
   */
  protected ActivitySmartOrderOrderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, RecyclerView basketMenuRecyclerView,
      Spinner buildingSpinner, LinearLayout defaultSpotLinearLayout, TextView defaultSpotTextView,
      Button destinationButton, Spinner floorSpinner, EditText memoEditText,
      RadioGroup methodRadioGroup, Button orderButton, ImageButton orderMenuFoldImageView,
      LinearLayout orderMenuFoldLinearLayout, TextView orderMenuSummaryTextView,
      TextView robotInfoContent1TextView, TextView robotInfoContent2TextView,
      TextView robotInfoTitleTextView, LinearLayout robotLinearLayout, RadioButton robotRadioButton,
      CheckBox saveDestinationButton, LinearLayout setSpotLinearLayout, Spinner spotSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.basketMenuRecyclerView = basketMenuRecyclerView;
    this.buildingSpinner = buildingSpinner;
    this.defaultSpotLinearLayout = defaultSpotLinearLayout;
    this.defaultSpotTextView = defaultSpotTextView;
    this.destinationButton = destinationButton;
    this.floorSpinner = floorSpinner;
    this.memoEditText = memoEditText;
    this.methodRadioGroup = methodRadioGroup;
    this.orderButton = orderButton;
    this.orderMenuFoldImageView = orderMenuFoldImageView;
    this.orderMenuFoldLinearLayout = orderMenuFoldLinearLayout;
    this.orderMenuSummaryTextView = orderMenuSummaryTextView;
    this.robotInfoContent1TextView = robotInfoContent1TextView;
    this.robotInfoContent2TextView = robotInfoContent2TextView;
    this.robotInfoTitleTextView = robotInfoTitleTextView;
    this.robotLinearLayout = robotLinearLayout;
    this.robotRadioButton = robotRadioButton;
    this.saveDestinationButton = saveDestinationButton;
    this.setSpotLinearLayout = setSpotLinearLayout;
    this.spotSpinner = spotSpinner;
  }

  public abstract void setViewModel(@Nullable SmartOrderOrderViewModel viewModel);

  @Nullable
  public SmartOrderOrderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySmartOrderOrderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the hierarchy is returned unattached and root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmartOrderOrderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument goes straight to inflateInternal, and the non-component overloads
    // pass the default component here.
    return ViewDataBinding.<ActivitySmartOrderOrderBinding>inflateInternal(inflater, R.layout.activity_smart_order_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySmartOrderOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmartOrderOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root view, which the caller must attach itself.
    return ViewDataBinding.<ActivitySmartOrderOrderBinding>inflateInternal(inflater, R.layout.activity_smart_order_order, null, false, component);
  }

  @NonNull
  public static ActivitySmartOrderOrderBinding bind(@NonNull View view) {
    // Uses the default component, which matches what the inflate overloads pass.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmartOrderOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a hierarchy inflated from this same layout id.
    return (ActivitySmartOrderOrderBinding)bind(component, view, R.layout.activity_smart_order_order);
  }
}
