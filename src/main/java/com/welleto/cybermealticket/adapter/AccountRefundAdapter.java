/*
 * Backs a refund-history RecyclerView. update replaces all rows. It puts a description row first
 * and an empty-state row after it when there are no refunds. Each row's stored viewType picks both
 * the holder created and how the row is bound, so real refund items must carry VIEW to appear as
 * refund rows.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.model.AccountRefundItem;

import java.util.ArrayList;

public class AccountRefundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int NONE = 0;
    private static final int DESCRIPTION = 1;
    /**
     * Public so that code building AccountRefundItem rows can tag them with this type.
     */
    public static final int VIEW = 2;

    private final Context mContext;
    private final ArrayList<AccountRefundItem> list = new ArrayList<>();

    public AccountRefundAdapter(Context context) { this.mContext = context; }

    /**
     * For example, an empty input becomes [DESCRIPTION, NONE], and two refunds become
     * [DESCRIPTION, refund, refund]. The empty check runs before the description is inserted, so
     * it sees only the caller's items.
     */
    public void update(ArrayList<AccountRefundItem> items) {
        list.clear();
        list.addAll(items);
        if (list.size() == 0) {
            AccountRefundItem item = new AccountRefundItem();
            item.setViewType(NONE);
            list.add(item);
        }
        AccountRefundItem item = new AccountRefundItem();
        item.setViewType(DESCRIPTION);
        list.add(0, item);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) { return list.get(position).getViewType(); }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            // The empty-state text is fixed when the holder is created, so NONE rows need no
            // binding.
            return new NoneViewHolder(view, "환불 내역이 없습니다");
        } else if (viewType == DESCRIPTION) {
            // Uses the same layout as the empty state. In onBindViewHolder the description row is
            // told to show its border.
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            return new NoneViewHolder(view, mContext.getString(R.string.message_card_refund_description));
        } else if (viewType == VIEW) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_refund_layout, parent, false);
            return new AccountRefundViewHolder(view);
        } else return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AccountRefundItem item = list.get(position);
        if (item.getViewType() == DESCRIPTION) {
            NoneViewHolder noneViewHolder = (NoneViewHolder) holder;
            noneViewHolder.setTextViewBorderVisible();
        } else if (item.getViewType() == VIEW) {
            AccountRefundViewHolder accountRefundViewHolder = (AccountRefundViewHolder) holder;
            // Amount, Korean status label, colour and background all come from the item. Colour
            // and drawable are resource ids resolved against mContext.
            accountRefundViewHolder.textViewRefund.setText(item.getRefund());
            accountRefundViewHolder.textViewStatus.setText(item.getRefundStatusKr());
            accountRefundViewHolder.textViewStatus.setTextColor(mContext.getColor(item.getRefundStatusColor()));
            accountRefundViewHolder.textViewStatus.setBackground(AppCompatResources.getDrawable(mContext, item.getRefundStatusDrawable()));
        }
    }

    @Override
    public int getItemCount() { return list.size(); }

    private static class AccountRefundViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewRefund, textViewStatus;

        public AccountRefundViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewRefund = itemView.findViewById(R.id.textViewRefund);
            textViewStatus = itemView.findViewById(R.id.textViewStatus);
        }
    }
}
