/*
 * Shows gift records in a RecyclerView, each row either a selectable point item or one placeholder
 * row saying nothing can be bought. The caller loads rows through updateAdapter, which replaces or
 * appends rows and adds the placeholder when the list ends up empty. Each record's own viewType
 * field decides which layout getItemViewType and onCreateViewHolder pick. A tap on a point row's
 * touch view goes, with that row's record, to the listener set through setOnClickListener.
 */
package com.welleto.cybermealticket.olivegift.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.model.OliveGiftRecord;
import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;

public class OliveGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds stored in each record's viewType: NONE is the empty-list placeholder and VIEW is a
     * gift row.
     */
    public static final int NONE = 0;
    public static final int VIEW = 1;

    private final Context mContext;
    /**
     * The adapter keeps the same list object the constructor received and changes it in place, so
     * the caller's list sees every update.
     */
    private final ArrayList<OliveGiftRecord> items;
    private OnClickListener onClickListener;

    public OliveGiftAdapter(Context mContext, ArrayList<OliveGiftRecord> items) {
        this.mContext = mContext;
        this.items = items;
    }

    public void setOnClickListener(final OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void updateAdapter(ArrayList<OliveGiftRecord> list, boolean isInit) {
        // With isInit true the old rows are dropped, so the call replaces the list instead of
        // appending a page.
        if (isInit) {
            items.clear();
        }

        int oldSize = items.size();
        items.addAll(oldSize, list);

        // This test runs after the append, so an empty page added to existing rows adds no
        // placeholder. For example, isInit true with an empty list leaves one NONE row, and
        // getItemCount returns 1.
        if (items.isEmpty()) {
            OliveGiftRecord oliveGiftRecord = new OliveGiftRecord();
            oliveGiftRecord.setViewType(OliveGiftAdapter.NONE);
            items.add(oliveGiftRecord);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_point_gift_item, parent, false);
            return new PointGiftViewHolder(view);
        } else if (viewType == NONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            return new NoneViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OliveGiftRecord oliveGiftRecord = this.items.get(position);
        int viewType = oliveGiftRecord.getViewType();
        if (viewType == VIEW) {
            PointGiftViewHolder pointGiftViewHolder = (PointGiftViewHolder) holder;
            // Direct-entry records show a fixed label in place of a point amount.
            if (oliveGiftRecord.isDirect()) {
                pointGiftViewHolder.textViewPoint.setText("직접입력");
            } else {
                String giftPoint = AppUtil.getConvertNumberFormat(String.valueOf(oliveGiftRecord.getGiftPoint()));
                pointGiftViewHolder.textViewPoint.setText(giftPoint);
            }

            pointGiftViewHolder.textViewCoupon.setText(oliveGiftRecord.getMemo());
            // The listener is set on every bind, so a recycled holder reports the record now at
            // its position. With no listener set, the tap does nothing.
            pointGiftViewHolder.textViewTouch.setOnClickListener(view -> {
                if (onClickListener != null) {
                    onClickListener.onClick(view, oliveGiftRecord);
                }
            });
        } else if (viewType == NONE) {
            NoneViewHolder noneViewHolder = (NoneViewHolder) holder;
            noneViewHolder.noneTextView.setText(mContext.getString(R.string.no_ticket_can_buy));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PointGiftViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewPoint;
        private final TextView textViewCoupon;
        private final TextView textViewTouch;

        public PointGiftViewHolder(View itemView) {
            super(itemView);
            textViewPoint = itemView.findViewById(R.id.textViewTicketPoint);
            textViewCoupon = itemView.findViewById(R.id.textViewCoupon);
            textViewTouch = itemView.findViewById(R.id.textViewTouch);
        }
    }

    private static class NoneViewHolder extends RecyclerView.ViewHolder {
        private final TextView noneTextView;

        public NoneViewHolder(View itemView) {
            super(itemView);
            noneTextView = itemView.findViewById(R.id.textViewNone);
        }
    }
}
