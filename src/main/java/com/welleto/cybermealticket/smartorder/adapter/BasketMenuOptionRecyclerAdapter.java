/*
 * Shows the chosen options of one basket item as text rows, each the option name plus its added
 * price when that price is non-zero. The list is held by reference and replaced only through
 * setMenuOptions, which redraws every row. Until a list is set, the adapter reports zero rows.
 */
package com.welleto.cybermealticket.smartorder.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.databinding.ViewSmartOrderBasketMenuOptionRecyclerItemBinding;
import com.welleto.cybermealticket.smartorder.model.MenuOption;

import java.util.ArrayList;

public class BasketMenuOptionRecyclerAdapter extends RecyclerView.Adapter<BasketMenuOptionRecyclerAdapter.ViewHolder> {

    /**
     * Stays null until setMenuOptions is called; getItemCount checks for that, so the nested list
     * can be attached before its data arrives.
     */
    private ArrayList<MenuOption> menuOptions;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewSmartOrderBasketMenuOptionRecyclerItemBinding binding;

        public ViewHolder(ViewSmartOrderBasketMenuOptionRecyclerItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        /**
         * An option named "Large" with price 500 reads "Large +500원"; with price 0 it reads just
         * "Large".
         */
        public void onBind(MenuOption menuOption) {
            String name = menuOption.getName();
            if (menuOption.getPrice() != 0) {
                name += " +" + menuOption.getPrice() + "원";
            }

            binding.optionNameTextView.setText(name);

        }

    }


    @NonNull
    @Override
    public BasketMenuOptionRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSmartOrderBasketMenuOptionRecyclerItemBinding binding =
                ViewSmartOrderBasketMenuOptionRecyclerItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent, false
                );

        return new BasketMenuOptionRecyclerAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BasketMenuOptionRecyclerAdapter.ViewHolder holder, int position) {
        holder.onBind(menuOptions.get(position));
    }

    @Override
    public int getItemCount() {
        if (menuOptions == null) {
            return 0;
        }
        return menuOptions.size();
    }

    /**
     * The caller's list is kept as a reference, not copied, so later edits to it show only after
     * another notify call.
     */
    public void setMenuOptions(ArrayList<MenuOption> menuOptions) {
        this.menuOptions = menuOptions;
        notifyDataSetChanged();
    }
}
