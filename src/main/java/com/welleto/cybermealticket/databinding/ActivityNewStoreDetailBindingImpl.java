/*
 * Collects the store detail views into the superclass fields and keeps a dirty flag for the base
 * class. mapBindings fills ten slots: the root at 0 and nine id-mapped views at 1 to 9. The
 * private constructor then passes them in the superclass's parameter order. No variables are
 * declared, so setVariable rejects every id and executeBindings only resets the flag.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welleto.cybermealticket.R;
import ss.com.bannerslider.views.BannerSlider;

public class ActivityNewStoreDetailBindingImpl extends ActivityNewStoreDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot order follows the layout, not field order. For example, bannerSlider is slot 2
        // yet the first superclass argument.
        sViewsWithIds.put(R.id.buttonBack, 1);
        sViewsWithIds.put(R.id.bannerSlider, 2);
        sViewsWithIds.put(R.id.textViewStoreName, 3);
        sViewsWithIds.put(R.id.textViewIntroduce, 4);
        sViewsWithIds.put(R.id.textViewAddress, 5);
        sViewsWithIds.put(R.id.textViewDistance, 6);
        sViewsWithIds.put(R.id.constraintLayoutCall, 7);
        sViewsWithIds.put(R.id.textViewNumber, 8);
        sViewsWithIds.put(R.id.constraintLayoutMap, 9);
    }
    private final LinearLayout mboundView0;

    public ActivityNewStoreDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityNewStoreDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks its slot by the map above. Reordering either side silently binds the
        // wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (BannerSlider) bindings[2]
            , (ImageButton) bindings[1]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the mapping tag from the root after its children are collected.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Returning inside the lock reads the flag under the same monitor that invalidateAll
            // and executeBindings write it under.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this layout has nothing to set.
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
            // Swaps the flags out under the lock, so a concurrent invalidateAll either lands
            // before the reset or leaves a new pending bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
