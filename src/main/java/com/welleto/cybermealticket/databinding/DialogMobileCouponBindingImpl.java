/*
 * Shows a ticket's coupon name and coupon number in two untagged text views of the mobile-coupon
 * dialog. The header, images, date texts and buttons found by id are only handed to the parent.
 * setTicket stores the record, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets
 * bit 0x2. executeBindings takes a snapshot of the flags and clears them under the lock, then
 * rewrites both texts when either bit is set.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.welleto.cybermealticket.BR;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.TicketItemRecord;

public class DialogMobileCouponBindingImpl extends DialogMobileCouponBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids fill slots 3–11. Slots 0–2 are the root and the two tagged text views, which
        // gives the 12 slots requested below.
        sViewsWithIds.put(R.id.headerView, 3);
        sViewsWithIds.put(R.id.headerTitleTextView, 4);
        sViewsWithIds.put(R.id.closeButton, 5);
        sViewsWithIds.put(R.id.imageViewImage, 6);
        sViewsWithIds.put(R.id.imageViewBarcode, 7);
        sViewsWithIds.put(R.id.textViewValidDatePrefix, 8);
        sViewsWithIds.put(R.id.textViewValidDate, 9);
        sViewsWithIds.put(R.id.detailButton, 10);
        sViewsWithIds.put(R.id.refundButton, 11);
    }
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;

    public DialogMobileCouponBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogMobileCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map to the parameters as close = 5, detail = 10, header title = 4, header = 3,
        // barcode = 7, image = 6, refund = 11, valid date = 9 and date prefix = 8.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (Button) bindings[10]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (Button) bindings[11]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The all-ones flags set by the field initializer become 0x2 here, so the first pass
        // clears both texts even though no ticket is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.ticket == variableId) {
            setTicket((TicketItemRecord) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTicket(TicketItemRecord ticket) {
        this.mTicket = ticket;
        synchronized(this) {
            // OR keeps a pending full invalidation; right after construction this leaves the flags
            // at 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ticket);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing before the views are written means a setTicket arriving mid-pass sets 0x1
            // again and triggers another pass.
            mDirtyFlags = 0;
        }
        TicketItemRecord ticket = mTicket;
        String ticketCouponName = null;
        String ticketCouponNumber = null;
        // Mask 0x3 covers the ticket bit 0x1 and the invalidation bit 0x2. For example, flags of
        // 0x1 give 0x1 & 0x3 = 0x1, so both texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null ticket leaves both strings null, so the views receive null text and nothing
            // from an earlier ticket stays visible.
            if (ticket != null) {
                ticketCouponName = ticket.getCouponName();
                ticketCouponNumber = ticket.getCouponNumber();
            }
            TextViewBindingAdapter.setText(this.mboundView1, ticketCouponName);
            TextViewBindingAdapter.setText(this.mboundView2, ticketCouponNumber);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
