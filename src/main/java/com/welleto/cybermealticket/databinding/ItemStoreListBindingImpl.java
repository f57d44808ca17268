/*
 * Fills a store list row from one StoreItem: name, inline message and address text, plus a
 * checkbox set from the bookmark flag. setStore or invalidateAll set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings takes and clears those bits, reads the store's
 * getters once, and writes the four views if bit 0x1 or 0x2 was present. The image view is looked
 * up by id and passed to the super class only; it gets no value here.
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

public class ItemStoreListBindingImpl extends ItemStoreListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * store_imageView is located by id into slot 5, making six slots in all for mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.store_imageView, 5);
    }

    public ItemStoreListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemStoreListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts rely on slot indices 0 root, 1 name, 2 description, 3 checkbox, 4 address and
        // 5 image, not on the parameter order.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            , (CheckBox) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[5]
            );
        this.addressTextView.setTag(null);
        this.contentLayout.setTag(null);
        this.descriptionTextView.setTag(null);
        this.favoriteCheckBox.setTag(null);
        this.nameTextView.setTag(null);
        // setRootTag ties the root view back to this binding, so later lookups on that view find
        // this instance.
        setRootTag(root);
        // Until a store is set, the first pass writes null text and an unchecked box.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means invalidate everything; writing it outright replaces the all-ones start
                // value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including the all-ones value held before the constructor's
            // invalidateAll.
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
            // Casting throws ClassCastException for a value that is not a StoreItem; unknown ids
            // return false with no state change.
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
            // Setting bit 0x1 under the lock ensures executeBindings sees it in either this pass
            // or the next.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property 11 are told before the rebind runs.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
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

        // With a null store the getters are skipped, and the defaults of false and null flow to
        // the views.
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
        // Views are written only when a bit in 0x3 was taken, so a pass with no changes leaves
        // them alone.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.addressTextView, storeStoreAddress);
            TextViewBindingAdapter.setText(this.descriptionTextView, storeInlineMsg);
            CompoundButtonBindingAdapter.setChecked(this.favoriteCheckBox, storeBookmark);
            TextViewBindingAdapter.setText(this.nameTextView, storeStoreName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
