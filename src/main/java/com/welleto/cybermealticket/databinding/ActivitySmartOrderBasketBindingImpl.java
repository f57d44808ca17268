/*
 * Wires activity_smart_order_basket to a SmartOrderBasketViewModel. A TextView shows the store
 * item's name, and three views forward taps to the model's back, store info and order handlers.
 * The constructor maps the views, creates three OnClickListener objects with source ids 1 to 3,
 * and calls invalidateAll; setViewModel then adds a flag and requests a rebind. executeBindings
 * takes and clears mDirtyFlags under the lock, then updates only the views whose flags are set.
 * _internalCallbackOnClick dispatches each tap by source id to whatever model is current at that
 * moment.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.generated.callback.OnClickListener;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderBasketViewModel;

public class ActivitySmartOrderBasketBindingImpl extends ActivitySmartOrderBasketBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are not listed here, so mapBindings fills them from the views' binding
        // tags. Slot 0 is the root and slot 5 is the RecyclerView, giving the size of 6 used
        // below.
        sViewsWithIds.put(R.id.basket_menu_recyclerView, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageButton mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final Button mboundView4;
    // listeners
    private final View.OnClickListener mCallback7;
    /**
     * Field names do not follow the source ids: mCallback6 carries id 1, mCallback7 id 2 and
     * mCallback8 id 3.
     */
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;

    public ActivitySmartOrderBasketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySmartOrderBasketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each bound view's marker tag is cleared once mapping is done.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 2);
        // Each listener gets this binding and a source id, and _internalCallbackOnClick switches
        // on that id.
        mCallback8 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 0x2, which attaches the listeners. The text is also written
                // because executeBindings tests 0x3 for it. For example, right after construction
                // the flags are 0x2, 0x2 & 0x3 is nonzero, and the name is read (null while no
                // model is set).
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
        // 16 is the id this binding accepts for its view model. Any other id returns false so that
        // the caller knows it was not handled.
        if (16 == variableId) {
            setViewModel((SmartOrderBasketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SmartOrderBasketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in 0x1 without clearing other flags. If this runs before the first pass, the
            // flags become 0x3 and one pass sets both the listeners and the text.
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id that setVariable accepts, then schedules executeBindings.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not observed as a field. A new store item inside the same model shows only
        // after setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setViewModel during this pass raises
            // a fresh flag for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmartOrderBasketViewModel viewModel = mViewModel;
        String viewModelStoreItemStoreName = null;
        StoreItem viewModelStoreItem = null;

        // Both reads are guarded against null. A missing model or store item leaves the name null,
        // and setText then clears the text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.storeItem
                    viewModelStoreItem = viewModel.getStoreItem();
                }


                if (viewModelStoreItem != null) {
                    // read viewModel.storeItem.storeName
                    viewModelStoreItemStoreName = viewModelStoreItem.getStoreName();
                }
        }
        // Listeners are attached only on flag 0x2. A later setViewModel raises just 0x1, so the
        // listeners stay in place, which works because each tap reads mViewModel at that moment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback7);
            this.mboundView4.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelStoreItemStoreName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        SmartOrderBasketViewModel viewModel;
        boolean viewModelJavaLangObjectNull;



        // Id 1 comes from the view in slot 1, id 2 from slot 3 and id 3 from slot 4. A tap while
        // no model is set does nothing.
        switch(sourceId) {
            case 1: {
                viewModel = mViewModel;
                // True when a model is set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickBackButton();
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickStoreInfoButton();
                }
                break;
            }
            case 3: {
                viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickOrderButton();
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
