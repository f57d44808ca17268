/*
 * Writes the spot's name into the row's one text view without an id and exposes the label and
 * delete button as handles. setSpot stores the spot and sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings refreshes the text when either bit is present. Flag reads and writes happen
 * under the instance lock, so a change during a rebind queues another one.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.welleto.cybermealticket.BR;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.model.RobotSpotObject;

public class ViewSmartOrderDestinationRecyclerItemBindingImpl extends ViewSmartOrderDestinationRecyclerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is taken by the text view that has no id, so the ids use 2 and 3 and the array
        // has 4 slots.
        sViewsWithIds.put(R.id.default_destination_label, 2);
        sViewsWithIds.put(R.id.delete_button, 3);
    }
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    public ViewSmartOrderDestinationRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewSmartOrderDestinationRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageButton) bindings[3]
            );
        // Slot 0 is the root and slot 1 is the name text; their tags are cleared after mapping.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full refresh, kept apart from the 0x1 spot bit.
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
        // Only the spot id is accepted; others return false, so the caller knows nothing was set.
        if (BR.spot == variableId) {
            // Throws ClassCastException if the value is not a RobotSpotObject.
            setSpot((RobotSpotObject) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSpot(RobotSpotObject spot) {
        this.mSpot = spot;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change before the rebind is queued.
        notifyPropertyChanged(BR.spot);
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
            // Swapping the flags under the lock keeps a setSpot that races the rebind from being
            // dropped.
            mDirtyFlags = 0;
        }
        RobotSpotObject spot = mSpot;
        String spotName = null;
        // With neither bit set, the text is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null spot gives a null name, which empties the text view.
            if (spot != null) {
                spotName = spot.getName();
            }
            TextViewBindingAdapter.setText(this.mboundView1, spotName);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
