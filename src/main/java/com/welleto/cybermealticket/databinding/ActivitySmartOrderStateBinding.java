/*
 * Gives typed access to the views of the activity_smart_order_state layout and holds the three
 * variables its expressions can read: a view model, a ticket and an order. Callers get an instance
 * from one of the static inflate overloads, which inflate the layout, or from bind, which wraps a
 * view already inflated from it. The class is abstract, so every instance is a subclass that
 * supplies the variable setters. The constructor receives each view once and stores it in a final
 * field, so the view references never change for the life of the binding.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.model.Order;
import com.welleto.cybermealticket.smartorder.model.Ticket;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderStateViewModel;

public abstract class ActivitySmartOrderStateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressLinearLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button deliveryView;

  @NonNull
  public final ImageView firstProcessIndicatorImageView;

  @NonNull
  public final ImageView fourthProcessIndicatorImageView;

  @NonNull
  public final TextView fourthProcessTextView;

  @NonNull
  public final LinearLayout memoLinearLayout;

  @NonNull
  public final TextView memoTextView;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final TextView orderAddressTextView;

  @NonNull
  public final Button orderCancelButton;

  @NonNull
  public final TextView orderDateTextView;

  @NonNull
  public final TextView orderMethodTextView;

  @NonNull
  public final TextView orderNumberTextView;

  @NonNull
  public final RecyclerView payWithRecyclerView;

  @NonNull
  public final TextView paymentTitleTextView;

  @NonNull
  public final LinearLayout preparationTimeLinearLayout;

  @NonNull
  public final TextView preparationTimeTextView;

  @NonNull
  public final ImageView secondProcessIndicatorImageView;

  @NonNull
  public final SwipeRefreshLayout stateRefreshLayout;

  @NonNull
  public final Button storeInfoButton;

  @NonNull
  public final TextView storeNameTextView;

  @NonNull
  public final ImageView thirdProcessIndicatorImageView;

  @NonNull
  public final TextView thirdProcessTextView;

  /**
   * The variables are protected so the subclass setters can write them. Each stays null until its
   * setter runs, and the getters below return it unchanged.
   */
  @Bindable
  protected SmartOrderStateViewModel mViewModel;

  @Bindable
  protected Ticket mTicket;

  @Bindable
  protected Order mOrder;

  /**
   * _localFieldCount goes to ViewDataBinding, which keeps that many slots for observed objects.
   * The view arguments arrive already cast by the subclass, taken from the array that mapBindings
   * fills, in the parameter order used here.
   */
  protected ActivitySmartOrderStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressLinearLayout, ImageButton backButton, Button deliveryView,
      ImageView firstProcessIndicatorImageView, ImageView fourthProcessIndicatorImageView,
      TextView fourthProcessTextView, LinearLayout memoLinearLayout, TextView memoTextView,
      RecyclerView menuRecyclerView, TextView orderAddressTextView, Button orderCancelButton,
      TextView orderDateTextView, TextView orderMethodTextView, TextView orderNumberTextView,
      RecyclerView payWithRecyclerView, TextView paymentTitleTextView,
      LinearLayout preparationTimeLinearLayout, TextView preparationTimeTextView,
      ImageView secondProcessIndicatorImageView, SwipeRefreshLayout stateRefreshLayout,
      Button storeInfoButton, TextView storeNameTextView, ImageView thirdProcessIndicatorImageView,
      TextView thirdProcessTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLinearLayout = addressLinearLayout;
    this.backButton = backButton;
    this.deliveryView = deliveryView;
    this.firstProcessIndicatorImageView = firstProcessIndicatorImageView;
    this.fourthProcessIndicatorImageView = fourthProcessIndicatorImageView;
    this.fourthProcessTextView = fourthProcessTextView;
    this.memoLinearLayout = memoLinearLayout;
    this.memoTextView = memoTextView;
    this.menuRecyclerView = menuRecyclerView;
    this.orderAddressTextView = orderAddressTextView;
    this.orderCancelButton = orderCancelButton;
    this.orderDateTextView = orderDateTextView;
    this.orderMethodTextView = orderMethodTextView;
    this.orderNumberTextView = orderNumberTextView;
    this.payWithRecyclerView = payWithRecyclerView;
    this.paymentTitleTextView = paymentTitleTextView;
    this.preparationTimeLinearLayout = preparationTimeLinearLayout;
    this.preparationTimeTextView = preparationTimeTextView;
    this.secondProcessIndicatorImageView = secondProcessIndicatorImageView;
    this.stateRefreshLayout = stateRefreshLayout;
    this.storeInfoButton = storeInfoButton;
    this.storeNameTextView = storeNameTextView;
    this.thirdProcessIndicatorImageView = thirdProcessIndicatorImageView;
    this.thirdProcessTextView = thirdProcessTextView;
  }

  /**
   * The subclass implementation decides whether storing a new view model also marks any views for
   * a rebind.
   */
  public abstract void setViewModel(@Nullable SmartOrderStateViewModel viewModel);

  @Nullable
  public SmartOrderStateViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTicket(@Nullable Ticket ticket);

  @Nullable
  public Ticket getTicket() {
    return mTicket;
  }

  public abstract void setOrder(@Nullable Order order);

  @Nullable
  public Order getOrder() {
    return mOrder;
  }

  /**
   * Supplies the default DataBindingComponent. root provides the layout parameters for the
   * inflated view, and when attachToRoot is true the view is also added to root.
   */
  @NonNull
  public static ActivitySmartOrderStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller pass its own component instead of the default one. inflateInternal inflates the
   * layout resource and binds it in one step.
   */
  @Deprecated
  @NonNull
  public static ActivitySmartOrderStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartOrderStateBinding>inflateInternal(inflater, R.layout.activity_smart_order_state, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout parameters that depend on a parent are not applied and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static ActivitySmartOrderStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySmartOrderStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySmartOrderStateBinding>inflateInternal(inflater, R.layout.activity_smart_order_state, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_smart_order_state instead of inflating a new one.
   */
  public static ActivitySmartOrderStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySmartOrderStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySmartOrderStateBinding)bind(component, view, R.layout.activity_smart_order_state);
  }
}
