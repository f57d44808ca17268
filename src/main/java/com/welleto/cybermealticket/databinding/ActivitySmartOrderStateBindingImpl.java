/*
 * Fills the order state screen from a Ticket and an Order and keeps it in step when either one is
 * replaced. Construction maps the layout's views into an array, hands most of them to the parent's
 * final fields and keeps the root and two price text views here, then calls invalidateAll. Each
 * setter ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and refreshes only the views whose inputs changed: the ticket drives
 * the store name and memo, and the order's total price drives two formatted price texts, while the
 * view model is stored but read by no view.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;

public class ActivitySmartOrderStateBindingImpl extends ActivitySmartOrderStateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expression are placed by id into fixed slots 5 to 26 of
        // the bindings array. Slots 0 to 4 hold the root and the bound text views, which
        // mapBindings finds by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 5);
        sViewsWithIds.put(R.id.store_info_button, 6);
        sViewsWithIds.put(R.id.state_refreshLayout, 7);
        sViewsWithIds.put(R.id.order_date_textView, 8);
        sViewsWithIds.put(R.id.order_number_textView, 9);
        sViewsWithIds.put(R.id.first_process_indicator_imageView, 10);
        sViewsWithIds.put(R.id.second_process_indicator_imageView, 11);
        sViewsWithIds.put(R.id.third_process_indicator_imageView, 12);
        sViewsWithIds.put(R.id.fourth_process_indicator_imageView, 13);
        sViewsWithIds.put(R.id.third_process_textView, 14);
        sViewsWithIds.put(R.id.fourth_process_textView, 15);
        sViewsWithIds.put(R.id.order_method_textView, 16);
        sViewsWithIds.put(R.id.address_linearLayout, 17);
        sViewsWithIds.put(R.id.order_address_textView, 18);
        sViewsWithIds.put(R.id.preparation_time_linearLayout, 19);
        sViewsWithIds.put(R.id.preparation_time_textView, 20);
        sViewsWithIds.put(R.id.memo_linearLayout, 21);
        sViewsWithIds.put(R.id.menu_recyclerView, 22);
        sViewsWithIds.put(R.id.payment_title_textView, 23);
        sViewsWithIds.put(R.id.payWith_recyclerView, 24);
        sViewsWithIds.put(R.id.order_cancel_button, 25);
        sViewsWithIds.put(R.id.delivery_view, 26);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivitySmartOrderStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the slot count, one for each index from 0 to 26 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivitySmartOrderStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange never
        // reports a change.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[17]
            , (ImageButton) bindings[5]
            , (Button) bindings[26]
            , (ImageView) bindings[10]
            , (ImageView) bindings[13]
            , (TextView) bindings[15]
            , (LinearLayout) bindings[21]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[22]
            , (TextView) bindings[18]
            , (Button) bindings[25]
            , (TextView) bindings[8]
            , (TextView) bindings[16]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[24]
            , (TextView) bindings[23]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[20]
            , (ImageView) bindings[11]
            , (SwipeRefreshLayout) bindings[7]
            , (Button) bindings[6]
            , (TextView) bindings[1]
            , (ImageView) bindings[12]
            , (TextView) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags on bound views only served to locate them during mapBindings, so each is reset
        // to null once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.memoTextView.setTag(null);
        this.storeNameTextView.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every bound view even before
        // any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 (0x8) is set. Both refresh masks in executeBindings include 0x8, so
                // this single bit is enough to refresh every bound view.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a value by id to its typed setter; each id matches the one that setter passes to
        // notifyPropertyChanged. An unknown id returns false, telling the caller this layout has
        // no such variable. A value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (14 == variableId) {
            setTicket((com.welleto.cybermealticket.smartorder.model.Ticket) variable);
        }
        else if (16 == variableId) {
            setViewModel((com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderStateViewModel) variable);
        }
        else if (7 == variableId) {
            setOrder((com.welleto.cybermealticket.smartorder.model.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicket(@Nullable com.welleto.cybermealticket.smartorder.model.Ticket Ticket) {
        // Example: setting a ticket ORs in 0x1, so the next executeBindings passes the 0x9 test
        // and rewrites the memo and store name, but skips the price texts because the 0xc test
        // fails.
        this.mTicket = Ticket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderStateViewModel ViewModel) {
        // Only stores the reference. No bound view reads the view model, so no flag is set and no
        // rebind is requested.
        this.mViewModel = ViewModel;
    }
    @Override
    public void setOrder(@Nullable com.welleto.cybermealticket.smartorder.model.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            // Bit 0x4 passes the 0xc test in executeBindings, which refreshes both price texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during the
        // refresh sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ticketStoreName = null;
        // The variables are read once into locals, so the whole pass works from one consistent
        // pair even if a setter replaces them meanwhile.
        com.welleto.cybermealticket.smartorder.model.Ticket ticket = mTicket;
        com.welleto.cybermealticket.smartorder.model.Order order = mOrder;
        java.lang.String ticketMemo = null;
        int orderTotalPrice = 0;
        java.lang.String orderTotalPriceCommaNumber = null;
        java.lang.String orderTotalPriceCommaPoint = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // A null ticket leaves the store name and memo null, and setText then shows empty
                // text.
                if (ticket != null) {
                    // read ticket.storeName
                    ticketStoreName = ticket.getStoreName();
                    // read ticket.memo
                    ticketMemo = ticket.getMemo();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // With no order the price stays 0, so both texts are still formatted, from 0,
                // rather than left blank.
                if (order != null) {
                    // read order.totalPrice
                    orderTotalPrice = order.getTotalPrice();
                }


                // read @string/comma_number
                orderTotalPriceCommaNumber = mboundView3.getResources().getString(R.string.comma_number, orderTotalPrice);
                // read @string/comma_point
                orderTotalPriceCommaPoint = mboundView4.getResources().getString(R.string.comma_point, orderTotalPrice);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Views are written only after every value is computed, and
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, orderTotalPriceCommaNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, orderTotalPriceCommaPoint);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memoTextView, ticketMemo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeNameTextView, ticketStoreName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ticket
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): order
        flag 3 (0x8L): null
    flag mapping end*/
}
