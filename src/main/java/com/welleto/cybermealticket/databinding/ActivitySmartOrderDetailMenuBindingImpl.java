/*
 * Connects the menu detail screen to SmartOrderMenuDetailViewModel: it shows the menu name, the
 * current count and the comma-formatted current price, and forwards five button clicks to the view
 * model. Each change source sets one bit in mDirtyFlags: 0x1 for the count LiveData, 0x2 for the
 * price LiveData, 0x4 for a new view model and 0x8 for full invalidation. requestRebind then leads
 * to executeBindings, which recomputes and writes only the texts whose mask overlaps those bits.
 * Count and price are observed through local slots 0 and 1, so their changes return through
 * onFieldChange. Clicks travel through numbered OnClickListener objects into
 * _internalCallbackOnClick, which reads the view model at click time.
 */
package com.welleto.cybermealticket.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.BR;
import com.welleto.cybermealticket.R;

public class ActivitySmartOrderDetailMenuBindingImpl extends ActivitySmartOrderDetailMenuBinding implements com.welleto.cybermealticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that carry an id but no binding expression to slots 9 to 13. Slot 0 holds the
        // root and slots 1 to 8 hold the views with binding expressions, and the constructor reads
        // all of them from one array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.basket_button, 9);
        sViewsWithIds.put(R.id.basket_number_textView, 10);
        sViewsWithIds.put(R.id.menu_thumbnail_imageView, 11);
        sViewsWithIds.put(R.id.option_linearLayout, 12);
        sViewsWithIds.put(R.id.menu_recyclerView, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageButton mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageButton mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    /**
     * The array size 14 covers slots 0 to 13: the root, eight bound views and the five id-mapped
     * views listed in sViewsWithIds.
     */
    public ActivitySmartOrderDetailMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySmartOrderDetailMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, one each for the count and price LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Each bound view has its tag cleared once it has been located, and setRootTag then marks
        // root as belonging to this binding.
        this.backButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.welleto.cybermealticket.generated.callback.OnClickListener(this, 4);
        mCallback15 = new com.welleto.cybermealticket.generated.callback.OnClickListener(this, 5);
        mCallback12 = new com.welleto.cybermealticket.generated.callback.OnClickListener(this, 2);
        mCallback13 = new com.welleto.cybermealticket.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.welleto.cybermealticket.generated.callback.OnClickListener(this, 1);
        // Requests the first bind. The 0x8 bit it sets makes every section run, because each of
        // the masks 0xd, 0xe and 0xc includes 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x8 alone already forces every part of
                // executeBindings to run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any recorded change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 16 is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (16 == variableId) {
            setViewModel((com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderMenuDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderMenuDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes the name, count and price sections recompute and re-register the LiveData
            // observers on the new view model. It does not reattach click listeners, which read
            // mViewModel at click time anyway.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for currentCount, 1 for
        // currentPrice.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetCurrentCount((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelGetCurrentPrice((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetCurrentCount(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGetCurrentCount, int fieldId) {
        // Only the whole-object change id sets the flag. Returning true asks the base class to
        // rebind, so a new count leads to a pass with dirtyFlags 0x1 that rewrites only the count
        // text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the count handler, but it sets 0x2 so that only the price text is recomputed.
     */
    private boolean onChangeViewModelGetCurrentPrice(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelGetCurrentPrice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMenuName = null;
        com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderMenuDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelGetCurrentCountViewModelGetCurrentCountGetValueStringJavaLangStringViewModelGetCurrentCount = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelGetCurrentCount = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelGetCurrentPrice = null;
        java.lang.Integer viewModelGetCurrentPriceGetValue = null;
        java.lang.String viewModelGetCurrentPriceViewBindingsMboundView6AndroidRStringCommaNumberViewModelGetCurrentPriceGetValueJavaLangStringMboundView6AndroidRStringCommaNumberViewModelGetCurrentPriceGetValue = null;
        com.welleto.cybermealticket.smartorder.model.Menu viewModelMenu = null;
        java.lang.Integer viewModelGetCurrentCountGetValue = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is count 0x1, view model 0x4 or full 0x8. A count update alone (0x1) runs
            // this block but not the price block, because 0x1 & 0xe is 0.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentCount
                    viewModelGetCurrentCount = viewModel.getCurrentCount();
                }
                // Switches slot 0 to observe this LiveData, or nothing when it is null. That slot
                // routes later changes to onChangeViewModelGetCurrentCount.
                updateLiveDataRegistration(0, viewModelGetCurrentCount);


                // If the view model, the LiveData or its value is null, the value stays null, and
                // safeUnbox turns it into 0, so the count text reads "0".
                if (viewModelGetCurrentCount != null) {
                    // read viewModel.currentCount.getValue()
                    viewModelGetCurrentCountGetValue = viewModelGetCurrentCount.getValue();
                }


                // read String.valueOf(viewModel.currentCount.getValue())
                viewModelGetCurrentCountViewModelGetCurrentCountGetValueStringJavaLangStringViewModelGetCurrentCount = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelGetCurrentCountGetValue));
            }
            // Mask 0xe is price 0x2, view model 0x4 or full 0x8.
            if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.currentPrice
                    viewModelGetCurrentPrice = viewModel.getCurrentPrice();
                }
                // Slot 1 routes later price changes to onChangeViewModelGetCurrentPrice.
                updateLiveDataRegistration(1, viewModelGetCurrentPrice);


                // The value may stay null and is passed as it is to the comma_number string,
                // formatted with mboundView6's resources.
                if (viewModelGetCurrentPrice != null) {
                    // read viewModel.currentPrice.getValue()
                    viewModelGetCurrentPriceGetValue = viewModelGetCurrentPrice.getValue();
                }


                // read @string/comma_number(viewBindings.mboundView6, viewModel.currentPrice.getValue())
                viewModelGetCurrentPriceViewBindingsMboundView6AndroidRStringCommaNumberViewModelGetCurrentPriceGetValueJavaLangStringMboundView6AndroidRStringCommaNumberViewModelGetCurrentPriceGetValue = mboundView6.getResources().getString(R.string.comma_number, viewModelGetCurrentPriceGetValue);
            }
            // Mask 0xc: the menu name depends only on the view model and on neither LiveData, so
            // count or price updates alone never rewrite it.
            if ((dirtyFlags & 0xcL) != 0) {


                if (viewModel != null) {
                    // read viewModel.menu
                    viewModelMenu = viewModel.getMenu();
                }
                // A null view model or menu leaves the name null, and setText receives that null.
                if (viewModelMenu != null) {
                    // read viewModel.menu.name
                    viewModelMenuName = viewModelMenu.getName();
                }
            }
        }
        // Listeners are set only when the full-invalidation bit is present, that is, on the first
        // bind and after any invalidateAll. The listener objects never change, so other passes
        // skip this.
        if ((dirtyFlags & 0x8L) != 0) {

            this.backButton.setOnClickListener(mCallback11);
            this.mboundView3.setOnClickListener(mCallback12);
            this.mboundView5.setOnClickListener(mCallback13);
            this.mboundView7.setOnClickListener(mCallback14);
            this.mboundView8.setOnClickListener(mCallback15);
        }
        // Each write uses the same mask as its compute block, so a text is written only in a pass
        // where its value was recomputed. Otherwise the local would still hold null.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMenuName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelGetCurrentCountViewModelGetCurrentCountGetValueStringJavaLangStringViewModelGetCurrentCount);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelGetCurrentPriceViewBindingsMboundView6AndroidRStringCommaNumberViewModelGetCurrentPriceGetValueJavaLangStringMboundView6AndroidRStringCommaNumberViewModelGetCurrentPriceGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Reads mViewModel into a local once so the null check and the call use the same
            // reference. A click while no view model is set is ignored.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderMenuDetailViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {





                    viewModel.onClickBackButton();
                }
                break;
            }
            // Source 2 is mboundView3.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderMenuDetailViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.decreaseCount();
                }
                break;
            }
            // Source 3 is mboundView5.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderMenuDetailViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.increaseCount();
                }
                break;
            }
            // Source 4 is mboundView7.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderMenuDetailViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickOrderButton();
                }
                break;
            }
            // Source 5 is mboundView8.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderMenuDetailViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickBasketButton();
                }
                break;

            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentCount
        flag 1 (0x2L): viewModel.currentPrice
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
