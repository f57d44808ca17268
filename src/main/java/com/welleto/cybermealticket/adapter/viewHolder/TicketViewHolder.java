/*
 * Binds a ticket row through data binding. It shows at most one payment status badge and, for
 * orders, a mobile order status label. All status views are hidden first, and then one is chosen
 * by comparing the item's status strings with TicketStatusType, StoreType and MobileOrderType
 * values. Tapping the row hands the item to the TicketManager singleton.
 */
package com.welleto.cybermealticket.adapter.viewHolder;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.databinding.ItemTicketBinding;
import com.welleto.cybermealticket.manager.TicketManager;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.type.MobileOrderType;
import com.welleto.cybermealticket.type.StoreType;
import com.welleto.cybermealticket.type.TicketStatusType;

public class TicketViewHolder extends RecyclerView.ViewHolder {
    final ItemTicketBinding binding;

    public TicketViewHolder(ItemTicketBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void setup(TicketItemRecord item) {
        binding.setTicket(item);

        // Every status view is reset to hidden first because recycled holders keep the visibility
        // left by their previous item.
        binding.textViewMobileOrderStatus.setVisibility(View.GONE);
        binding.statusSuccess.setVisibility(View.GONE);
        binding.statusCancel.setVisibility(View.GONE);
        binding.statusReady.setVisibility(View.GONE);

        // Statuses are checked in the order cancel, complete, ready. A ready ticket shows no badge
        // when its store type is curation, and any other status shows none.
        if (TicketStatusType.CANCEL.getValue().equals(item.getStatus())) {
            binding.statusCancel.setVisibility(View.VISIBLE);
        } else if (TicketStatusType.COMPLETE.getValue().equals(item.getStatus())) {
            binding.statusSuccess.setVisibility(View.VISIBLE);
            binding.statusSuccess.setText(binding.getRoot().getContext().getString(R.string.payment_complete));
        } else if (TicketStatusType.READY.getValue().equals(item.getStatus()) && !StoreType.CURATION.getValue().equals(item.getStoreType())) {
            binding.statusReady.setVisibility(View.VISIBLE);
        }

        // For items that are not orders, the order label stays hidden from the reset above.
        if (item.isOrder()) {
            boolean isVisible = false;
            String orderStatus = "";

            // An order id of 0 or below, or a null order status, leaves the label hidden.
            if (item.getOrderId() > 0 && item.getOrderStatus() != null) {
                if (item.getOrderStatus().equals(MobileOrderType.REQUESTING.getValue())) {
                    orderStatus = MobileOrderType.REQUESTING.getValueKo();
                    isVisible = true;
                } else if (item.getOrderStatus().equals(MobileOrderType.PROCESSING.getValue())) {
                    orderStatus = MobileOrderType.PROCESSING.getValueKo();
                    isVisible = true;
                } else if (item.getOrderStatus().equals(MobileOrderType.COMPLETE.getValue())) {
                    // A completed order shows no label for the KT_ROBOT store type. The store type
                    // must be non-null on this path.
                    if (!item.getStoreType().equals(StoreType.KT_ROBOT.getValue())) {
                        orderStatus = MobileOrderType.COMPLETE.getValueKo();
                        isVisible = true;
                    }
                } else if (item.getOrderStatus().equals(MobileOrderType.DELIVERY.getValue())) {
                    orderStatus = MobileOrderType.DELIVERY.getValueKo();
                    isVisible = true;
                } else if (item.getOrderStatus().equals(MobileOrderType.PROCESSING_COMPLETE.getValue())) {
                    orderStatus = MobileOrderType.PROCESSING_COMPLETE.getValueKo();
                    isVisible = true;
                } else if (!TicketStatusType.CANCEL.getValue().equals(item.getStatus()) && item.getOrderStatus().equals(MobileOrderType.RETURNED.getValue())) {
                    orderStatus = MobileOrderType.RETURNED.getValueKo();
                    isVisible = true;
                }
            }

            if (isVisible) {
                binding.textViewMobileOrderStatus.setText(orderStatus);
                binding.textViewMobileOrderStatus.setVisibility(View.VISIBLE);
            } else {
                binding.textViewMobileOrderStatus.setVisibility(View.GONE);
            }
        }

        // The row's context must be an Activity; otherwise the cast throws when the row is tapped.
        binding.getRoot().setOnClickListener(view -> TicketManager.getInstance().showTicket((Activity) binding.getRoot().getContext(), item));
    }
}
