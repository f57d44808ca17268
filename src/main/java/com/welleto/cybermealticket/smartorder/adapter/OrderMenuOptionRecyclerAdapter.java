/*
 * Shows the options of one ordered menu item as text rows, each the option name plus its extra
 * price when that price is above zero. The list is fixed at construction and read by reference,
 * with no method to replace it.
 */
package com.welleto.cybermealticket.smartorder.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.databinding.ViewSmartOrderOrderMenuOptionRecyclerItemBinding;
import com.welleto.cybermealticket.smartorder.model.MenuOption;

import java.util.ArrayList;

public class OrderMenuOptionRecyclerAdapter extends RecyclerView.Adapter<OrderMenuOptionRecyclerAdapter.ViewHolder> {

    /**
     * Must not be null, since getItemCount reads its size with no check.
     */
    private final ArrayList<MenuOption> menuOptions;

    public OrderMenuOptionRecyclerAdapter(ArrayList<MenuOption> menuOptions) {
        this.menuOptions = menuOptions;
    }




    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewSmartOrderOrderMenuOptionRecyclerItemBinding binding;

        public ViewHolder(ViewSmartOrderOrderMenuOptionRecyclerItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * "Syrup" priced 300 reads "Syrup +300원"; a zero or negative price shows the bare name.
         */
        public void onBind(MenuOption menuOption) {
            String name = menuOption.getName();
            if (menuOption.getPrice() > 0) {
                name += " +" + menuOption.getPrice() + "원";
            }

            binding.optionNameTextView.setText(name);

        }

    }


    @NonNull
    @Override
    public OrderMenuOptionRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSmartOrderOrderMenuOptionRecyclerItemBinding binding =
                ViewSmartOrderOrderMenuOptionRecyclerItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent, false
                );

        return new OrderMenuOptionRecyclerAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderMenuOptionRecyclerAdapter.ViewHolder holder, int position) {
        holder.onBind(menuOptions.get(position));
    }

    @Override
    public int getItemCount() {
        return menuOptions.size();
    }
}
