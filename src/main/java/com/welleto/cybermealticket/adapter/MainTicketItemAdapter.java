/*
 * Shows ticket records with a single holder type. Each bind hands the record to
 * TicketViewHolder.setup. updateAdapter replaces or extends the list and then refreshes
 * everything. getItemViewType reports each record's own view type, but onCreateViewHolder ignores
 * it and always builds the same binding-based holder.
 */
package com.welleto.cybermealticket.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.adapter.viewHolder.TicketViewHolder;
import com.welleto.cybermealticket.databinding.ItemTicketBinding;
import com.welleto.cybermealticket.model.TicketItemRecord;

import java.util.ArrayList;

public class MainTicketItemAdapter extends RecyclerView.Adapter<TicketViewHolder> {
    private final ArrayList<TicketItemRecord> mChildEntries = new ArrayList<>();

    /**
     * With isDelete true the previous tickets are cleared first; with false the items are
     * appended.
     */
    public void updateAdapter(ArrayList<TicketItemRecord> items, boolean isDelete) {
        if (isDelete){
            mChildEntries.clear();
        }
        mChildEntries.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return mChildEntries.get(position).getViewType();
    }

    @NonNull
    @Override
    public TicketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the parent's context with attachToParent false, as RecyclerView attaches
        // the view itself.
        return new TicketViewHolder(ItemTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TicketViewHolder holder, int position) {
        holder.setup(mChildEntries.get(position));
    }

    @Override
    public int getItemCount() {
        return mChildEntries.size();
    }
}
