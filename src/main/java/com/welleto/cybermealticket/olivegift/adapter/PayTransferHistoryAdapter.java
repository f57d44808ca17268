/*
 * Lists transfer payment history entries, with a placeholder row carrying the caller's noneStr
 * when a loaded page is empty. Pages arrive through updateAdapter, which either replaces or
 * appends to the caller's list, and each record's viewType picks the layout. Normal rows show
 * product, quantity, transfer amount, date and a status badge coloured by whether the transfer is
 * still ready. Tapping one asks the hosting history activity to show its details.
 */
package com.welleto.cybermealticket.olivegift.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.model.TransferItem;
import com.welleto.cybermealticket.point.view.OliveGiftPayHistoryActivity;

import java.util.ArrayList;

public class PayTransferHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int NONE = 0;
    public static final int VIEW = 1;

    private final Context mContext;
    /**
     * The same list object the caller passed in; it is changed in place.
     */
    private final ArrayList<TransferItem> items;
    /**
     * Message handed to the shared NoneViewHolder for the placeholder row.
     */
    private final String noneStr;

    public PayTransferHistoryAdapter(Context mContext, String noneStr, ArrayList<TransferItem> items) {
        this.mContext = mContext;
        this.items = items;
        this.noneStr = noneStr;
    }

    public void updateAdapter(ArrayList<TransferItem> list, boolean isInit) {
        // With isInit true, earlier pages are dropped so the call replaces the list. With false,
        // the new page is appended after them.
        if (isInit) {
            items.clear();
        }

        int oldSize = items.size();
        items.addAll(oldSize, list);

        // The placeholder test looks at the passed list. With isInit true and an empty list, the
        // result is a single NONE row.
        if (list.isEmpty()) {
            TransferItem oliveGiftPayHistorySectionItem = new TransferItem();
            oliveGiftPayHistorySectionItem.setViewType(PayTransferHistoryAdapter.NONE);
            items.add(oliveGiftPayHistorySectionItem);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            // The placeholder holder gets noneStr, so each screen can supply its own empty
            // message.
            return new NoneViewHolder(view, noneStr);
        } else if (viewType == VIEW) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_point_gift_pay_transfer_history_item, parent, false);
            return new OliveGiftPayTransferHistoryViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TransferItem item = this.items.get(position);
        int viewType = item.getViewType();
        if (viewType == VIEW) {
            OliveGiftPayTransferHistoryViewHolder payHistoryViewHolder = (OliveGiftPayTransferHistoryViewHolder) holder;
            // Title and detail strings are built here from raw values. The total price is printed
            // as getTotalPrice returns it, with no number formatting done here.
            payHistoryViewHolder.textViewTitle.setText(item.getProductName() + "(구매수량 : " + item.getCount() + ")");
            payHistoryViewHolder.textViewDetail.setText("이체금액 : " + item.getTotalPrice());
            payHistoryViewHolder.textViewDate.setText(item.getCreateDate());
            // Status text comes from convertComplete. The ready flag alone decides between the red
            // and gray outline and the matching text colour.
            payHistoryViewHolder.textViewStatus.setText(item.convertComplete());
            if (item.isReady()) {
                payHistoryViewHolder.textViewStatus.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.round_outline_red));
                payHistoryViewHolder.textViewStatus.setTextColor(Color.parseColor("#f62f3e"));
            } else {
                payHistoryViewHolder.textViewStatus.setTextColor(Color.parseColor("#d3d6d6"));
                payHistoryViewHolder.textViewStatus.setBackground(AppCompatResources.getDrawable(mContext, R.drawable.round_outline_gray));
            }

            payHistoryViewHolder.constraintLayout.setOnClickListener(view -> {
                // The detail opens only when the adapter was created with an
                // OliveGiftPayHistoryActivity as its context. In any other context the tap does
                // nothing.
                if (mContext instanceof OliveGiftPayHistoryActivity) {
                    OliveGiftPayHistoryActivity activity = (OliveGiftPayHistoryActivity) mContext;
                    activity.showDetail(item);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class OliveGiftPayTransferHistoryViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout constraintLayout;
        private final TextView textViewTitle;
        private final TextView textViewDetail;
        private final TextView textViewDate;
        private final TextView textViewStatus;

        public OliveGiftPayTransferHistoryViewHolder(View itemView) {
            super(itemView);
            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewDetail = itemView.findViewById(R.id.textViewDetail);
            textViewDate = itemView.findViewById(R.id.textViewDate);
            textViewStatus = itemView.findViewById(R.id.textViewStatus);
        }
    }
}
