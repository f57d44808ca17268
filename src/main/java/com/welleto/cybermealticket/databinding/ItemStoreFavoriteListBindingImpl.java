/*
 * Writes one StoreItem's name, inline message and address into a favorites row, and sets its
 * checkbox from the bookmark flag. State changes set bits in mDirtyFlags under the object lock,
 * 0x1 for a new store and 0x2 for a full invalidate, and then request a rebind. executeBindings
 * swaps the bits out, reads the store once and writes all four bound views when either bit is set.
 * The store image view is found through sViewsWithIds and handed to the super class, but it is
 * never written here.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.StoreItem;

public class ItemStoreFavoriteListBindingImpl extends ItemStoreFavoriteListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image view is found by its id and placed in slot 5, which is why mapBindings is asked
     * for 6 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.store_imageView, 5);
    }

    public ItemStoreFavoriteListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemStoreFavoriteListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is 0 root layout, 1 name, 2 description, 3 checkbox, 4 address, 5 image; the
        // super constructor's parameter order differs, so each cast must keep its index.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (CheckBox) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            );
        // Only the root and the tagged views have their tags cleared; the image view, found by id,
        // is left alone.
        this.addressTextView.setTag(null);
        this.contentLayout.setTag(null);
        this.descriptionTextView.setTag(null);
        this.favoriteCheckBox.setTag(null);
        this.nameTextView.setTag(null);
        setRootTag(root);
        // Seeds bit 0x2 so the first pass fills the views even with no store: the texts become
        // null and the checkbox is unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // 11 is the store id that setStore also sends to notifyPropertyChanged; a value that
            // is not a StoreItem makes the cast throw.
            setStore((StoreItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStore(StoreItem Store) {
        this.mStore = Store;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from an earlier invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so only setStore or invalidateAll trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock lets a concurrent setStore leave its bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // store
        StoreItem Store = mStore;
        // store.bookmark
        boolean storeBookmark = false;
        // store.inlineMsg
        String storeInlineMsg = null;
        // store.storeAddress
        String storeStoreAddress = null;
        // store.storeName
        String storeStoreName = null;
        // store != null
        boolean storeJavaLangObjectNull = false;

        // Either 0x1 or 0x2 selects a full read; a null store keeps every local at its default.
        if ((dirtyFlags & 0x3L) != 0) {
                // store != null
                storeJavaLangObjectNull = (Store) != (null);
                if (storeJavaLangObjectNull) {
                    // read store.bookmark
                    storeBookmark = Store.isBookmark();
                    // read store.inlineMsg
                    storeInlineMsg = Store.getInlineMsg();
                    // read store.storeAddress
                    storeStoreAddress = Store.getStoreAddress();
                    // read store.storeName
                    storeStoreName = Store.getStoreName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.addressTextView, storeStoreAddress);
            TextViewBindingAdapter.setText(this.descriptionTextView, storeInlineMsg);
            // storeBookmark stays false when the store is null, so a cleared row shows an
            // unchecked box.
            CompoundButtonBindingAdapter.setChecked(this.favoriteCheckBox, storeBookmark);
            TextViewBindingAdapter.setText(this.nameTextView, storeStoreName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
