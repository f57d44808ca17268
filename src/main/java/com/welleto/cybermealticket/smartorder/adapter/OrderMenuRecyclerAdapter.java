/*
 * Lists the menu items of an order, each with its thumbnail and a nested list of its chosen
 * options. The item list comes in the constructor and is read by reference. Each bind hands the
 * item's selected options to a new OrderMenuOptionRecyclerAdapter.
 */
package com.welleto.cybermealticket.smartorder.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welleto.cybermealticket.databinding.ViewSmartOrderOrderMenuRecyclerItemBinding;
import com.welleto.cybermealticket.smartorder.model.Menu;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.ArrayList;

public class OrderMenuRecyclerAdapter extends RecyclerView.Adapter<OrderMenuRecyclerAdapter.ViewHolder> {

    /**
     * Must be non-null, since getItemCount reads its size unchecked.
     */
    private final ArrayList<Menu> basketMenuData;

    public OrderMenuRecyclerAdapter(ArrayList<Menu> basketMenuData) {
        this.basketMenuData = basketMenuData;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewSmartOrderOrderMenuRecyclerItemBinding binding;

        public ViewHolder(ViewSmartOrderOrderMenuRecyclerItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public void onBind(Menu item) {
            binding.setMenu(item);

            // The item's image path is appended to the base from CyberMealCons.getURL().
            Glide.with(binding.getRoot()).load(CyberMealCons.getURL() + item.getImageUrl())
                    .into(binding.thumbnailImageView);

            // A new nested adapter is made on each bind, so a recycled row shows only the current
            // item's options. That adapter needs a non-null selected-options list, since it reads
            // its size unchecked.
            OrderMenuOptionRecyclerAdapter adapter = new OrderMenuOptionRecyclerAdapter(item.getSelectedSubOptions());

            binding.orderMenuOptionRecyclerView.setAdapter(adapter);
        }

    }


    @NonNull
    @Override
    public OrderMenuRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSmartOrderOrderMenuRecyclerItemBinding binding =
                ViewSmartOrderOrderMenuRecyclerItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent, false
                );

        return new OrderMenuRecyclerAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderMenuRecyclerAdapter.ViewHolder holder, int position) {
        holder.onBind(basketMenuData.get(position));
    }

    @Override
    public int getItemCount() {
        return basketMenuData.size();
    }
}
