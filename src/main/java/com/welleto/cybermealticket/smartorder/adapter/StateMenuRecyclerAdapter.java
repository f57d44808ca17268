/*
 * Lists the products of an existing order, each with its image and a nested list of its options
 * built by StateMenuOptionRecyclerAdapter. Products come as OrderProduct records rather than Menu
 * objects, so the image path is read from getImageFileUrl. The list is fixed at construction and
 * read by reference.
 */
package com.welleto.cybermealticket.smartorder.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welleto.cybermealticket.databinding.ViewSmartOrderStateMenuRecyclerItemBinding;
import com.welleto.cybermealticket.smartorder.model.OrderProduct;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.ArrayList;

public class StateMenuRecyclerAdapter extends RecyclerView.Adapter<StateMenuRecyclerAdapter.ViewHolder> {

    /**
     * Holds OrderProduct entries and must be non-null, since getItemCount reads its size
     * unchecked.
     */
    private final ArrayList<OrderProduct> basketMenuData;

    public StateMenuRecyclerAdapter(ArrayList<OrderProduct> basketMenuData) {
        this.basketMenuData = basketMenuData;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewSmartOrderStateMenuRecyclerItemBinding binding;

        public ViewHolder(ViewSmartOrderStateMenuRecyclerItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public void onBind(OrderProduct item) {
            binding.setOrderProduct(item);

            // The product's image path is appended to the base from CyberMealCons.getURL().
            Glide.with(binding.getRoot()).load(CyberMealCons.getURL() + item.getImageFileUrl())
                    .into(binding.thumbnailImageView);

            // Rebuilt on each bind, so a recycled row never keeps another product's options.
            // item.getOptions() must be non-null, since the nested adapter reads its size
            // unchecked.
            StateMenuOptionRecyclerAdapter adapter = new StateMenuOptionRecyclerAdapter(item.getOptions());

            binding.orderMenuOptionRecyclerView.setAdapter(adapter);
        }

    }


    @NonNull
    @Override
    public StateMenuRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSmartOrderStateMenuRecyclerItemBinding binding =
                ViewSmartOrderStateMenuRecyclerItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent, false
                );

        return new StateMenuRecyclerAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull StateMenuRecyclerAdapter.ViewHolder holder, int position) {
        holder.onBind(basketMenuData.get(position));
    }

    @Override
    public int getItemCount() {
        return basketMenuData.size();
    }
}
