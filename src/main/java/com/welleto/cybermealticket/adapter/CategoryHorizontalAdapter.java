/*
 * Shows a horizontal row of category names and reports each tap with the tapped CategoryItem. The
 * adapter keeps the caller's list by reference, so changes to it need a notify call from the
 * caller.
 */
package com.welleto.cybermealticket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.model.CategoryItem;

import java.util.ArrayList;

public class CategoryHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final ArrayList<CategoryItem> items;
    private final OnClickListener onClickListener;

    public CategoryHorizontalAdapter(ArrayList<CategoryItem> items, OnClickListener onClickListener) {
        this.items = items;

        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryItem categoryItem = items.get(position);
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder)holder;
        categoryViewHolder.textView.setText(categoryItem.getCategoryName());

        // The item is captured at bind time, and the listener is checked for null only when a tap
        // happens, so a null listener turns taps into no-ops.
        categoryViewHolder.textView.setOnClickListener(view -> {
            if(onClickListener != null) {
                onClickListener.onClick(view, categoryItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the single name TextView that onBindViewHolder fills and makes clickable.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;

        public CategoryViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
        }
    }
}
