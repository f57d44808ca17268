/*
 * Shows a store's menu items as cards with image, name and price. The regular price is struck
 * through when a discount exists, and any item whose status is not "SALE" is greyed out and
 * overlaid. Only items on sale pass taps to the view model. Because holders are recycled, each
 * visual change made for one state is undone in the other branch, using text colours captured when
 * the holder was created. Data is swapped whole by setMenuData or emptied by clearData.
 */
package com.welleto.cybermealticket.smartorder.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welleto.cybermealticket.databinding.ViewSmartOrderStoreRecyclerItemBinding;
import com.welleto.cybermealticket.smartorder.model.Menu;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderStoreViewModel;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.ArrayList;
import java.util.Objects;

public class MenuRecyclerAdapter extends RecyclerView.Adapter<MenuRecyclerAdapter.ViewHolder> {
    private ArrayList<Menu> menuData = new ArrayList<>();

    private final SmartOrderStoreViewModel viewModel;

    public MenuRecyclerAdapter(SmartOrderStoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewSmartOrderStoreRecyclerItemBinding binding;
        /**
         * Captured right after inflation, before any bind greys them, so items on sale get back
         * the layout's own colours, including any state-based ones the ColorStateList holds.
         */
        private final ColorStateList nameTextColors;
        private final ColorStateList priceTextColors;

        public ViewHolder(ViewSmartOrderStoreRecyclerItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            this.nameTextColors = binding.nameTextView.getTextColors();
            this.priceTextColors = binding.priceTextView.getTextColors();
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSmartOrderStoreRecyclerItemBinding binding =
                ViewSmartOrderStoreRecyclerItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent, false
                );

        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Menu item = menuData.get(position);

        holder.binding.setMenu(item);

        // The item's image path is appended to the base from CyberMealCons.getURL().
        Glide.with(holder.itemView).load(CyberMealCons.getURL() + item.getImageUrl())
                .into(holder.binding.thumbnailImageView);

        // Strikes through the regular price when a discount price exists (0 is none); other paint
        // flags are kept.
        if (item.getDiscountPrice() != null && item.getDiscountPrice() != 0) {
            holder.binding.priceTextView.setPaintFlags(
                    holder.binding.priceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else {
            holder.binding.priceTextView.setPaintFlags(
                    holder.binding.priceTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Objects.equals keeps a null status from throwing; null, like any value other than
        // "SALE", is treated as not on sale.
        if (Objects.equals(item.getStatus(), "SALE")) {
            holder.binding.soldOverlayView.setVisibility(View.GONE);
            holder.binding.nameTextView.setTextColor(holder.nameTextColors);
            holder.binding.priceTextView.setTextColor(holder.priceTextColors);
        } else {
            holder.binding.soldOverlayView.setVisibility(View.VISIBLE);
            // Greys out the name and price of items not on sale; items on sale get their original
            // colours back.
            holder.binding.nameTextView.setTextColor(Color.parseColor("#DDDDDD"));
            holder.binding.priceTextView.setTextColor(Color.parseColor("#DDDDDD"));

        }

        // Taps on items not on sale are ignored; the listener is reset on each bind with that
        // bind's item.
        holder.itemView.setOnClickListener(view -> {
            if (Objects.equals(item.getStatus(), "SALE")) {
                viewModel.onClickMenuItem(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (menuData == null) {
            return 0;
        }
        return menuData.size();
    }

    /**
     * Keeps the caller's list by reference; null makes getItemCount report zero.
     */
    public void setMenuData(ArrayList<Menu> data) {
        menuData = data;
        notifyDataSetChanged();
    }

    /**
     * Removal is announced over the current size, then the list is emptied in place. If
     * setMenuData was called earlier, the caller's list is emptied too.
     */
    public void clearData() {
        notifyItemRangeRemoved(0, menuData.size());
        menuData.clear();
    }
}
