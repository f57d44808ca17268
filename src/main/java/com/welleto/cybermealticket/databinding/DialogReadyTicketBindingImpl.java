/*
 * Fills the ready-ticket dialog's four private text views from the bound TicketItemRecord and
 * routes two clicks to the ReadyTicketViewModel. Dirty bits are 0x1 for a new ticket, 0x2 for a
 * new view model and 0x4 for a full invalidation. executeBindings redraws the texts when 0x1 or
 * 0x4 is set and attaches the click listeners only when 0x4 is set. Clicks pass through the two
 * OnClickListener callbacks into _internalCallbackOnClick, which reads the view model and ticket
 * at click time, so a replaced view model takes effect without a rebind.
 */
package com.welleto.cybermealticket.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.generated.callback.OnClickListener;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.ticket.viewmodel.ReadyTicketViewModel;

public class DialogReadyTicketBindingImpl extends DialogReadyTicketBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The price text and barcode image are found by id in slots 7 and 8; slots 0 to 6 hold the
        // tagged views taken below, nine slots in all.
        sViewsWithIds.put(R.id.price_textView, 7);
        sViewsWithIds.put(R.id.ticket_barcode_imageView, 8);
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public DialogReadyTicketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogReadyTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (TextView) bindings[7]
            , (ImageView) bindings[8]
            );
        this.cancelButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // The second argument is the source id that _internalCallbackOnClick switches on: 1 for
        // the LinearLayout in slot 3, 2 for the cancel button.
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit is set; it alone enables the listener step, and
                // it also passes the 0x5 text mask.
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
        // Ids 14 and 16 are the ones the two setters announce; an unknown id returns false.
        if (14 == variableId) {
            setTicket((TicketItemRecord) variable);
        }
        else if (16 == variableId) {
            setViewModel((ReadyTicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTicket(@Nullable TicketItemRecord Ticket) {
        this.mTicket = Ticket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ReadyTicketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No view reads the view model during executeBindings, so this bit on its own changes
            // nothing on screen, though a rebind is still requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TicketItemRecord ticket = mTicket;
        ReadyTicketViewModel viewModel = mViewModel;
        String paymentTypeText = null;
        String ticketCodeText = null;
        String ticketCode = null;
        boolean payTogether = false;
        String ticketStoreName = null;
        String ticketCreateDate = null;

        // Mask 0x5 rebuilds the texts on a new ticket or a full invalidation, not on a view model
        // change alone. Example: setTicket after the first pass leaves flags at 0x1; 0x1 & 0x5 is
        // nonzero, so the texts refresh, while 0x1 & 0x4 is zero, so the listeners stay as they
        // are.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null ticket every local keeps its default: payTogether false selects the
                // second label, the date and store texts are set to null, and the code text
                // becomes the prefix followed by the word null.
                if (ticket != null) {
                    payTogether = ticket.isPayTogether();
                    ticketStoreName = ticket.getStoreName();
                    ticketCode = ticket.getTicketCode();
                    ticketCreateDate = ticket.getCreateDate();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(payTogether) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Chooses one of two fixed labels by payTogether; the next line puts a fixed label
                // in front of the ticket code.
                paymentTypeText = ((payTogether) ? ("\uac19\uc774\uacb0\uc81c") : ("\ud63c\uc790\uacb0\uc81c"));
                ticketCodeText = "\uacb0\uc81c\ubc88\ud638 " + ticketCode;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on the full pass, because the callbacks look up the
            // current view model and ticket themselves.
            this.cancelButton.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, paymentTypeText);
            TextViewBindingAdapter.setText(this.mboundView2, ticketCreateDate);
            TextViewBindingAdapter.setText(this.mboundView5, ticketStoreName);
            TextViewBindingAdapter.setText(this.mboundView6, ticketCodeText);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                ReadyTicketViewModel viewModel = mViewModel;
                TicketItemRecord ticket = mTicket;
                // A click that arrives before a view model is set is ignored; the ticket is passed
                // even when null, so the handler receives whatever is bound at that moment.
                if (viewModel != null) {
                    viewModel.onClickPaymentButton(ticket);
                }
                break;
            }
            case 2: {
                ReadyTicketViewModel viewModel = mViewModel;
                TicketItemRecord ticket = mTicket;
                if (viewModel != null) {
                    viewModel.onClickCancelButton(ticket);
                }
                break;
            }
        }
    }
    /**
     * Java runs this all-ones initializer before the constructor body, so the constructor's
     * invalidateAll replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
