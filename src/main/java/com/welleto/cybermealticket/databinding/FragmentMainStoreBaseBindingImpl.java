/*
 * Supplies the concrete binding for fragment_main_store_base. mapBindings walks the tree once,
 * placing each view in the slot named by sViewsWithIds, and the private constructor forwards those
 * slots to the base fields. No variables or observable fields exist, so the dirty flags only track
 * whether a pass has been requested, and executeBindings merely clears them.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.welleto.cybermealticket.R;

public class FragmentMainStoreBaseBindingImpl extends FragmentMainStoreBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to array slot; slot 0 belongs to the root, so numbering starts at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.linearLayoutSearch, 1);
        sViewsWithIds.put(R.id.favoriteButton, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }
    private final LinearLayout mboundView0;

    public FragmentMainStoreBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the root plus the four ids above; this count must grow with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentMainStoreBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks its slot from sViewsWithIds: favoriteButton was put at 2, so bindings[2]
        // goes first because favoriteButton is the first parameter.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (LinearLayout) bindings[1]
            , (TabLayout) bindings[3]
            , (ViewPager) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removing the layout tag and then calling setRootTag leaves the root holding this
        // binding, which lets later lookups by view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // With nothing to bind, one bit records that a pass is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After construction the flags are 1 and this is true; once executeBindings runs they
            // are 0 and it is false.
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
        // Shares the lock with invalidateAll, so an invalidation after the reset is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set until invalidateAll in the constructor lowers it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
