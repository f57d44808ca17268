/*
 * Locates the views of activity_register_type_select once, at construction, and hands them to the
 * abstract parent. The layout has no bound expressions, so a rebind only clears a dirty flag.
 * mapBindings fills an array in which slot 0 is the root and the other slots come from
 * sViewsWithIds. The private constructor then casts those slots into the parent's argument order.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the instance lock.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

public class ActivityRegisterTypeSelectBindingImpl extends ActivityRegisterTypeSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must agree with the casts in the private constructor. For example,
        // R.id.buttonBack maps to slot 2, which is cast to ImageButton and passed as the first
        // view. Changing a number here without changing the cast puts another view in the field,
        // or throws ClassCastException if the view's type differs.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 1);
        sViewsWithIds.put(R.id.buttonBack, 2);
        sViewsWithIds.put(R.id.textViewNavTitle, 3);
        sViewsWithIds.put(R.id.choice_msg, 4);
        sViewsWithIds.put(R.id.constraintLayoutContent, 5);
        sViewsWithIds.put(R.id.constraintLayoutQR, 6);
        sViewsWithIds.put(R.id.imageViewQR, 7);
        sViewsWithIds.put(R.id.textViewQR, 8);
        sViewsWithIds.put(R.id.constraintLayoutSchool, 9);
        sViewsWithIds.put(R.id.imageView22, 10);
        sViewsWithIds.put(R.id.choice3, 11);
        sViewsWithIds.put(R.id.textViewLine3, 12);
        sViewsWithIds.put(R.id.constraintLayoutPersonal, 13);
        sViewsWithIds.put(R.id.imageView21, 14);
        sViewsWithIds.put(R.id.choice, 15);
        sViewsWithIds.put(R.id.textViewLine, 16);
        sViewsWithIds.put(R.id.constraintLayoutCompany, 17);
        sViewsWithIds.put(R.id.imageView24, 18);
        sViewsWithIds.put(R.id.choice2, 19);
        sViewsWithIds.put(R.id.textViewLine2, 20);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityRegisterTypeSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: the root in slot 0 plus the twenty mapped ids, numbered 1 to 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterTypeSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing in the layout is observed.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (TextView) bindings[15]
            , (TextView) bindings[19]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[13]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[14]
            , (ImageView) bindings[10]
            , (ImageView) bindings[18]
            , (ImageView) bindings[7]
            , (TextView) bindings[16]
            , (TextView) bindings[20]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find the root. setRootTag then links the
        // root view to this binding so that it can later be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the dirty flag and schedules a pass, so hasPendingBindings is true until the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's all-ones starting value with the single flag this layout
                // uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Because no variable ever sets a flag, only invalidateAll can make this true again
            // after a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted while storing nothing, since the layout has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered for observation, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so the pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
