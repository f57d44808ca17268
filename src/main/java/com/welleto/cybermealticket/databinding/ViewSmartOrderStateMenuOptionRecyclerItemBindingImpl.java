/*
 * Concrete binding for the state option row. mapBindings fills a two-slot array: slot 0 is the
 * root LinearLayout kept here, and slot 1 is the option name view passed to the parent. No
 * variables are bound, so setVariable always returns false and executeBindings writes nothing; it
 * only resets the dirty flags that invalidateAll set.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;

public class ViewSmartOrderStateMenuOptionRecyclerItemBindingImpl extends ViewSmartOrderStateMenuOptionRecyclerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The option name view is found by id and placed in slot 1.
        sViewsWithIds.put(R.id.option_name_textView, 1);
    }
    private final LinearLayout mboundView0;

    public ViewSmartOrderStateMenuOptionRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count of 2 covers the root at index 0 and the name view at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewSmartOrderStateMenuOptionRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 instead of its all-ones starting value and asks for a rebind.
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
        // No variable id matches in this layout, so the answer is always false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are swapped to zero inside the lock, so a bit set concurrently is either seen
        // here or kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
