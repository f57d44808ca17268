/*
 * Holds direct references to the views of the point-container layout and runs a rebind cycle with
 * nothing to bind, since no variables or expressions are bound. The public constructor scans the
 * inflated root once through mapBindings, using sViewsWithIds to place each view that has an id at
 * a fixed slot. The private constructor then hands those slots to the superclass as typed fields.
 * mDirtyFlags is the only mutable state: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

/**
 * Binding for view_my_point_container: user info and point balances.
 */
public class ViewMyPointContainerBindingImpl extends ViewMyPointContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so
        // the ids use 1 through 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutInfo, 1);
        sViewsWithIds.put(R.id.textViewName, 2);
        sViewsWithIds.put(R.id.textViewNickName, 3);
        sViewsWithIds.put(R.id.textViewDepartment, 4);
        sViewsWithIds.put(R.id.imageViewProfileDetail, 5);
        sViewsWithIds.put(R.id.linearLayoutPointContent, 6);
        sViewsWithIds.put(R.id.linearLayoutCompanyPoint, 7);
        sViewsWithIds.put(R.id.textViewCompanyTitle, 8);
        sViewsWithIds.put(R.id.textViewCompanyPoint, 9);
        sViewsWithIds.put(R.id.buttonCompanyPoint, 10);
        sViewsWithIds.put(R.id.constraintLayoutAvailablePoint, 11);
        sViewsWithIds.put(R.id.textViewAvailableTitle, 12);
        sViewsWithIds.put(R.id.textViewAvailablePoint, 13);
        sViewsWithIds.put(R.id.constraintLayoutOlivePoint, 14);
        sViewsWithIds.put(R.id.textViewOlivePoint, 15);
        sViewsWithIds.put(R.id.buttonOlivePoint, 16);
        sViewsWithIds.put(R.id.constraintLayoutMobileCard, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ViewMyPointContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: the root at slot 0 plus the 17 mapped ids. A view added to the map
        // needs this count raised, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ViewMyPointContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable fields are tracked. Each cast must match the view type in the
        // layout, and the argument order must match the superclass constructor's parameters.
        super(bindingComponent, root, 0
            , (Button) bindings[10]
            , (Button) bindings[16]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[14]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[15]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on that same view returns it
        // instead of mapping again.
        setRootTag(root);
        // Replaces the all-ones starting flags with a single bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is due; 0x1 is the lone full-refresh bit.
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
        // This layout declares no variables, so nothing is stored and the result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because there are no bound expressions;
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
