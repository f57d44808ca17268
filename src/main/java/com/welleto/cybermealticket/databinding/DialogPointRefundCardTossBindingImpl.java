/*
 * Shows or hides the refund dialog's virtual-bank section according to the bound OliveGiftRecord.
 * setItem sets dirty bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings
 * copies and clears the flags under the lock, then, if either bit is set, asks the item whether it
 * is the Toss virtual-bank type and applies the matching visibility. No other view is updated
 * here; the remaining inputs and buttons are only exposed as fields.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.OliveGiftRecord;

public class DialogPointRefundCardTossBindingImpl extends DialogPointRefundCardTossBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids 2 to 7 are looked up by id; slot 0 is the root and slot 1 is the tagged vbankLayout,
        // giving the eight slots requested below.
        sViewsWithIds.put(R.id.reason_editText, 2);
        sViewsWithIds.put(R.id.accountNumber_editText, 3);
        sViewsWithIds.put(R.id.bank_spinner, 4);
        sViewsWithIds.put(R.id.holderName_editText, 5);
        sViewsWithIds.put(R.id.cancel_button, 6);
        sViewsWithIds.put(R.id.confirm_button, 7);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public DialogPointRefundCardTossBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogPointRefundCardTossBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (AppCompatSpinner) bindings[4]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (EditText) bindings[5]
            , (EditText) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that layout mapping used to find these views.
        this.vbankLayout.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This is the same id that setItem announces through notifyPropertyChanged; any other id
        // returns false, which tells the caller the variable does not belong to this layout.
        if (4 == variableId) {
            setItem((OliveGiftRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable OliveGiftRecord Item) {
        this.mItem = Item;
        // The update is synchronized because executeBindings reads and clears the same field under
        // this lock.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setItem that runs during this pass sets a
            // new bit and gets its own later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OliveGiftRecord item = mItem;
        boolean oliveGiftTypeTossVBank = false;
        int vbankLayoutVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the flag false, so the section is hidden. Example: item null
                // gives visibility 0x8, which is View.GONE, while a virtual-bank item gives 0x0,
                // View.VISIBLE.
                if (item != null) {
                    oliveGiftTypeTossVBank = item.isOliveGiftTypeTossVBank();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(oliveGiftTypeTossVBank) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the account fields are only shown for Toss virtual-bank gifts
                vbankLayoutVisibility = ((oliveGiftTypeTossVBank) ? (0x0) : (0x8));
        }
        // Mask 0x3 covers both a new item and a full invalidation, so the first pass after
        // construction always sets the visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            this.vbankLayout.setVisibility(vbankLayoutVisibility);
        }
    }
    /**
     * Java runs this all-ones initializer before the constructor body, so the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
