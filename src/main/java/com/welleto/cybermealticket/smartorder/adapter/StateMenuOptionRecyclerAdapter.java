/*
 * Shows the options of one product in an order's status view as text rows: the option name, plus
 * the extra price when it is above zero. The OrderProductOption list is fixed at construction and
 * read by reference.
 */
package com.welleto.cybermealticket.smartorder.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.databinding.ViewSmartOrderStateMenuOptionRecyclerItemBinding;
import com.welleto.cybermealticket.smartorder.model.OrderProductOption;

import java.util.ArrayList;

public class StateMenuOptionRecyclerAdapter extends RecyclerView.Adapter<StateMenuOptionRecyclerAdapter.ViewHolder> {

    /**
     * Must be non-null; getItemCount reads its size with no check.
     */
    private final ArrayList<OrderProductOption> orderProductOptions;

    public StateMenuOptionRecyclerAdapter(ArrayList<OrderProductOption> orderProductOptions) {
        this.orderProductOptions = orderProductOptions;
    }




    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewSmartOrderStateMenuOptionRecyclerItemBinding binding;

        public ViewHolder(ViewSmartOrderStateMenuOptionRecyclerItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * "Ice" priced 0 reads just "Ice"; "Shot" priced 500 reads "Shot +500원".
         */
        public void onBind(OrderProductOption orderProductOption) {
            String name = orderProductOption.getName();
            if (orderProductOption.getPrice() > 0) {
                name += " +" + orderProductOption.getPrice() + "원";
            }

            binding.optionNameTextView.setText(name);

        }

    }


    @NonNull
    @Override
    public StateMenuOptionRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSmartOrderStateMenuOptionRecyclerItemBinding binding =
                ViewSmartOrderStateMenuOptionRecyclerItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent, false
                );

        return new StateMenuOptionRecyclerAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull StateMenuOptionRecyclerAdapter.ViewHolder holder, int position) {
        holder.onBind(orderProductOptions.get(position));
    }

    @Override
    public int getItemCount() {
        return orderProductOptions.size();
    }
}
