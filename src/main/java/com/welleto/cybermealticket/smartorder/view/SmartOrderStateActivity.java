/*
 * Shows the progress of one smart-order ticket, picked by the "ticketCode" intent extra, and lets
 * the user cancel it while it is still being requested. The activity asks SmartOrderStateViewModel
 * to load the ticket on create, on resume, on swipe refresh and on the ticket-update callback. The
 * view model publishes ticket, order, payments and isCancelTicket live data, and each observer
 * redraws its own part of the binding. A four-step indicator row is driven by both the ticket
 * status and the order status, while the step labels and the visible sections depend on the
 * order's receive type.
 */
package com.welleto.cybermealticket.smartorder.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.FirebaseMessagingService;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseApplication;
import com.welleto.cybermealticket.databinding.ActivitySmartOrderStateBinding;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.smartorder.adapter.StateMenuRecyclerAdapter;
import com.welleto.cybermealticket.smartorder.adapter.StatePaymentRecyclerAdapter;
import com.welleto.cybermealticket.smartorder.model.Ticket;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderStateViewModel;
import com.welleto.cybermealticket.store.view.NewStoreDetailActivity;

import java.util.Objects;

/**
 * Both listener interfaces lead to the same reload of the ticket, so a swipe and an update
 * callback behave alike.
 */
public class SmartOrderStateActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        FirebaseMessagingService.OnTicketUpdateListener {

    /**
     * Scoped to this activity through ViewModelProviders, so the same instance and its live data
     * outlive a configuration-change recreation.
     */
    private SmartOrderStateViewModel viewModel;
    private ActivitySmartOrderStateBinding binding;
    private StateMenuRecyclerAdapter menuRecyclerAdapter;
    /**
     * Created only when the payments list does not have exactly one entry; for a single payer it
     * stays null.
     */
    private StatePaymentRecyclerAdapter paymentRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before any listener or observer below touches its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_order_state);
        binding.setLifecycleOwner(this);

        viewModel = ViewModelProviders.of(this).get(SmartOrderStateViewModel.class);
        binding.setViewModel(viewModel);

        binding.backButton.setOnClickListener(v -> finish());

        binding.storeInfoButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, NewStoreDetailActivity.class);
            // The store item is read from the "storeItem" extra at click time and passed on
            // unchanged; if the launching intent has no such extra, getParcelableExtra gives null
            // and null is forwarded.
            StoreItem storeItem = getIntent().getParcelableExtra("storeItem");
            intent.putExtra("storeItem", storeItem);
            startActivity(intent);
        });

        binding.stateRefreshLayout.setOnRefreshListener(this);
        // The spinner is shown up front and is turned off only at the end of the ticket observer,
        // so it stays visible until the first ticket arrives.
        binding.stateRefreshLayout.setRefreshing(true);
        // The result does not come back here; it arrives through the ticket, order and payments
        // live data observed below.
        viewModel.getTicketInfo(getIntent().getStringExtra("ticketCode"));

        binding.orderCancelButton.setOnClickListener(view -> {
            // The outcome of the cancel request is delivered through isCancelTicket.
            viewModel.cancelTicket(getIntent().getStringExtra("ticketCode"));
        });

        // Runs on every ticket emission, including the one the cancel observer posts after a
        // successful cancel.
        viewModel.ticket.observe(this, ticket -> {
            binding.setTicket(ticket);

            binding.orderNumberTextView.setText("주문번호 : " + ticket.getCode());
            binding.orderAddressTextView.setText(ticket.getSpotName());

            // Each status lights one step and checks the steps before it: REQUESTING turns step 1
            // on, PROCESSING checks 1 and turns 2 on, DELIVERY checks 1–2 and turns 3 on, COMPLETE
            // checks all four. Any other status leaves the indicators as they are.
            switch (ticket.getStatus()) {
                case "REQUESTING":
                    binding.firstProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_on);
                    break;
                case "PROCESSING":
                    binding.firstProcessIndicatorImageView.setImageResource(R.drawable.ic_kt_robot_check);
                    binding.firstProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_off);
                    binding.secondProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_on);
                    break;
                case "DELIVERY":
                    binding.firstProcessIndicatorImageView.setImageResource(R.drawable.ic_kt_robot_check);
                    binding.firstProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_off);
                    binding.secondProcessIndicatorImageView.setImageResource(R.drawable.ic_kt_robot_check);
                    binding.secondProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_off);
                    binding.thirdProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_on);
                    break;
                case "COMPLETE":
                    binding.firstProcessIndicatorImageView.setImageResource(R.drawable.ic_kt_robot_check);
                    binding.firstProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_off);
                    binding.secondProcessIndicatorImageView.setImageResource(R.drawable.ic_kt_robot_check);
                    binding.secondProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_off);
                    binding.thirdProcessIndicatorImageView.setImageResource(R.drawable.ic_kt_robot_check);
                    binding.thirdProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_off);
                    binding.fourthProcessIndicatorImageView.setImageResource(R.drawable.ic_kt_robot_check);
                    binding.fourthProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_off);
                    break;
                case "CANCEL":
                case "RETURNED":
                    // Resource 0 removes the check icon, so a cancelled or returned ticket shows
                    // four empty, unlit steps.
                    binding.firstProcessIndicatorImageView.setImageResource(0);
                    binding.secondProcessIndicatorImageView.setImageResource(0);
                    binding.thirdProcessIndicatorImageView.setImageResource(0);
                    binding.fourthProcessIndicatorImageView.setImageResource(0);

                    binding.firstProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_off);
                    binding.secondProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_off);
                    binding.thirdProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_off);
                    binding.fourthProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_off);
                    break;
            }

            // Cancelling is offered only while the status is REQUESTING; any later or unknown
            // status hides the button.
            if (Objects.equals(ticket.getStatus(), "REQUESTING")) {
                binding.orderCancelButton.setVisibility(View.VISIBLE);
            } else {
                binding.orderCancelButton.setVisibility(View.GONE);
            }

            // The memo block is hidden for cancelled or returned tickets and for a null or empty
            // memo.
            if (Objects.equals(ticket.getStatus(), "CANCEL") || Objects.equals(ticket.getStatus(), "RETURNED") || ticket.getMemo() == null || ticket.getMemo().isEmpty()) {
                binding.memoLinearLayout.setVisibility(View.GONE);
            }

            // Ends the spinner started in onCreate or by a swipe refresh.
            binding.stateRefreshLayout.setRefreshing(false);
        });

        // Step labels, method text and visible rows depend on the receive type: "R" gets delivery
        // wording and the address row, any other type gets pickup wording and no address row.
        viewModel.order.observe(this, order -> {
            binding.setOrder(order);

            // Joins the create date, a separator and the waiting number; for order number 7 the
            // text ends in "대기번호 7번".
            binding.orderDateTextView.setText(order.getCreateDate() + " | 대기번호 " + order.getOrderNumber() + "번");

            if (Objects.equals(order.getReceiveType(), "R")) {
                binding.thirdProcessTextView.setText("배송중");
                binding.fourthProcessTextView.setText("배송완료");

                binding.orderMethodTextView.setText("로봇배송");
                binding.preparationTimeTextView.setText(order.getDuration() + "분");

                binding.addressLinearLayout.setVisibility(View.VISIBLE);

                // The preparation time is hidden while the order is REQUESTING or when its
                // duration is 0; a PROCESSING order with duration 15 shows the row with "15분".
                if (Objects.equals(order.getOrderStatus(), "REQUESTING") || order.getDuration() == 0) {
                    binding.preparationTimeLinearLayout.setVisibility(View.GONE);
                } else {
                    binding.preparationTimeLinearLayout.setVisibility(View.VISIBLE);
                }

                // For robot delivery, PROCESSING_COMPLETE advances the indicators only to step 2,
                // while the non-robot branch below advances them to step 3.
                if (Objects.equals(order.getOrderStatus(), "PROCESSING_COMPLETE")) {
                    binding.firstProcessIndicatorImageView.setImageResource(R.drawable.ic_kt_robot_check);
                    binding.firstProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_off);
                    binding.secondProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_on);
                }

                if (Objects.equals(order.getOrderStatus(), "DELIVERY")) {
                    binding.deliveryView.setVisibility(View.VISIBLE);

                    // With no pin the text names only the tray; with a pin it appends the pin in
                    // parentheses.
                    if (order.getPin() == null) {
                        binding.deliveryView.setText("로봇 서랍 " + order.getTray());
                    } else {
                        binding.deliveryView.setText("로봇 서랍 " + order.getTray() + " (비밀번호 : " + order.getPin() + ")");
                    }
                } else {
                    binding.deliveryView.setVisibility(View.GONE);
                }
            } else {
                binding.thirdProcessTextView.setText("준비완료");
                binding.fourthProcessTextView.setText("수령완료");

                // Only "H" and "P" set a method label here; any other non-"R" type keeps the text
                // the view already had.
                if (Objects.equals(order.getReceiveType(), "H")) {
                    binding.orderMethodTextView.setText("홀 주문");
                } else if (Objects.equals(order.getReceiveType(), "P")) {
                    binding.orderMethodTextView.setText("포장 주문");
                }

                binding.preparationTimeTextView.setText(order.getDuration() + "분");

                binding.addressLinearLayout.setVisibility(View.GONE);

                if (Objects.equals(order.getOrderStatus(), "REQUESTING") || order.getDuration() == 0) {
                    binding.preparationTimeLinearLayout.setVisibility(View.GONE);
                } else {
                    binding.preparationTimeLinearLayout.setVisibility(View.VISIBLE);
                }

                if (Objects.equals(order.getOrderStatus(), "PROCESSING_COMPLETE")) {
                    binding.firstProcessIndicatorImageView.setImageResource(R.drawable.ic_kt_robot_check);
                    binding.firstProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_off);
                    binding.secondProcessIndicatorImageView.setImageResource(R.drawable.ic_kt_robot_check);
                    binding.secondProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_off);
                    binding.thirdProcessIndicatorImageView.setBackgroundResource(R.drawable.view_kt_robot_state_indicator_on);
                }

                binding.deliveryView.setVisibility(View.GONE);
            }

            // A new adapter is built from the order's product list on each order emission.
            menuRecyclerAdapter = new StateMenuRecyclerAdapter(order.getOrderProducts());

            DividerItemDecoration itemDecoration = new DividerItemDecoration(SmartOrderStateActivity.this, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(getResources().getDrawable(R.drawable.view_kt_robot_state_recycler_divider));

            // A divider is added only while the list has none, so repeated refreshes keep a
            // single divider.
            if (binding.menuRecyclerView.getItemDecorationCount() == 0) {
                binding.menuRecyclerView.addItemDecoration(itemDecoration);
            }
            binding.menuRecyclerView.setAdapter(menuRecyclerAdapter);
        });

        viewModel.payments.observe(this, payments -> {
            // Exactly one payment gets the single-payer title and leaves the payer list as the
            // layout has it; any other size, zero included, gets the shared title and shows the
            // list.
            if (payments.size() == 1) {
                binding.paymentTitleTextView.setText("결제 포인트 (혼자 결제)");
            } else {
                binding.paymentTitleTextView.setText("결제 포인트 (같이 결제)");
                binding.payWithRecyclerView.setVisibility(View.VISIBLE);
                paymentRecyclerAdapter = new StatePaymentRecyclerAdapter(payments);
                binding.payWithRecyclerView.setAdapter(paymentRecyclerAdapter);
            }
        });

        viewModel.isCancelTicket.observe(this, isCanceled -> {
            if (isCanceled) {
                // On success the cached ticket is marked CANCEL and posted again, which reruns the
                // ticket observer: the cancel button hides and all four indicators go grey without
                // another fetch. If no ticket has loaded yet, only the toast is shown.
                Ticket ticket = viewModel.ticket.getValue();

                if (ticket != null) {
                    ticket.setStatus("CANCEL");
                    viewModel.ticket.setValue(ticket);
                }

                Toast.makeText(SmartOrderStateActivity.this, "주문이 취소되었습니다.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SmartOrderStateActivity.this, "처리 중 오류가 발생했습니다.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registers this instance with BaseApplication as the current activity each time it
        // returns to the foreground.
        BaseApplication.setCurrentActivity(this);
        // Reloads on every resume, so coming back to the screen shows the latest status.
        viewModel.getTicketInfo(getIntent().getStringExtra("ticketCode"));
    }

    @Override
    public void onRefresh() {
        // The spinner the swipe started is cleared by the ticket observer once the reload emits.
        viewModel.getTicketInfo(getIntent().getStringExtra("ticketCode"));
    }

    @Override
    public void onTicketUpdateListener() {
        viewModel.getTicketInfo(getIntent().getStringExtra("ticketCode"));
    }
}
