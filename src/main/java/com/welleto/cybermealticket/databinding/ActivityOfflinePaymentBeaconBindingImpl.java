/*
 * Binds a UserInfoRecord's employee name to the beacon screen's text view and exposes the back
 * button and QR image. setUserInfo or setVariable stores the record, sets dirty bit 0x1 and
 * schedules a pass, while invalidateAll sets bit 0x2. executeBindings snapshots and clears both
 * bits under the lock and reads mUserInfo. When either bit was set, it writes getEmpName into the
 * text view.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.UserInfoRecord;

/**
 * Binding for activity_offline_payment_beacon: shows the user's name and the payment QR code.
 */
public class ActivityOfflinePaymentBeaconBindingImpl extends ActivityOfflinePaymentBeaconBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is absent because the name text view has no id. mapBindings reaches it through
        // its binding tag, so the id-mapped views start at 2.
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.qr_imageView, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ActivityOfflinePaymentBeaconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, the name text view, the back button and the QR image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityOfflinePaymentBeaconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[2]
            , (ImageView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Clears the text view's binding tag once it is captured in mboundView1.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means "rebind everything", kept separate from 0x1, which setUserInfo
                // uses.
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
        // Id 15 is the one this binding uses for userInfo, and setUserInfo notifies with the same
        // id. Any other id returns false.
        if (15 == variableId) {
            setUserInfo((UserInfoRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable UserInfoRecord UserInfo) {
        // Stored before the flag is set, so the pass that reads mUserInfo sees this record.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that property 15 changed, before the rebind
        // is queued.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and zeroes the flags under the lock, so a setUserInfo that arrives during
            // this pass sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserInfoRecord userInfo = mUserInfo;
        String userInfoEmpName = null;

        // The mask 0x3 covers both setUserInfo (0x1) and invalidateAll (0x2). For example, after
        // only setUserInfo the flags equal 0x1 and 0x1 & 0x3 is non-zero, so the name is reread.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null record leaves userInfoEmpName null, and the text view is then cleared
                // rather than left showing the old name.
                if (userInfo != null) {
                    // read userInfo.empName
                    userInfoEmpName = userInfo.getEmpName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, userInfoEmpName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
