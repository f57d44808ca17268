/*
 * Finds the root and six named views of activity_smart_order_destination and passes the named
 * views to the parent. It stores a view model but binds nothing from it. mapBindings fills a
 * seven-slot array using sViewsWithIds, and the private constructor casts each slot into the
 * parent's argument order. The dirty-flag methods share mDirtyFlags under the instance lock, and
 * executeBindings only clears it.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderDestinationViewModel;

public class ActivitySmartOrderDestinationBindingImpl extends ActivitySmartOrderDestinationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must agree with the casts below. For example, add_destination_button maps
        // to slot 5 and is cast to LinearLayout as the first argument, while back_button in slot 1
        // becomes the ImageButton.
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.building_spinner, 2);
        sViewsWithIds.put(R.id.floor_spinner, 3);
        sViewsWithIds.put(R.id.spot_spinner, 4);
        sViewsWithIds.put(R.id.add_destination_button, 5);
        sViewsWithIds.put(R.id.destination_recyclerView, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySmartOrderDestinationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the ids numbered 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySmartOrderDestinationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (ImageButton) bindings[1]
            , (Spinner) bindings[2]
            , (RecyclerView) bindings[6]
            , (Spinner) bindings[3]
            , (Spinner) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag; setRootTag then links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single full-invalidation flag; the viewModel flag 0x1 is never raised
                // in this class.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 16 is the view model id. Other ids return false.
        if (16 == variableId) {
            setViewModel((SmartOrderDestinationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SmartOrderDestinationViewModel ViewModel) {
        // Only stores the reference, with no dirty flag, notification or rebind. getViewModel
        // returns it, but no view changes.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads the model, so the pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
