/*
 * Binds the store-filter location dialog, which has no data variables. mapBindings gathers the
 * root and five id-registered views, and they are passed to the parent in its parameter order.
 * setVariable accepts no variable, and executeBindings only clears the dirty flags, so the flag
 * cycle exists but writes nothing.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;

public class DialogMainStoreFilterLocationBindingImpl extends DialogMainStoreFilterLocationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, and slots 1–5 come from these ids, which gives the 6 slots requested
        // below.
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.usualRadioButton, 2);
        sViewsWithIds.put(R.id.locationRadioButton, 3);
        sViewsWithIds.put(R.id.areaRadioButton, 4);
        sViewsWithIds.put(R.id.applyButton, 5);
    }
    private final LinearLayout mboundView0;

    public DialogMainStoreFilterLocationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogMainStoreFilterLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots map to the parameters as apply = 5, area = 4, close = 1, location = 3 and
        // usual = 2.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (RadioButton) bindings[4]
            , (Button) bindings[1]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules one pass that only clears
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
        // Always returns false, so every variable id is reported as not handled by this binding.
        return false;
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
            // Clearing is the whole pass; no view here depends on data.
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
