/*
 * Writes the memo of a TicketItemRecord into the precautions dialog. The root and one text view
 * are captured by tag, and the confirm button by id. setTicket sets bit 0x1 and invalidateAll sets
 * bit 0x2; either one schedules a pass. executeBindings clears the flags under the lock and then
 * writes the memo, or null when no ticket is set.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.welleto.cybermealticket.BR;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.TicketItemRecord;

public class DialogMobileCouponPrecautionsBindingImpl extends DialogMobileCouponPrecautionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The confirm button sits in slot 2, after the tagged root (0) and text view (1), which is why
     * mapBindings is given 3 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.confirmButton, 2);
    }
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    public DialogMobileCouponPrecautionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogMobileCouponPrecautionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass runs and empties the text view before any ticket
        // arrives.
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
        // Every other id returns false. A value of the wrong type fails the cast.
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
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about the change first, then a rebind is queued.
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
        // Taking and zeroing the flags together means a ticket set during the write raises a fresh
        // bit and another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketItemRecord ticket = mTicket;
        String ticketPolicyMsg = null;
        // Either bit triggers the write: 0x1 from setTicket, 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            if (ticket != null) {
                // The memo is shown as it is. A null memo and a null ticket both leave the view
                // empty.
                ticketPolicyMsg = ticket.getMemo();
            }
            TextViewBindingAdapter.setText(this.mboundView1, ticketPolicyMsg);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
