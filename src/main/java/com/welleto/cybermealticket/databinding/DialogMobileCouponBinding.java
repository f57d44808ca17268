/*
 * Holds the header, images, validity-date texts and the close, detail and refund buttons of the
 * mobile-coupon dialog, along with the ticket record shown in it. The static factories inflate or
 * bind the dialog_mobile_coupon layout. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads, which call inflateInternal or bind and cast the
 * result. setTicket is abstract so that the subclass stores the record and requests a rebind, and
 * getTicket returns the last value stored.
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.TicketItemRecord;

public abstract class DialogMobileCouponBinding extends ViewDataBinding {
    public final Button closeButton;
    public final Button detailButton;
    public final TextView headerTitleTextView;
    public final LinearLayout headerView;
    public final ImageView imageViewBarcode;
    public final ImageView imageViewImage;
    public final Button refundButton;
    public final TextView textViewValidDate;
    public final TextView textViewValidDatePrefix;
    @Bindable
    protected TicketItemRecord mTicket;

    /**
     * Nine views are passed in field declaration order. A subclass must keep this order even where
     * its binding slots differ.
     */
    protected DialogMobileCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button closeButton
        , Button detailButton
        , TextView headerTitleTextView
        , LinearLayout headerView
        , ImageView imageViewBarcode
        , ImageView imageViewImage
        , Button refundButton
        , TextView textViewValidDate
        , TextView textViewValidDatePrefix
        ) {
        // _localFieldCount is forwarded to ViewDataBinding, and all views are stored in final
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.detailButton = detailButton;
        this.headerTitleTextView = headerTitleTextView;
        this.headerView = headerView;
        this.imageViewBarcode = imageViewBarcode;
        this.imageViewImage = imageViewImage;
        this.refundButton = refundButton;
        this.textViewValidDate = textViewValidDate;
        this.textViewValidDatePrefix = textViewValidDatePrefix;
    }
    public abstract void setTicket(TicketItemRecord ticket);
    public TicketItemRecord getTicket() {
        return mTicket;
    }

    public static DialogMobileCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMobileCouponBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Passes root and attachToRoot through unchanged with the fixed layout id.
        return (DialogMobileCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mobile_coupon, root, attachToRoot, bindingComponent);
    }
    public static DialogMobileCouponBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMobileCouponBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and attachToRoot false; the caller adds the root.
        return (DialogMobileCouponBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mobile_coupon, null, false, bindingComponent);
    }
    public static DialogMobileCouponBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMobileCouponBinding bind(View view, Object bindingComponent) {
        // Binds an already inflated view with the fixed layout id and casts the result.
        return (DialogMobileCouponBinding) bind(bindingComponent, view, R.layout.dialog_mobile_coupon);
    }
}
