/*
 * Shows a pickup popup for a ticket. It loads the ticket through SmartOrderReceiveViewModel, fills
 * in the drawer and PIN texts once the order arrives, and counts down viewModel.remainSeconds once
 * per second. The dialog closes when the countdown passes zero, when confirm is tapped, or at once
 * when recreated from saved state.
 */
package com.welleto.cybermealticket.smartorder.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.databinding.DialogSmartOrderReceivePopupBinding;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderReceiveViewModel;

public class SmartOrderReceiveDialog extends DialogFragment {

    private DialogSmartOrderReceivePopupBinding binding;
    private SmartOrderReceiveViewModel viewModel;

    private final String ticketCode;

    /**
     * A non-default constructor is lost when the system recreates the fragment, so ticketCode is
     * not restored after recreation, and the recreated dialog closes.
     */
    public SmartOrderReceiveDialog(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    /**
     * The framework instantiates fragments through this public no-argument constructor, leaving
     * ticketCode null.
     */
    public SmartOrderReceiveDialog() {
        this(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle saveInstanceState) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_smart_order_receive_popup, viewGroup, false);
        viewModel = ViewModelProviders.of(this).get(SmartOrderReceiveViewModel.class);
        binding.setViewModel(viewModel);

        // Handler() binds to the calling thread's looper, here the main thread, so each tick can
        // update views.
        final Handler mHandler = new Handler();
        final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                // The next tick is queued before this one's work, so the countdown repeats every
                // second until the expiry branch removes it.
                mHandler.postDelayed(this, 1000);
                viewModel.remainSeconds--;

                // The display stops at 00:00; the following tick takes remainSeconds to -1 and
                // closes the dialog.
                if (viewModel.remainSeconds >= 0) {
                    // Minutes and seconds, each padded to two digits: 125 remaining seconds shows
                    // "02:05".
                    String minuteText = String.format("%02d", viewModel.remainSeconds / 60) + ":" + String.format("%02d", viewModel.remainSeconds % 60);

                    binding.timerTextView.setText(minuteText);
                } else {
                    mHandler.removeCallbacks(this);
                    dismiss();
                }
            }
        };
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 1000);

        binding.confirmButton.setOnClickListener(v -> {
            dismiss();
        });

        viewModel.order.observe(this, order -> {
            binding.trayTextView.setText("서랍 " + order.getTray());
            binding.pinTextView.setText("비밀번호 " + order.getPin());
        });

        // Passes null when the dialog was built with the no-argument constructor.
        viewModel.loadTicketInfo(ticketCode);

        return binding.getRoot();
    }

}
