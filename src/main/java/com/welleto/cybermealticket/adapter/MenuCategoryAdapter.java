/*
 * Shows menu categories as chips where at most one is selected at a time. The selection flag lives
 * on the MenuCategory objects themselves, not in the adapter. A tap updates the flags, informs the
 * listener with the tapped category, and redraws all chips. The fill and text colour come from
 * each item's flag during bind.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.model.MenuCategory;

import java.util.ArrayList;

public class MenuCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    /**
     * Held by reference, so update clears and refills the very list passed to the constructor.
     */
    private final ArrayList<MenuCategory> items;
    private final OnClickListener onClickListener;

    public MenuCategoryAdapter(Context mContext, ArrayList<MenuCategory> items, OnClickListener onClickListener) {
        this.mContext = mContext;
        this.items = items;
        this.onClickListener = onClickListener;
    }

    public void update(ArrayList<MenuCategory> items){
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_menu_category_item, parent, false);
        return new CategoryViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuCategory item = items.get(position);
        CategoryViewHolder noneViewHolder = (CategoryViewHolder) holder;
        noneViewHolder.textView.setText(item.getCategoryName());

        // The listener is set again on every bind because holders are recycled.
        noneViewHolder.textView.setOnClickListener(v -> {
            // 단일 선택
            for (int i = 0; i < items.size(); i++) {
                // Categories are matched by id, and the tapped one toggles. Example: with A
                // selected, tapping B selects B and clears A; tapping B again leaves nothing
                // selected.
                if (item.getCategoryId() == items.get(i).getCategoryId()){
                    items.get(i).setSelected(!items.get(i).isSelected());
                } else {
                    items.get(i).setSelected(false);
                }
            }
            // The listener runs after the flags change, so the item's isSelected already shows the
            // new state.
            if (onClickListener != null) onClickListener.onClick(v, item);
            notifyDataSetChanged();
        });
        // Selected chips get an orange fill with white text; others get an orange outline with
        // dark tangerine text.
        if (item.isSelected()) {
            noneViewHolder.textView.setBackgroundResource(R.drawable.round_background_light_orange);
            noneViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            noneViewHolder.textView.setBackgroundResource(R.drawable.round_outline_light_orange);
            noneViewHolder.textView.setTextColor(mContext.getResources().getColor(R.color.dark_tangerine));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;
        public CategoryViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
        }
    }
}
