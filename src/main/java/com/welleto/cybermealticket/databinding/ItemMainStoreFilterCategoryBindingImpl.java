/*
 * Implements the category-chip binding, in which the button at slot 0 is both the root and the
 * only bound view. setData records a StoreCategory, sets bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings consumes either bit and writes the category's name
 * into the button text, or null when there is no category.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.welleto.cybermealticket.BR;
import com.welleto.cybermealticket.store.model.StoreCategory;

public class ItemMainStoreFilterCategoryBindingImpl extends ItemMainStoreFilterCategoryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public ItemMainStoreFilterCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is enough, because the button is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemMainStoreFilterCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[0]
            );
        // The button's tag is cleared before setRootTag stores this binding on that same view.
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind. It is separate from the 0x1 data bit, but both fall inside
            // the 0x3 mask used in executeBindings.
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
        // Any id other than BR.data is rejected with false, leaving mData unchanged.
        if (BR.data == variableId) {
            setData((StoreCategory) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setData(StoreCategory data) {
        this.mData = data;
        synchronized(this) {
            // OR-ed under the lock, so a concurrent reset in executeBindings cannot lose the bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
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
            // Taking and clearing the flags together means a setData arriving after this point
            // schedules its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreCategory data = mData;
        String dataName = null;
        // Example: setData alone leaves 0x1, and 0x1 & 0x3 = 0x1. invalidateAll leaves 0x2, and
        // 0x2 & 0x3 = 0x2. Either case rewrites the text.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null category leaves dataName null, which clears the button text.
            if (data != null) {
                dataName = data.getName();
            }
            TextViewBindingAdapter.setText(this.button, dataName);
        }
    }

    /**
     * Every bit starts set, so the first pass always passes the 0x3 mask and writes the text.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
