/*
 * Writes the bound Category's name onto the category row's Button, which is both the root view and
 * the only mapped view. setCategory sets dirty bit 0x1 and invalidateAll sets 0x2, and each
 * requests a rebind. executeBindings clears the flags under the lock and sets the button text
 * whenever either bit was present. No views are looked up by id, since the only view is the root
 * itself.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.welleto.cybermealticket.BR;
import com.welleto.cybermealticket.smartorder.model.Category;

public class ViewSmartOrderStoreCategoryRecyclerItemBindingImpl extends ViewSmartOrderStoreCategoryRecyclerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, because the root Button is the only view the binding needs.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public ViewSmartOrderStoreCategoryRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A single slot: index 0 is the root, which is also the Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewSmartOrderStoreCategoryRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[0]
            );
        // The tag is cleared on categoryButton itself, because the root is the Button and no
        // separate root field exists.
        this.categoryButton.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2, so the first pass sets the button text even with no category;
        // that text is null.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the category id is recognised; other ids return false.
        if (BR.category == variableId) {
            setCategory((Category) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCategory(Category category) {
        this.mCategory = category;
        synchronized(this) {
            // OR keeps a pending 0x2 bit; right after construction, setting a category makes the
            // flags 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified immediately, and the button text follows on the requested rebind.
        notifyPropertyChanged(BR.category);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Category category = mCategory;
        String categoryName = null;
        // Either the category bit or the invalidate-all bit triggers the write; with flags of 0,
        // the button keeps its current text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (category != null) {
                categoryName = category.getName();
            }
            // Also runs for a null category, which sets the button text to null.
            TextViewBindingAdapter.setText(this.categoryButton, categoryName);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
