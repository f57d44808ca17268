/*
 * Lists fridge spots by name and lets the user pick one. A tap stores that item as the selection
 * and redraws all rows, and each bind shades the row whose item is the selected one.
 * getSelectSpotItem returns null until a row is tapped.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.FreshcodeFridgeItem;

import java.util.ArrayList;

public class FreshCodeSpotListAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    private final ArrayList<FreshcodeFridgeItem> items;

    /**
     * Compared with == in onBindViewHolder, so an equal but distinct object in the list is not
     * shown as selected.
     */
    private FreshcodeFridgeItem selectSpotItem = null;

    public FreshCodeSpotListAdapter(Context context, ArrayList<FreshcodeFridgeItem> item) {
        mContext = context;
        items = item;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_freshcode_fridge_list_item, viewGroup, false);
        return new FreshCodeSpotListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FreshcodeFridgeItem item = items.get(position);

        FreshCodeSpotListViewHolder freshCodeSpotListViewHolder = (FreshCodeSpotListViewHolder) holder;
        freshCodeSpotListViewHolder.textViewTitle.setText(item.getName());

        // A new selection needs a full refresh so that the previously selected row loses its
        // shading.
        freshCodeSpotListViewHolder.textViewTouch.setOnClickListener(v -> {
            selectSpotItem = item;
            notifyDataSetChanged();
        });

        boolean isSelect = selectSpotItem == item;
        // The background is set on every bind, in both branches, so a recycled holder never keeps
        // the shading of an earlier row.
        freshCodeSpotListViewHolder.constraintLayout.setBackgroundResource(isSelect ? R.color.pastel_gray_1 : R.color.white);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public FreshcodeFridgeItem getSelectSpotItem() {
        return selectSpotItem;
    }

    public static class FreshCodeSpotListViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout constraintLayout;
        private final TextView textViewTitle;
        private final TextView textViewTouch;

        public FreshCodeSpotListViewHolder(View v) {
            super(v);
            constraintLayout = v.findViewById(R.id.constraintLayout);
            textViewTitle = v.findViewById(R.id.textViewTitle);
            textViewTouch = v.findViewById(R.id.textViewTouch);
        }
    }
}
