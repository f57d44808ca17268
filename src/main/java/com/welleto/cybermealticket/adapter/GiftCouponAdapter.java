/*
 * Shows gift coupon history rows from a list the caller supplies; updateAdapter only appends to
 * it. Each item's view type picks the layout. History rows show a fixed title, the creation date,
 * a used-or-available label and the price as a negative amount, and a tap opens
 * GiftCouponDetailActivity with the item. GIFT_NONE and any other code get the empty layout, whose
 * holder sets its no-history text when it is created.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.gift.GiftCouponDetailActivity;
import com.welleto.cybermealticket.model.GiftCouponItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GiftCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final ArrayList<GiftCouponItem> items;
    public final static int GIFT_NONE = 0;
    public final static int GIFT_HISTORY = 1;

    /**
     * Groups digits by thousands, e.g. 12000 becomes 12,000. One instance serves every bind.
     */
    private final DecimalFormat decimalFormat;

    public GiftCouponAdapter(Context context, ArrayList<GiftCouponItem> item) {
        decimalFormat = new DecimalFormat("#,###");
        items = item;
        mContext = context;
    }

    /**
     * Appends without clearing, so passing the same rows twice shows them twice.
     */
    public void updateAdapter(ArrayList<GiftCouponItem> item) {
        items.addAll(item);
        notifyDataSetChanged();
    }

    public ArrayList<GiftCouponItem> getItems() {
        return items;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == GIFT_HISTORY) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_point_gift_history_item, viewGroup, false);
            return new GiftCouponAdapter.CouponGiftViewHolder(v);
        } else if (viewType == GIFT_NONE) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, viewGroup, false);
            return new GiftCouponAdapter.NonePrivateViewHolder(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, viewGroup, false);
            return new GiftCouponAdapter.NonePrivateViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GiftCouponItem item = items.get(position);
        // Rows of other types are left as created, since their holder fills itself in.
        if (item.getViewType() == GIFT_HISTORY) {
            CouponGiftViewHolder giftHistoryViewHolder = (CouponGiftViewHolder) holder;

            giftHistoryViewHolder.textViewName.setText(R.string.point_gift_coupon);

            String date = item.getCreateDate();

            giftHistoryViewHolder.textViewDate.setText(date);
            // The label is one of two fixed strings, chosen by isUsed.
            giftHistoryViewHolder.textViewStatus.setText(item.isUsed() ? "| \uc0ac\uc6a9\uc644\ub8cc" : "| \uc0ac\uc6a9\uac00\ub2a5");

            String money = String.valueOf(item.getPrice());
            // On an empty price string the bind ends here, so the price text, its color and the
            // click listener are not set for this row.
            if (money.length() == 0) {
                return;
            }

            // The value is parsed as a double, so a decimal price also parses. A price of 5000
            // shows as -5,000, followed by a fixed suffix.
            String formatString = decimalFormat.format(Double.parseDouble(money));
            giftHistoryViewHolder.textViewPrice.setText(String.format("-%s\uc6d0", formatString));
            giftHistoryViewHolder.textViewPrice.setTextColor(mContext.getResources().getColor(R.color.give));

            giftHistoryViewHolder.constraintLayoutContent.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, GiftCouponDetailActivity.class);
                intent.putExtra("giftCouponItem", item);
                mContext.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * An inner class rather than a static one, because its constructor needs mContext to read the
     * no-history string.
     */
    public class NonePrivateViewHolder extends RecyclerView.ViewHolder {
        public NonePrivateViewHolder(View itemView) {
            super(itemView);
            TextView textView = itemView.findViewById(R.id.textViewNone);
            textView.setText(mContext.getString(R.string.no_history));
        }
    }

    public static class CouponGiftViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout constraintLayoutContent;
        private final TextView textViewName;

        private final TextView textViewDate;
        private final TextView textViewStatus;
        private final TextView textViewPrice;

        public CouponGiftViewHolder(View itemView) {
            super(itemView);
            constraintLayoutContent = itemView.findViewById(R.id.constraintLayoutContent);
            textViewName = itemView.findViewById(R.id.textViewName);
            textViewDate = itemView.findViewById(R.id.textViewDate);
            textViewStatus = itemView.findViewById(R.id.textViewStatus);
            textViewPrice = itemView.findViewById(R.id.textViewPrice);
        }
    }
}
