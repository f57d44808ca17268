/*
 * Supplies the concrete views for ActivityPointBinding by walking the inflated tree once. The
 * public constructor calls mapBindings with room for eight views, and sViewsWithIds places each
 * id-tagged child at a fixed index. The private constructor casts those slots into the parent's
 * fields, records the binding on the root and marks it dirty. There are no variables or
 * observables, so a rebind pass only clears mDirtyFlags.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

public class ActivityPointBindingImpl extends ActivityPointBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.buttonBack, 1);
        sViewsWithIds.put(R.id.companyPointLayout, 2);
        sViewsWithIds.put(R.id.olivePointLayout, 3);
        sViewsWithIds.put(R.id.textViewCompanyPoint, 4);
        sViewsWithIds.put(R.id.textViewOlivePoint, 5);
        sViewsWithIds.put(R.id.buttonCompanyCharge, 6);
        sViewsWithIds.put(R.id.buttonOliveCharge, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityPointBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[7]
            );
        // The root is kept in a private field that the abstract class does not expose. Its tag is
        // cleared before setRootTag stores this binding on the root view.
        this.mboundView0 = (LinearLayout) bindings[0];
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId, although nothing is stored.
        boolean variableSet = true;
            return variableSet;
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
