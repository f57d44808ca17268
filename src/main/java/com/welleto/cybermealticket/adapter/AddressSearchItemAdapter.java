/*
 * Lists address search results, showing a zip code and an address per row. The adapter keeps the
 * caller's list by reference, so changes made to that list must be followed by a notify call to
 * appear. A tap on a row passes the view and its AddressRecord to the optional listener.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.model.AddressRecord;

import java.util.ArrayList;

public class AddressSearchItemAdapter extends RecyclerView.Adapter<AddressSearchItemAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<AddressRecord> mChildEntries;
    /**
     * May stay null, in which case taps do nothing. It is read when a tap happens, so it can be
     * set after binding.
     */
    private OnClickListener onClickListener;

    public AddressSearchItemAdapter(Context context, ArrayList<AddressRecord> entries) {
        this.mContext = context;
        this.mChildEntries = entries;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_search_address_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        AddressRecord notice = mChildEntries.get(position);
        // The click handler is rebound on every bind, so a recycled row reports the record it
        // currently shows rather than an older one.
        holder.searchitemrelativelayout.setOnClickListener(view -> {
            if (onClickListener != null) onClickListener.onClick(view, notice);
        });

        holder.zipcodetextview.setText(notice.getZipCode());
        holder.addresstextview.setText(notice.getAddress());

    }

    @Override
    public int getItemCount() {
        // The count comes from the shared list, so entries must not be null.
        return mChildEntries.size();
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout searchitemrelativelayout;
        TextView zipcodetextview, addresstextview;
        public ViewHolder(@NonNull View v) {
            super(v);
            searchitemrelativelayout = v.findViewById(R.id.searchitemrelativelayout);
            zipcodetextview = v.findViewById(R.id.zipcodetextview);
            addresstextview = v.findViewById(R.id.addresstextview);
        }
    }
}
