/*
 * Renders one store-menu row by mapping the layout's six views and tracking stale parts in a bit
 * mask. setMenu and invalidateAll only set dirty bits and request a rebind. The actual view writes
 * happen later in executeBindings, which reads and clears the mask under the same lock and then
 * fills in the menu's name, formatted price and optional discount price. The thumbnail and sold
 * overlay are looked up but never written here.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.welleto.cybermealticket.BR;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.model.Menu;
import static androidx.databinding.ViewDataBinding.safeUnbox;

public class ViewSmartOrderStoreRecyclerItemBindingImpl extends ViewSmartOrderStoreRecyclerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have ids but no binding expressions, keyed to their slots in the six-entry
     * bindings array: the thumbnail at 4 and the sold overlay at 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.thumbnail_imageView, 4);
        sViewsWithIds.put(R.id.sold_overlay_view, 5);
    }
    private final FrameLayout mboundView0;
    private final TextView mboundView3;

    public ViewSmartOrderStoreRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewSmartOrderStoreRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (ImageView) bindings[4]
            );
        // Clears the binding tags left on these views by inflation, now that the views are held in
        // fields.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameTextView.setTag(null);
        this.priceTextView.setTag(null);
        setRootTag(root);
        // Marks every part dirty, so the first executeBindings fills all views even if setMenu is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 stands for the whole layout. executeBindings tests the mask 0x3, so this bit
            // alone refreshes every bound view.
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
        // Returns false for any other variable id, so a generic caller can tell this layout does
        // not declare it.
        if (BR.menu == variableId) {
            setMenu((Menu) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setMenu(Menu menu) {
        this.mMenu = menu;
        synchronized(this) {
            // Bit 0x1 marks the menu as changed. The lock keeps this update from racing with
            // executeBindings clearing the mask.
            mDirtyFlags |= 0x1L;
        }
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
            // Copies the dirty bits and resets them in one locked step. A setMenu that arrives
            // during the view updates therefore schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Menu menu = mMenu;
        String menuName = null;
        String menuPrice = null;
        Integer menuDiscountPrice = null;
        String menuDiscountPriceText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null menu all three texts stay null, which clears the row's text views and
            // hides the discount view.
            if (menu != null) {
                menuName = menu.getName();
                // safeUnbox turns a null price into 0, so the price view shows a formatted zero
                // instead of failing.
                menuPrice = priceTextView.getResources().getString(R.string.comma_number, safeUnbox(menu.getPrice()));
                menuDiscountPrice = menu.getDiscountPrice();
            }
            // A discount price of null or 0 leaves the discount text null. For example, a discount
            // of 4500 is formatted and its view shown, while 0 hides the view.
            if (menuDiscountPrice != null && menuDiscountPrice != 0) {
                menuDiscountPriceText = mboundView3.getResources().getString(R.string.comma_number, safeUnbox(menuDiscountPrice));
            }
            TextViewBindingAdapter.setText(this.nameTextView, menuName);
            TextViewBindingAdapter.setText(this.priceTextView, menuPrice);
            TextViewBindingAdapter.setText(this.mboundView3, menuDiscountPriceText);
            this.mboundView3.setVisibility(menuDiscountPriceText != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows the mask to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
