/*
 * Fills and wires the store screen from a SmartOrderStoreViewModel. It shows the name of the
 * StoreInfo held in the view model's store LiveData, and forwards clicks on the back, store info
 * and basket controls to the view model. The LiveData is observed through slot 0, so a new store
 * value sets a dirty bit and triggers a rebind without any setter call. executeBindings takes the
 * bits under the lock, updates the name text, and attaches the three click listeners only on a
 * full invalidation.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;

public class ActivitySmartOrderStoreBindingImpl extends ActivitySmartOrderStoreBinding implements com.welleto.cybermealticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without bound expressions are looked up by id, into slots 5 to 8. Slots 1 to
        // 4 hold the bound controls and the name text, found by tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.category_linearLayout, 5);
        sViewsWithIds.put(R.id.menu_swipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.menu_recyclerView, 7);
        sViewsWithIds.put(R.id.basket_count_textView, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;

    public ActivitySmartOrderStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots cover indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySmartOrderStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observation slot, which is used for the
        // store LiveData.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[1]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[7]
            , (SwipeRefreshLayout) bindings[6]
            , (Button) bindings[3]
            , (TextView) bindings[2]
            );
        this.backButton.setTag(null);
        this.basketButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.storeInfoButton.setTag(null);
        this.textKtRobotStoreStoreName.setTag(null);
        // Lets a later bind on this root view return this instance.
        setRootTag(root);
        // listeners
        mCallback5 = new com.welleto.cybermealticket.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.welleto.cybermealticket.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.welleto.cybermealticket.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) on its own passes both the 0x7 and 0x4 tests, so a full
                // invalidation refreshes the name and reattaches the listeners.
                mDirtyFlags = 0x4L;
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
        if (16 == variableId) {
            setViewModel((com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderStoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderStoreViewModel ViewModel) {
        // Example: a new view model ORs in 0x2. The next pass meets the 0x7 test, re-reads
        // getStoreData and moves the LiveData registration, but leaves the listeners alone because
        // 0x4 is clear.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGetStoreData((androidx.lifecycle.MutableLiveData<com.welleto.cybermealticket.smartorder.model.StoreInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGetStoreData(androidx.lifecycle.MutableLiveData<com.welleto.cybermealticket.smartorder.model.StoreInfo> ViewModelGetStoreData, int fieldId) {
        // A fieldId of 0 covers the whole LiveData value. Returning true makes ViewDataBinding
        // schedule a rebind, which then sees flag 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.welleto.cybermealticket.smartorder.model.StoreInfo> viewModelGetStoreData = null;
        com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderStoreViewModel viewModel = mViewModel;
        java.lang.String viewModelGetStoreDataNameGetString = null;
        com.welleto.cybermealticket.smartorder.model.StoreInfo viewModelGetStoreDataGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getStoreData()
                    viewModelGetStoreData = viewModel.getStoreData();
                }
                // Registering even a null LiveData matters: it drops the observation of any
                // previous LiveData and starts observing the current one, so slot 0 always tracks
                // the current source.
                updateLiveDataRegistration(0, viewModelGetStoreData);


                // Each link of the chain is null-checked, so a missing view model, LiveData or
                // StoreInfo leaves the name null and the text empty.
                if (viewModelGetStoreData != null) {
                    // read viewModel.getStoreData().getValue()
                    viewModelGetStoreDataGetValue = viewModelGetStoreData.getValue();
                }


                if (viewModelGetStoreDataGetValue != null) {
                    // read viewModel.getStoreData().getValue().getName()
                    viewModelGetStoreDataNameGetString = viewModelGetStoreDataGetValue.getName();
                }
        }
        // The listeners depend on no variable, so they are attached only when flag 0x4 is set,
        // which happens at construction and on invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.backButton.setOnClickListener(mCallback3);
            this.basketButton.setOnClickListener(mCallback5);
            this.storeInfoButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textKtRobotStoreStoreName, viewModelGetStoreDataNameGetString);
        }
    }
    // dispatches clicks by callback id: 1 back, 2 store info, 3 basket
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderStoreViewModel viewModel = mViewModel;
        // The view model is read at click time, so a click before setViewModel, or after it is set
        // to null, does nothing.
        if (viewModel == null) {
            return;
        }
        // A source id that matches no case is ignored.
        switch (sourceId) {
            case 1:
                viewModel.onClickBackButton();
                break;
            case 2:
                viewModel.onClickStoreInfoButton();
                break;
            case 3:
                viewModel.onClickBasketButton();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getStoreData()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
