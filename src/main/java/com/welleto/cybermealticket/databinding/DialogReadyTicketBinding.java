/*
 * Declares the typed handle for the ready-ticket dialog layout: the cancel button, price text and
 * barcode image as public views, plus two bindable slots, a TicketItemRecord and a
 * ReadyTicketViewModel, that the subclass turns into text and click handling. The static inflate
 * overloads build an instance from the dialog_ready_ticket layout, and bind wraps a view already
 * inflated. The plain overloads forward to the deprecated ones with DataBindingUtil's default
 * component.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.ticket.viewmodel.ReadyTicketViewModel;

public abstract class DialogReadyTicketBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ImageView ticketBarcodeImageView;

  /**
   * Both slots change only through the abstract setters; the getters return the stored reference
   * and never schedule a rebind.
   */
  @Bindable
  protected TicketItemRecord mTicket;

  @Bindable
  protected ReadyTicketViewModel mViewModel;

  /**
   * Only three views are exposed here; the other bound text views stay private to the subclass.
   */
  protected DialogReadyTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, TextView priceTextView, ImageView ticketBarcodeImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.priceTextView = priceTextView;
    this.ticketBarcodeImageView = ticketBarcodeImageView;
  }

  public abstract void setTicket(@Nullable TicketItemRecord ticket);

  @Nullable
  public TicketItemRecord getTicket() {
    return mTicket;
  }

  public abstract void setViewModel(@Nullable ReadyTicketViewModel viewModel);

  @Nullable
  public ReadyTicketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogReadyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReadyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root before the binding is returned.
    return ViewDataBinding.<DialogReadyTicketBinding>inflateInternal(inflater, R.layout.dialog_ready_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static DialogReadyTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogReadyTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned root itself.
    return ViewDataBinding.<DialogReadyTicketBinding>inflateInternal(inflater, R.layout.dialog_ready_ticket, null, false, component);
  }

  public static DialogReadyTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogReadyTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which class to build; the cast relies on the view
    // having come from that layout.
    return (DialogReadyTicketBinding)bind(component, view, R.layout.dialog_ready_ticket);
  }
}
