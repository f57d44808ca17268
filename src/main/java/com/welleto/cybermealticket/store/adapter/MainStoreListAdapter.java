/*
 * Shows StoreItem rows in a RecyclerView, binding each through StoreListViewHolder. updateAdapter
 * either replaces or extends the backing list and then redraws every row, and items flagged as
 * empty keep their slot but are drawn invisible.
 */
package com.welleto.cybermealticket.store.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.databinding.ItemStoreListBinding;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.store.view.holder.StoreListViewHolder;

import java.util.ArrayList;

/**
 * 가맹점 목록 어댑터
 */
public class MainStoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter's own list; updateAdapter copies references into it, so later changes to a
     * caller's list do not alter it.
     */
    private final ArrayList<StoreItem> mChildEntries = new ArrayList<>();

    /**
     * Example: with 10 items held, passing 5 with clean set to true leaves 5, and with clean set
     * to false leaves 15. An empty list with clean set to true clears the rows. The list must be
     * non-null.
     */
    public void updateAdapter(ArrayList<StoreItem> list, boolean clean) {
        if (clean) {
            mChildEntries.clear();
        }

        if (!list.isEmpty()) {
            mChildEntries.addAll(list);
        }

        // Every row is rebound, even when items were only appended.
        notifyDataSetChanged();
    }

    public MainStoreListAdapter() {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets a StoreListViewHolder, which the cast in onBindViewHolder depends
        // on.
        return new StoreListViewHolder(ItemStoreListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return mChildEntries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StoreItem item = mChildEntries.get(position);

        // Placeholder items are not bound; the recycled holder is hidden so it shows nothing.
        if (!item.isEmptyItem()) {
            holder.itemView.setVisibility(View.VISIBLE);
            ((StoreListViewHolder) holder).bind(item);
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }
}
