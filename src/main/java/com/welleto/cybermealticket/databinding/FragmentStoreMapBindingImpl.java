/*
 * Implements the store-map binding. The constructor collects twenty views into an array, passes
 * sixteen of them to the parent, keeps four unnamed ones, and schedules a first rebind.
 * setStoreMapData sets a dirty bit and requests a rebind. executeBindings later takes and clears
 * the bits under a lock. When store data or a full invalidation is flagged, it copies the store's
 * name, category, address, phone number and bookmark state into the detail views. Setters may be
 * called several times before a pass runs, because bits are only OR-ed together and consumed once.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.kakao.vectormap.MapView;
import com.welleto.cybermealticket.BR;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.store.model.StoreMapData;
import com.welleto.cybermealticket.store.viewmodel.StoreMapViewModel;

public class FragmentStoreMapBindingImpl extends FragmentStoreMapBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 1 to 5 are absent here. Those views carry binding expressions and are located by
     * their layout tags rather than by their ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.mapView, 6);
        sViewsWithIds.put(R.id.reloadButton, 7);
        sViewsWithIds.put(R.id.locationButtonLinearLayout, 8);
        sViewsWithIds.put(R.id.moveCompanyLocationButton, 9);
        sViewsWithIds.put(R.id.moveCurrentLocationButton, 10);
        sViewsWithIds.put(R.id.storeListBottomSheet, 11);
        sViewsWithIds.put(R.id.storeListCountTextView, 12);
        sViewsWithIds.put(R.id.storeListRecyclerView, 13);
        sViewsWithIds.put(R.id.noneLayout, 14);
        sViewsWithIds.put(R.id.storeDetailBottomSheet, 15);
        sViewsWithIds.put(R.id.storeDetailBackButton, 16);
        sViewsWithIds.put(R.id.callButton, 17);
        sViewsWithIds.put(R.id.findRouteButton, 18);
        sViewsWithIds.put(R.id.moveStoreButton, 19);
    }
    private final CoordinatorLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView4;

    public FragmentStoreMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 slots: the root at 0, five expression views at 1 to 5, and the fourteen ids mapped
        // above at 6 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentStoreMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is picked by layout slot, not by parameter order. For example,
        // favoriteCheckBox comes from slot 3 and storeDetailPhoneNumberTextView from slot 5, and
        // both are expression targets.
        super(bindingComponent, root, 0
            , (Button) bindings[17]
            , (CheckBox) bindings[3]
            , (Button) bindings[18]
            , (LinearLayout) bindings[8]
            , (MapView) bindings[6]
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (Button) bindings[19]
            , (LinearLayout) bindings[14]
            , (Button) bindings[7]
            , (ImageButton) bindings[16]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[12]
            , (RecyclerView) bindings[13]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Each setTag(null) drops the tag that was used to locate the view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.favoriteCheckBox.setTag(null);
        this.storeDetailPhoneNumberTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the invalidate-all bit. It falls inside the 0x5 mask in executeBindings, so a
            // full rebind refreshes every detail view even when no store data was set.
            mDirtyFlags = 0x4L;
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
        // Returns false for an unknown id, so a caller that sets variables generically can tell
        // that this layout does not declare it.
        if (BR.storeMapData == variableId) {
            setStoreMapData((StoreMapData) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((StoreMapViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setStoreMapData(StoreMapData storeMapData) {
        this.mStoreMapData = storeMapData;
        // The bit is OR-ed in under the lock, so it is not lost if executeBindings is resetting
        // the flags at the same moment on another thread.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for the storeMapData property are told before the rebind is
        // requested.
        notifyPropertyChanged(BR.storeMapData);
        super.requestRebind();
    }

    @Override
    public void setViewModel(StoreMapViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing in one locked block means that bits set after this point survive
            // for the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreMapData storeMapData = mStoreMapData;
        String storeMapDataName = null;
        String storeMapDataCategoryName = null;
        String storeMapDataAddress = null;
        String storeMapDataPhoneNumber = null;
        boolean storeMapDataBookmark = false;
        // Example: after setStoreMapData alone the flags are 0x1, and 0x1 & 0x5 = 0x1, so the
        // views update. The initial all-ones value also passes this test, so the very first pass
        // always binds.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null store leaves every local at its default of null or false.
            if (storeMapData != null) {
                storeMapDataName = storeMapData.getName();
                storeMapDataCategoryName = storeMapData.getCategoryName();
                storeMapDataAddress = storeMapData.getAddress();
                storeMapDataPhoneNumber = storeMapData.getPhoneNumber();
                storeMapDataBookmark = storeMapData.isBookmark();
            }
            TextViewBindingAdapter.setText(this.mboundView1, storeMapDataName);
            TextViewBindingAdapter.setText(this.mboundView2, storeMapDataCategoryName);
            // GONE removes the category line from the layout entirely when the category name is
            // null, so it takes no space.
            this.mboundView2.setVisibility(storeMapDataCategoryName != null ? View.VISIBLE : View.GONE);
            // The adapter leaves the box alone when it is already in the requested state, so the
            // box's change listener is not fired without need.
            CompoundButtonBindingAdapter.setChecked(this.favoriteCheckBox, storeMapDataBookmark);
            TextViewBindingAdapter.setText(this.mboundView4, storeMapDataAddress);
            TextViewBindingAdapter.setText(this.storeDetailPhoneNumberTextView, storeMapDataPhoneNumber);
        }
    }

    /**
     * Every bit starts set, so hasPendingBindings reports true from construction until the first
     * pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
