/*
 * Builds the concrete binding for fragment_olive_gift_pay_history. The root is the
 * SwipeRefreshLayout itself, so slot 0 serves both the public refreshLayout field and mboundView0,
 * and only recyclerView needs an id slot. No variables exist, so the dirty flags just mark a
 * pending pass until executeBindings clears them.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

public class FragmentOliveGiftPayHistoryBindingImpl extends FragmentOliveGiftPayHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only recyclerView needs an entry; slot 0 is the root, which is the refresh layout.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    @NonNull
    private final SwipeRefreshLayout mboundView0;

    public FragmentOliveGiftPayHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the root plus recyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentOliveGiftPayHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root, which serves as refreshLayout; the same object is stored in
        // mboundView0 below.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (SwipeRefreshLayout) bindings[0]
            );
        this.mboundView0 = (SwipeRefreshLayout) bindings[0];
        // Because refreshLayout and mboundView0 are one view, this clears that view's layout tag;
        // setRootTag then puts this binding on it so a lookup by view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the single pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while the flags are 1 after construction, false once executeBindings has zeroed
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing, as no variables are declared.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears under the lock that invalidateAll uses, so an invalidation after this point stays
        // pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
