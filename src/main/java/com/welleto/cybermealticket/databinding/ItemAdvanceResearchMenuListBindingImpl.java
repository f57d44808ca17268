/*
 * Builds the menu-row binding from the four views the layout mapping finds, and keeps dirty flags
 * for its single item variable. setVariable routes variable id 4 to setItem, which stores the
 * item, sets bit 0x1, notifies property 4 and requests a rebind. invalidateAll sets 0x2 instead.
 * The rebind pass takes the flags under the lock and resets them to zero.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.StoreMenuInfo;

/**
 * Binding for item_advance_research_menu_list: one menu row.
 */
public class ItemAdvanceResearchMenuListBindingImpl extends ItemAdvanceResearchMenuListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 hold the three named child views, and slot 0 is reserved for the root
        // LinearLayout.
        sViewsWithIds.put(R.id.check_imageView, 1);
        sViewsWithIds.put(R.id.menuName_textView, 2);
        sViewsWithIds.put(R.id.menuOrigin_textView, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemAdvanceResearchMenuListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 4 covers the root plus the three ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAdvanceResearchMenuListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's mapping tag once the view has been captured in the array.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, so any pending item bit is absorbed into this
                // full invalidation.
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
        // Any other id leaves the item untouched and reports false.
        if (4 == variableId) {
            setItem((StoreMenuInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable StoreMenuInfo Item) {
        this.mItem = Item;
        // The bit is OR-ed under the lock, so a concurrent flag reset cannot drop it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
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
