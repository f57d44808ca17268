/*
 * Renders an OrderProduct on the order-state menu row. It shows the name, the count with a fixed
 * suffix, and the line total (unit price plus option total, times count), formatted through
 * comma_number. setOrderProduct sets dirty bit 0x1 and invalidateAll sets 0x2; both request a
 * rebind. executeBindings takes and clears the flags under the lock, then rewrites the three texts
 * if either bit was set. The thumbnail and option list views are mapped but not written.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.welleto.cybermealticket.BR;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.smartorder.model.OrderProduct;

public class ViewSmartOrderStateMenuRecyclerItemBindingImpl extends ViewSmartOrderStateMenuRecyclerItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The thumbnail and option list are found by id in slots 4 and 5; slots 0 to 3 are the
        // root and the three text views.
        sViewsWithIds.put(R.id.thumbnail_imageView, 4);
        sViewsWithIds.put(R.id.order_menu_option_recyclerView, 5);
    }
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;

    public ViewSmartOrderStateMenuRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots, matching the indices read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewSmartOrderStateMenuRecyclerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (ImageView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2, so the first pass runs even without a product and leaves the
        // texts null.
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
        // Any id other than orderProduct returns false and leaves the binding untouched.
        if (BR.orderProduct == variableId) {
            setOrderProduct((OrderProduct) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setOrderProduct(OrderProduct orderProduct) {
        this.mOrderProduct = orderProduct;
        synchronized(this) {
            // OR keeps any pending invalidate bit; after construction, setting a product turns 0x2
            // into 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers are told at once, while the texts wait for the requested rebind.
        notifyPropertyChanged(BR.orderProduct);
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
        OrderProduct orderProduct = mOrderProduct;
        String orderProductName = null;
        String orderProductCount = null;
        String orderProductPrice = null;
        // The 0x3 mask matches either the product bit or the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {
            if (orderProduct != null) {
                orderProductName = orderProduct.getName();
                // For example, a count of 3 gives "3" followed by the suffix.
                orderProductCount = orderProduct.getCount() + "개";
                // The total is computed before formatting. For example, a price of 4000, an option
                // total of 500 and a count of 2 give (4000 + 500) * 2 = 9000, which becomes the
                // comma_number argument.
                orderProductPrice = mboundView3.getResources().getString(R.string.comma_number,
                        (orderProduct.getPrice() + orderProduct.getOptionTotalPrice()) * orderProduct.getCount());
            }
            // Runs whether or not the product is null, so a null product sets all three texts to
            // null.
            TextViewBindingAdapter.setText(this.mboundView1, orderProductName);
            TextViewBindingAdapter.setText(this.mboundView2, orderProductCount);
            TextViewBindingAdapter.setText(this.mboundView3, orderProductPrice);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
