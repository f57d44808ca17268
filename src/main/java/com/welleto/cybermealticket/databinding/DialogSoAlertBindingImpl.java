/*
 * Fills the alert dialog from one SOAlertData. All five views are collected by tag: slot 0 holds
 * the root, 1 the title, 2 the content, 3 cancel and 4 confirm. setData sets bit 0x1 and
 * invalidateAll sets bit 0x2, and both request a rebind. executeBindings snapshots and clears the
 * flags under the lock, reads the four strings, and applies them together with the cancel button's
 * visibility.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.etc.model.SOAlertData;

/**
 * Binding for dialog_so_alert: title, content and button texts from the alert data; no cancel text
 * hides the cancel button.
 */
public class DialogSoAlertBindingImpl extends DialogSoAlertBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both tables are null because no view is located by id alone; every bound view carries a tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;

    public DialogSoAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover the root, two text views and two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogSoAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // The buttons are also written by expressions, so their tags are cleared like those of the
        // text views.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass runs even before setData. That pass hides the
        // cancel button, because its text is null.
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
            // True while any bit is set, that is, until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The literal 2 is the variable id this binding answers to. setData sends the same number
        // to notifyPropertyChanged, so the two must stay equal.
        if (2 == variableId) {
            setData((SOAlertData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable SOAlertData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for id 2 are told first, then a rebind is queued to redraw the views.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means data set during the write raises a new bit
        // and another pass, not a lost update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SOAlertData data = mData;
        String dataTitle = null;
        String dataContent = null;
        String dataCancelButtonText = null;
        String dataConfirmButtonText = null;
        int dataCancelButtonTextJavaLangObjectNullViewGONEViewVISIBLE = 0;

        // Mask 0x3 matches a setData (0x1), an invalidateAll (0x2), or both.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    dataTitle = data.getTitle();
                    dataContent = data.getContent();
                    dataCancelButtonText = data.getCancelButtonText();
                    // The visibility is chosen from the cancel text alone. If the text is null,
                    // the button gets GONE; any string, even an empty one, gives VISIBLE. So when
                    // data is null, the cancel button is hidden and every text is cleared.
                    dataConfirmButtonText = data.getConfirmButtonText();
                }
                // read data.cancelButtonText == null ? View.GONE : View.VISIBLE
                dataCancelButtonTextJavaLangObjectNullViewGONEViewVISIBLE = ((dataCancelButtonText == null) ? (View.GONE) : (View.VISIBLE));
        }
        // The same mask is tested again to apply the values computed above. A pass with no dirty
        // bits touches no view.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.cancelButton, dataCancelButtonText);
            // Set right after the text, so a later SOAlertData with a cancel label shows the
            // button again.
            this.cancelButton.setVisibility(dataCancelButtonTextJavaLangObjectNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.confirmButton, dataConfirmButtonText);
            TextViewBindingAdapter.setText(this.mboundView1, dataTitle);
            TextViewBindingAdapter.setText(this.mboundView2, dataContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
