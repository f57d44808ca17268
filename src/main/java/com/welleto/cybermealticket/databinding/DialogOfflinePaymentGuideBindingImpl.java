/*
 * Binds a dialog layout rooted in a FrameLayout whose only view found by id is the confirm button;
 * it has no bound variables, so each rebind just clears the dirty state. The public constructor
 * maps the inflated views into an array, the private one takes the button and root from it, and
 * invalidateAll then schedules the first pass.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

public class DialogOfflinePaymentGuideBindingImpl extends DialogOfflinePaymentGuideBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The confirm button fills slot 1 of the binding array and the tagged root fills slot 0,
        // which is why the constructor asks mapBindings for two slots.
        sViewsWithIds.put(R.id.confirm_button, 1);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public DialogOfflinePaymentGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogOfflinePaymentGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is all this binding tracks; any nonzero value keeps hasPendingBindings
                // true until executeBindings zeros it.
                mDirtyFlags = 0x1L;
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
            // Every variable id is accepted and its value ignored, because this layout declares no
            // variables.
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Java runs this all-ones initializer before the constructor body, so the constructor's
     * invalidateAll replaces it with the single bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
