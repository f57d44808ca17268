/*
 * Gives typed access to item_mobile_coupon_list, exposing three views (disableView, imageView,
 * textViewValidDate) plus one ticket variable of type TicketItemRecord. The abstract setTicket
 * leaves storage and rebinding to a subclass, while getTicket returns whatever was last stored in
 * mTicket. The inflate and bind overloads all resolve to this layout id and default the component
 * to DataBindingUtil.getDefaultComponent().
 */
package com.welleto.cybermealticket.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.TicketItemRecord;

public abstract class ItemMobileCouponListBinding extends ViewDataBinding {
    public final View disableView;
    public final ImageView imageView;
    public final TextView textViewValidDate;
    @Bindable
    protected TicketItemRecord mTicket;

    protected ItemMobileCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View disableView
        , ImageView imageView
        , TextView textViewValidDate
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.disableView = disableView;
        this.imageView = imageView;
        this.textViewValidDate = textViewValidDate;
    }
    /**
     * The Impl stores the ticket, sets bit 0x1 and requests a rebind; a null ticket clears the
     * coupon-name text rather than failing.
     */
    public abstract void setTicket(TicketItemRecord ticket);
    public TicketItemRecord getTicket() {
        return mTicket;
    }

    public static ItemMobileCouponListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMobileCouponListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemMobileCouponListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mobile_coupon_list, root, attachToRoot, bindingComponent);
    }
    public static ItemMobileCouponListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMobileCouponListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates detached, with no parent to take layout params from.
        return (ItemMobileCouponListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mobile_coupon_list, null, false, bindingComponent);
    }
    public static ItemMobileCouponListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMobileCouponListBinding bind(View view, Object bindingComponent) {
        // Casts the binding found or created for view, so view must come from
        // item_mobile_coupon_list.
        return (ItemMobileCouponListBinding) bind(bindingComponent, view, R.layout.item_mobile_coupon_list);
    }
}
