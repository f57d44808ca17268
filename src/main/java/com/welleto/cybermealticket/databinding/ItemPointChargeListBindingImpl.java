/*
 * Binds one OliveGiftRecord to a row: its description, formatted gift point, status text and
 * refund button visibility are written into the views. Setting the item or calling invalidateAll
 * sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * under the object lock, reads the record once, and writes every view when bit 0x1 or 0x2 is set.
 * No observable fields are tracked, so only a new item or a full invalidation refreshes the row.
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

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.OliveGiftRecord;

public class ItemPointChargeListBindingImpl extends ItemPointChargeListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null id map means no view is looked up by id; all five bound views are found through their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root layout and the gift point TextView are kept here because the super constructor
     * takes only three views.
     */
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    public ItemPointChargeListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot count 5 matches binding indices 0 to 4, which the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPointChargeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (Button) bindings[4]
            , (TextView) bindings[2]
            );
        // Clearing each tag removes the marker mapBindings matched on, so the view's tag is free
        // again.
        this.infoTextView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.refundButton.setTag(null);
        this.statusTextView.setTag(null);
        setRootTag(root);
        // Seeds the dirty state so the first pass writes all views before any item is set: the
        // texts get null and the refund button is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full invalidation; assigning it replaces the all-ones start
                // value and keeps the 0x3 test true.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value held before the
            // constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 is the binding id of the "item" variable
        if (4 == variableId) {
            // A value of another type makes the cast throw ClassCastException; any other id leaves
            // state untouched and returns false.
            setItem((OliveGiftRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(OliveGiftRecord Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks a new item; it is set under the lock so executeBindings, which reads
            // and clears under the same lock, cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        // 4 is the item property id also checked in setVariable, so listeners hear of the change
        // before the rebind is scheduled.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind; the super call registered
        // 0 local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a setItem arriving mid-bind sets a
        // fresh bit and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        OliveGiftRecord Item = mItem;
        // item.giftPoint
        long itemGiftPoint = 0L;
        // item.description
        String itemDescription = null;
        // item.oliveGiftStatusUsing ? View.VISIBLE : View.GONE
        int itemOliveGiftStatusUsingViewVISIBLEViewGONE = 0;
        // item.getOliveGiftStatusDescription()
        String itemGetOliveGiftStatusDescription = null;
        // @string/comma_point
        String itemGiftPointCommaPoint = null;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.oliveGiftStatusUsing
        boolean itemOliveGiftStatusUsing = false;

        // Mask 0x3 covers both the item bit and the invalidate bit; with a null item every local
        // keeps its default, so the point is 0, the texts null and the button GONE.
        if ((dirtyFlags & 0x3L) != 0) {
                // item != null
                itemJavaLangObjectNull = (Item) != (null);
                if (itemJavaLangObjectNull) {
                    // read item.giftPoint
                    itemGiftPoint = Item.getGiftPoint();
                    // read item.description
                    itemDescription = Item.getDescription();
                    // read item.oliveGiftStatusUsing
                    itemOliveGiftStatusUsing = Item.isOliveGiftStatusUsing();
                    // read item.getOliveGiftStatusDescription()
                    itemGetOliveGiftStatusDescription = Item.getOliveGiftStatusDescription();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    // Bits 0x8 and 0x4 record the true and false side of the status test in the
                    // local copy only; mDirtyFlags is not touched.
                    if(itemOliveGiftStatusUsing) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // read item.oliveGiftStatusUsing ? View.VISIBLE : View.GONE
                    itemOliveGiftStatusUsingViewVISIBLEViewGONE = ((itemOliveGiftStatusUsing) ? (View.VISIBLE) : (View.GONE));
                    // The comma_point resource is formatted with the long gift point as its
                    // argument, using the point TextView's resources; a null item formats 0.
                    itemGiftPointCommaPoint = this.mboundView1.getResources().getString(R.string.comma_point, itemGiftPoint);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Views are written only inside this check, so between changes they keep their last
            // values.
            TextViewBindingAdapter.setText(this.infoTextView, itemDescription);
            TextViewBindingAdapter.setText(this.mboundView1, itemGiftPointCommaPoint);
            this.refundButton.setVisibility(itemOliveGiftStatusUsingViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.statusTextView, itemGetOliveGiftStatusDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
