/*
 * Shows a list of Ticket records in a RecyclerView, one row per ticket, using a data-bound item
 * layout. onCreateViewHolder inflates the row binding, and onBindViewHolder passes the ticket at
 * that position to the holder. The holder sets the binding's payment variable and also fills the
 * user info text itself. The adapter reads the same list object it was given and does not copy it.
 */
package com.welleto.cybermealticket.smartorder.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.databinding.ViewSmartOrderStatePaymentRecyclerItemBinding;
import com.welleto.cybermealticket.smartorder.model.Ticket;

import java.util.ArrayList;

public class StatePaymentRecyclerAdapter extends RecyclerView.Adapter<StatePaymentRecyclerAdapter.ViewHolder> {
    private final ArrayList<Ticket> paymentList;

    public StatePaymentRecyclerAdapter(ArrayList<Ticket> paymentList) {
        this.paymentList = paymentList;
    }

    @NonNull
    @Override
    public StatePaymentRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        ViewSmartOrderStatePaymentRecyclerItemBinding holderBinding = ViewSmartOrderStatePaymentRecyclerItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(holderBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull StatePaymentRecyclerAdapter.ViewHolder holder, int position) {
        holder.onBind(paymentList.get(position));
    }

    @Override
    public int getItemCount() {
        return paymentList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final ViewSmartOrderStatePaymentRecyclerItemBinding binding;

        public ViewHolder(ViewSmartOrderStatePaymentRecyclerItemBinding holderBinding) {
            super(holderBinding.getRoot());
            this.binding = holderBinding;
        }

        public void onBind(Ticket payment) {
            this.binding.setPayment(payment);
            // Joins two ticket fields, so employee A in department B shows as "A / B".
            // String.format prints a null value as the text "null".
            binding.paymentUserInfoTextView.setText(String.format("%s / %s", payment.getEmpName(), payment.getDepartName()));
        }
    }
}
