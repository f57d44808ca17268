/*
 * Connects the order screen to SmartOrderOrderViewModel: it shows the store name and the
 * comma-formatted basket total, and sends clicks on the store info button and the menu fold row to
 * the view model. Nothing on the view model is observed, because there are no local field slots
 * and onFieldChange always returns false. Both texts are therefore recomputed only when
 * setViewModel (flag 0x1) or invalidateAll (flag 0x2) leads to executeBindings. Code that changes
 * the basket or store must set the view model again or invalidate the binding for these texts to
 * refresh. Clicks reach the view model through numbered OnClickListener objects handled in
 * _internalCallbackOnClick.
 */
package com.welleto.cybermealticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.R;

public class ActivitySmartOrderOrderBindingImpl extends ActivitySmartOrderOrderBinding implements com.welleto.cybermealticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 24 hold views found by id alone. Slots 0 to 4 hold the root and the views
        // marked for binding, including orderMenuFoldLinearLayout at slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 5);
        sViewsWithIds.put(R.id.order_menu_summary_textView, 6);
        sViewsWithIds.put(R.id.order_menu_fold_imageView, 7);
        sViewsWithIds.put(R.id.basket_menu_recyclerView, 8);
        sViewsWithIds.put(R.id.method_radioGroup, 9);
        sViewsWithIds.put(R.id.robot_radioButton, 10);
        sViewsWithIds.put(R.id.robot_linearLayout, 11);
        sViewsWithIds.put(R.id.default_spot_linearLayout, 12);
        sViewsWithIds.put(R.id.default_spot_textView, 13);
        sViewsWithIds.put(R.id.destination_button, 14);
        sViewsWithIds.put(R.id.set_spot_linearLayout, 15);
        sViewsWithIds.put(R.id.building_spinner, 16);
        sViewsWithIds.put(R.id.floor_spinner, 17);
        sViewsWithIds.put(R.id.spot_spinner, 18);
        sViewsWithIds.put(R.id.save_destination_button, 19);
        sViewsWithIds.put(R.id.robot_info_title_textView, 20);
        sViewsWithIds.put(R.id.robot_info_content_1_textView, 21);
        sViewsWithIds.put(R.id.robot_info_content_2_textView, 22);
        sViewsWithIds.put(R.id.memo_editText, 23);
        sViewsWithIds.put(R.id.order_button, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    public ActivitySmartOrderOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots cover indices 0 through 24, the highest one used by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySmartOrderOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, matching the onFieldChange that handles nothing.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.Spinner) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.EditText) bindings[23]
            , (android.widget.RadioGroup) bindings[9]
            , (android.widget.Button) bindings[24]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Spinner) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // orderMenuFoldLinearLayout sits in a marked slot (3), so, like the private bound views,
        // its tag is cleared once it has been located.
        this.orderMenuFoldLinearLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.welleto.cybermealticket.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.welleto.cybermealticket.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone still recomputes both texts, since their mask 0x3 includes it.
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
        // Only variable id 16 is accepted. Other ids return false and change nothing.
        if (16 == variableId) {
            setViewModel((com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 recomputes the store name and total on the next pass without reattaching
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because no LiveData or observable is ever registered, so there is nothing
        // to route.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change during the pass is kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStoreItemStoreName = null;
        int viewModelGetBasketMenuTotalPrice = 0;
        java.lang.String viewBindingsMboundView4AndroidRStringCommaNumberViewModelGetBasketMenuTotalPriceJavaLangStringMboundView4AndroidRStringCommaNumberViewModelGetBasketMenuTotalPrice = null;
        com.welleto.cybermealticket.model.StoreItem viewModelStoreItem = null;
        com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderOrderViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the total stays 0 and the store item stays null, so the
                // text shows 0 formatted through comma_number and the name is set to null.
                if (viewModel != null) {
                    // read viewModel.getBasketMenuTotalPrice()
                    viewModelGetBasketMenuTotalPrice = viewModel.getBasketMenuTotalPrice();
                    // read viewModel.storeItem
                    viewModelStoreItem = viewModel.getStoreItem();
                }


                // read @string/comma_number(viewBindings.mboundView4, viewModel.getBasketMenuTotalPrice())
                viewBindingsMboundView4AndroidRStringCommaNumberViewModelGetBasketMenuTotalPriceJavaLangStringMboundView4AndroidRStringCommaNumberViewModelGetBasketMenuTotalPrice = mboundView4.getResources().getString(R.string.comma_number, viewModelGetBasketMenuTotalPrice);


                // A null store item also leaves the name null.
                if (viewModelStoreItem != null) {
                    // read viewModel.storeItem.storeName
                    viewModelStoreItemStoreName = viewModelStoreItem.getStoreName();
                }
        }
        // Uses the same 0x3 mask as the compute block, so both texts are written only in a pass
        // where they were just recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelStoreItemStoreName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewBindingsMboundView4AndroidRStringCommaNumberViewModelGetBasketMenuTotalPriceJavaLangStringMboundView4AndroidRStringCommaNumberViewModelGetBasketMenuTotalPrice);
        }
        // Listeners are attached only under the full-invalidation bit, which the constructor sets.
        // setViewModel does not reattach them because the callbacks read mViewModel at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView2.setOnClickListener(mCallback9);
            this.orderMenuFoldLinearLayout.setOnClickListener(mCallback10);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // mViewModel is read once into a local so the check and the call use one reference. A
            // click before a view model is set does nothing.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderOrderViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    viewModel.onClickStoreInfoButton();
                }
                break;
            }
            // Source 2 is orderMenuFoldLinearLayout and goes to onClickFoldMenuButton.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderOrderViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickFoldMenuButton();
                }
                break;

            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
