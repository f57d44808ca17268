/*
 * Builds the concrete binding for fragment_main_store by walking the inflated tree once into an
 * eleven-slot array and handing ten of those slots to the base fields. Slot numbers come from the
 * put order in sViewsWithIds, while the super call takes views in field order, so the two lists
 * must be kept in step by hand. No variables or observed fields exist, so the dirty-flag cycle
 * only records and clears one pending pass.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleto.cybermealticket.R;
import ss.com.bannerslider.views.BannerSlider;

public class FragmentMainStoreBindingImpl extends FragmentMainStoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id gets the slot it is put at; slot 0 is the root, so the ten ids take slots 1 to 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loginButton, 1);
        sViewsWithIds.put(R.id.bannerSlider, 2);
        sViewsWithIds.put(R.id.storeFilterRecyclerView, 3);
        sViewsWithIds.put(R.id.swypeLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.noneLayout, 6);
        sViewsWithIds.put(R.id.upFloatingActionButton, 7);
        sViewsWithIds.put(R.id.barcodeLayout, 8);
        sViewsWithIds.put(R.id.barcodeToPayButton, 9);
        sViewsWithIds.put(R.id.barcodeToChargeButton, 10);
    }
    private final LinearLayout mboundView0;

    public FragmentMainStoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the root plus ten ids; adding or removing a put needs this count changed to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentMainStoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow field order while indices follow the puts: barcodeToChargeButton is
        // third but was put at 10, so it takes bindings[10]. Pairs of the same type (the two
        // Buttons, the two LinearLayouts, the two RecyclerViews) would not fail a cast if swapped,
        // so a wrong index shows up only as wrong behaviour.
        super(bindingComponent, root, 0
            , (BannerSlider) bindings[2]
            , (LinearLayout) bindings[8]
            , (Button) bindings[10]
            , (Button) bindings[9]
            , (Button) bindings[1]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[4]
            , (FloatingActionButton) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared and replaced by this binding through setRootTag, so a
        // lookup by the root view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit marks a pending pass, as there are no variables to track separately.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from invalidateAll until executeBindings clears the flags, e.g. 1 right
            // after construction and 0 after the first pass.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Read and reset happen under the lock invalidateAll uses, so an invalidation after the
        // reset survives to the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Everything is marked dirty until the constructor's invalidateAll sets the value to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
