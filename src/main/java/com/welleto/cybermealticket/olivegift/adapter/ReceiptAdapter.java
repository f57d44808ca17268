/*
 * Renders receipt lines as title and value pairs, one row per ReceiptItem in the list it is given.
 * Each item's bold flag decides whether a separator line shows under its row.
 */
package com.welleto.cybermealticket.olivegift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.ReceiptItem;

import java.util.ArrayList;

/**
 * Only one view type exists, so every row inflates the same layout. No placeholder is added, and
 * an empty list shows nothing.
 */
public class ReceiptAdapter extends RecyclerView.Adapter<ReceiptAdapter.ReceiptViewHolder> {
    private final Context mContext;
    /**
     * The caller's list, held by reference. Changes to it show once the adapter is notified.
     */
    private final ArrayList<ReceiptItem> items;

    public ReceiptAdapter(Context mContext, ArrayList<ReceiptItem> items) {
        this.mContext = mContext;
        this.items = items;
    }

    @Override
    public ReceiptViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_receipt_item, parent, false);
        return new ReceiptViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReceiptViewHolder holder, int position) {
        ReceiptItem item = this.items.get(position);
        holder.textViewTitle.setText(item.getTitle());
        holder.textViewValue.setText(item.getValue());
        // The bold flag only controls the line view. Both branches set visibility, so a recycled
        // holder never keeps the previous row's line.
        if (item.isBold()) {
            holder.textViewLine.setVisibility(View.VISIBLE);
        } else {
            holder.textViewLine.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ReceiptViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewTitle;
        private final TextView textViewValue;
        private final TextView textViewLine;

        public ReceiptViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewValue = itemView.findViewById(R.id.textViewValue);
            textViewLine = itemView.findViewById(R.id.textViewLine);
        }
    }
}
