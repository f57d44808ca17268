/*
 * Builds the activity_mobile_emp_no_card binding. It maps the root and seventeen id-bearing views
 * into slots and passes them to the parent, reordered to match the parent's parameter list. One
 * dirty flag is kept under the instance lock. The layout declares no variables or observable
 * fields, so a rebind only clears that flag; this class never updates the views.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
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
 * Binding for activity_mobile_emp_no_card: QR code, timer and point choices.
 */
public class ActivityMobileEmpNoCardBindingImpl extends ActivityMobileEmpNoCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slot indexes, numbered in layout order from buttonClose at 1 to
        // buttonChargePoint at 17. Slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonClose, 1);
        sViewsWithIds.put(R.id.constraintLayoutQROutline, 2);
        sViewsWithIds.put(R.id.imageViewQR, 3);
        sViewsWithIds.put(R.id.constraintLayoutTimeOut, 4);
        sViewsWithIds.put(R.id.textViewRefreshBarcode, 5);
        sViewsWithIds.put(R.id.textViewTimer, 6);
        sViewsWithIds.put(R.id.constraintLayoutCompanyPoint, 7);
        sViewsWithIds.put(R.id.imageButtonCompanyPointCheck, 8);
        sViewsWithIds.put(R.id.textViewCompanyPointTitle, 9);
        sViewsWithIds.put(R.id.textViewCompanyPointTotal, 10);
        sViewsWithIds.put(R.id.constraintLayoutOlivePoint, 11);
        sViewsWithIds.put(R.id.imageButtonOlivePointCheck, 12);
        sViewsWithIds.put(R.id.textViewOlivePointTotal, 13);
        sViewsWithIds.put(R.id.constraintLayoutChargeRequest, 14);
        sViewsWithIds.put(R.id.textViewChargeRequestMsg, 15);
        sViewsWithIds.put(R.id.buttonKioskCharge, 16);
        sViewsWithIds.put(R.id.buttonChargePoint, 17);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMobileEmpNoCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 18 slots: the root plus the 17 ids above. Adding an id to the map means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMobileEmpNoCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ. For example, buttonChargePoint is slot 17 but is
        // passed first, and textViewTimer is slot 6 but is passed last. Each cast must pair a slot
        // with its own parameter position, because many of these types repeat.
        super(bindingComponent, root, 0
            , (Button) bindings[17]
            , (ImageButton) bindings[1]
            , (Button) bindings[16]
            , (ConstraintLayout) bindings[14]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[12]
            , (ImageView) bindings[3]
            , (TextView) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's own tag before setRootTag associates this binding with the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set all bits, so this lowers the flags to 1 and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use for their
            // writes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for every variable id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is watched, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; hasPendingBindings stays false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
