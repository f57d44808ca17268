/*
 * Lists the basket's menu items, each with its thumbnail, its chosen options in a nested list, and
 * buttons to delete it or change its purchase count. Deletes go through the shared view model.
 * Count changes act on the Menu object directly and redraw only that row. The whole list is
 * replaced through setBasketMenuList.
 */
package com.welleto.cybermealticket.smartorder.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welleto.cybermealticket.databinding.ViewSmartOrderBasketRecyclerItemBinding;
import com.welleto.cybermealticket.smartorder.model.Menu;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderBasketViewModel;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.ArrayList;

public class BasketRecyclerAdapter extends RecyclerView.Adapter<BasketRecyclerAdapter.ViewHolder> {

    /**
     * Delete clicks are passed here; nothing in this adapter removes the item from basketMenuList
     * itself.
     */
    private final SmartOrderBasketViewModel viewModel;
    private ArrayList<Menu> basketMenuList = new ArrayList<>();

    public BasketRecyclerAdapter(SmartOrderBasketViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewSmartOrderBasketRecyclerItemBinding binding;

        public ViewHolder(ViewSmartOrderBasketRecyclerItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

    }


    @NonNull
    @Override
    public BasketRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSmartOrderBasketRecyclerItemBinding binding =
                ViewSmartOrderBasketRecyclerItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent, false
                );

        return new BasketRecyclerAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BasketRecyclerAdapter.ViewHolder holder, int position) {
        Menu item = basketMenuList.get(position);



        holder.binding.setMenu(item);

        // A fresh option adapter is made on every bind, so a recycled row never keeps the options
        // of the item it showed before.
        BasketMenuOptionRecyclerAdapter adapter = new BasketMenuOptionRecyclerAdapter();

        // The item's image path is appended to the base from CyberMealCons.getURL(), so
        // getImageUrl has to yield a path relative to that base.
        Glide.with(holder.itemView).load(CyberMealCons.getURL() + item.getImageUrl())
                .into(holder.binding.thumbnailImageView);

        holder.binding.basketMenuOptionRecyclerView.setAdapter(adapter);
        adapter.setMenuOptions(item.getSelectedSubOptions());

        // All three listeners are set again on each bind, replacing the old ones, and each
        // captures this bind's item and position.
        holder.binding.deleteButton.setOnClickListener(view -> {
            viewModel.onClickMenuDeleteButton(item);
            notifyItemRemoved(position);
        });

        // The count is changed on the shared Menu object, then only this row is rebound so the new
        // count is drawn.
        holder.binding.minusButton.setOnClickListener(view -> {
            item.decreasePurchaseCount();
            notifyItemChanged(position);
        });

        holder.binding.addButton.setOnClickListener(view -> {
            item.increasePurchaseCount();
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        if (basketMenuList == null) {
            return 0;
        }
        return basketMenuList.size();
    }

    /**
     * Keeps the caller's list by reference and redraws all rows; passing null makes getItemCount
     * report zero.
     */
    public void setBasketMenuList(ArrayList<Menu> menuList) {
        basketMenuList = menuList;
        notifyDataSetChanged();
    }
}
