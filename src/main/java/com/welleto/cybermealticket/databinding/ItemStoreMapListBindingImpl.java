/*
 * Binds a StoreMapData to a map list row: a name, a bookmark checkbox, and a category line that is
 * hidden when the category is null. setStore and invalidateAll set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings swaps the bits out, reads the store once, and
 * writes all four views when bit 0x1 or 0x2 was set. All four views are found by binding tags, so
 * no id map is needed.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welleto.cybermealticket.store.model.StoreMapData;

public class ItemStoreMapListBindingImpl extends ItemStoreMapListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null map means no view is looked up by id; mapBindings fills four slots from tags alone.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public ItemStoreMapListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemStoreMapListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, 1 the name, 2 the category text and 3 the checkbox.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (CheckBox) bindings[3]
            , (TextView) bindings[1]
            );
        this.contentLayout.setTag(null);
        this.descriptionTextView.setTag(null);
        this.favoriteCheckBox.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
        // The first pass runs with no store, so the name is null, the checkbox unchecked and the
        // category line GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 requests a full rebind; assigning it replaces the all-ones start value.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 11 is the binding id of the "store" variable
        if (11 == variableId) {
            // 11 is the store id also sent by notifyPropertyChanged; a value that is not a
            // StoreMapData makes the cast throw.
            setStore((StoreMapData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStore(StoreMapData Store) {
        this.mStore = Store;
        synchronized(this) {
            // Bit 0x1 marks a new store and is set under the same lock that executeBindings uses
            // to read and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed field by field, so only a new store or invalidateAll refreshes the
        // row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing while holding the lock means a store set during this pass gets its own
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // store.categoryName != null ? View.VISIBLE : View.GONE
        int storeCategoryNameJavaLangObjectNullViewVISIBLEViewGONE = 0;
        // store
        StoreMapData Store = mStore;
        // store.bookmark
        boolean storeBookmark = false;
        // store.name
        String storeName = null;
        // store.categoryName
        String storeCategoryName = null;
        // store.categoryName != null
        boolean storeCategoryNameJavaLangObjectNull = false;
        // store != null
        boolean storeJavaLangObjectNull = false;

        // The null test on categoryName runs outside the store check, so a null store also yields
        // a null category and a hidden line.
        if ((dirtyFlags & 0x3L) != 0) {
                // store != null
                storeJavaLangObjectNull = (Store) != (null);
                if (storeJavaLangObjectNull) {
                    // read store.bookmark
                    storeBookmark = Store.isBookmark();
                    // read store.name
                    storeName = Store.getName();
                    // read store.categoryName
                    storeCategoryName = Store.getCategoryName();
                }
                // store.categoryName != null
                storeCategoryNameJavaLangObjectNull = (storeCategoryName) != (null);
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x8 and 0x4 note which side of the category test was taken, in the local
                // copy only.
                if(storeCategoryNameJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read store.categoryName != null ? View.VISIBLE : View.GONE
                storeCategoryNameJavaLangObjectNullViewVISIBLEViewGONE = ((storeCategoryNameJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionTextView, storeCategoryName);
            // Example: a null categoryName gives GONE, so the line takes no space; any non-null
            // value gives VISIBLE.
            this.descriptionTextView.setVisibility(storeCategoryNameJavaLangObjectNullViewVISIBLEViewGONE);
            CompoundButtonBindingAdapter.setChecked(this.favoriteCheckBox, storeBookmark);
            TextViewBindingAdapter.setText(this.nameTextView, storeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
