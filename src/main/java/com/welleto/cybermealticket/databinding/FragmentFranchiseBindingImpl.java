/*
 * Concrete binding for the franchise fragment. It captures the LinearLayout root by tag and eight
 * views by id in a single mapBindings pass. It has no expressions, so its one dirty bit only marks
 * that a pass is pending.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleto.cybermealticket.R;
import ss.com.bannerslider.views.BannerSlider;

public class FragmentFranchiseBindingImpl extends FragmentFranchiseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 1 to 8 and the root takes slot 0, so mapBindings is given 9 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bannerSlider, 1);
        sViewsWithIds.put(R.id.swypeLayout, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.noneLayout, 4);
        sViewsWithIds.put(R.id.upFloatingActionButton, 5);
        sViewsWithIds.put(R.id.bottomLayout, 6);
        sViewsWithIds.put(R.id.textViewBarcodePay, 7);
        sViewsWithIds.put(R.id.textViewBarcodeCharge, 8);
    }
    private final LinearLayout mboundView0;

    public FragmentFranchiseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count must match the highest slot in the id table plus one. A new id at slot 9
        // would need 10 slots here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFranchiseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order rather than slot order. Slot 8
        // (charge) goes before slot 7 (pay), and the floating button from slot 5 comes last.
        super(bindingComponent, root, 0
            , (BannerSlider) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (FloatingActionButton) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once it is captured. No expression ever writes to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because no variable exists to raise another.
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all that happens, which turns hasPendingBindings false.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
