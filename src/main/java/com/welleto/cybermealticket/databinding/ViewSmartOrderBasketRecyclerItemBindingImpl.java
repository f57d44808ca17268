/*
 * Binds a Menu to the basket row: the name, the purchase count and the formatted calculated price
 * go into three text views that have no ids. The buttons, image and option list are only exposed
 * as handles. setMenu stores the menu and sets bit 0x1, invalidateAll sets bit 0x2, and either bit
 * makes executeBindings recompute all three strings. The flags are swapped out under the instance
 * lock before work begins, so a change that arrives during a rebind sets bits again and queues
 * another pass.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.welleto.cybermealticket.BR;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.model.Menu;

public class ViewSmartOrderBasketRecyclerItemBindingImpl extends ViewSmartOrderBasketRecyclerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 go to the three text views that have no id, so the ids start at 4 and the
        // array needs 9 slots, 0 through 8.
        sViewsWithIds.put(R.id.thumbnail_imageView, 4);
        sViewsWithIds.put(R.id.basket_menu_option_recyclerView, 5);
        sViewsWithIds.put(R.id.minus_button, 6);
        sViewsWithIds.put(R.id.add_button, 7);
        sViewsWithIds.put(R.id.delete_button, 8);
    }
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    public ViewSmartOrderBasketRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewSmartOrderBasketRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[7]
            , (RecyclerView) bindings[5]
            , (ImageButton) bindings[8]
            , (Button) bindings[6]
            , (ImageView) bindings[4]
            );
        // Slot 0 is the row root and slots 1 to 3 are the text views filled in executeBindings;
        // each tag is cleared once mapping is done.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses 0x2 rather than 0x1 so a full refresh stays distinct from a menu change, though
            // both fall under the 0x3 mask.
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
        // Routes the generic menu variable id to the typed setter; any other id is left unset and
        // reported with false.
        if (BR.menu == variableId) {
            // A value that is not a Menu throws ClassCastException here.
            setMenu((Menu) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMenu(Menu menu) {
        // The field is written before the flag, so the next rebind reads the new menu.
        this.mMenu = menu;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that the menu property changed before the rebind is
        // queued.
        notifyPropertyChanged(BR.menu);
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
            // Copies and clears the flags in one locked step, so a concurrent setMenu is not lost:
            // it sets a fresh bit that triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Menu menu = mMenu;
        String menuName = null;
        String menuCount = null;
        String menuPrice = null;
        // 0x3 covers both the menu bit and the full-refresh bit; with neither set, the views are
        // left as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null menu leaves all three strings null, which empties the text views rather than
            // skipping them.
            if (menu != null) {
                menuName = menu.getName();
                // The count gets a fixed suffix by string concatenation; for a count of 2 the text
                // is 2 followed by that suffix.
                menuCount = menu.getPurchaseCount() + "개";
                // Formats the calculated price with the comma_number string resource, taking the
                // resources from the view being set.
                menuPrice = mboundView3.getResources().getString(R.string.comma_number, menu.getCalculatedPrice());
            }
            TextViewBindingAdapter.setText(this.mboundView1, menuName);
            TextViewBindingAdapter.setText(this.mboundView2, menuCount);
            TextViewBindingAdapter.setText(this.mboundView3, menuPrice);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
