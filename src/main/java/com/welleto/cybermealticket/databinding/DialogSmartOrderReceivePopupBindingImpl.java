/*
 * Puts the smart-order popup's root LinearLayout and four text views, found by id, into the typed
 * fields, and holds the view model without binding anything from it. executeBindings only clears
 * the dirty state, so every pass, including the one the constructor's invalidateAll schedules,
 * leaves the views untouched.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderReceiveViewModel;

public class DialogSmartOrderReceivePopupBindingImpl extends DialogSmartOrderReceivePopupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These four ids fill slots 1 to 4 and the root fills slot 0, which is why five slots are
        // requested below.
        sViewsWithIds.put(R.id.timer_textView, 1);
        sViewsWithIds.put(R.id.tray_textView, 2);
        sViewsWithIds.put(R.id.pin_textView, 3);
        sViewsWithIds.put(R.id.confirm_button, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogSmartOrderReceivePopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogSmartOrderReceivePopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
        // Id 16 selects the view model; any other id returns false.
        if (16 == variableId) {
            setViewModel((SmartOrderReceiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SmartOrderReceiveViewModel ViewModel) {
        // Only the reference is stored: no dirty bit is set and no rebind is requested, which
        // matches executeBindings reading nothing from it.
        this.mViewModel = ViewModel;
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
     * invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
