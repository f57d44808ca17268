/*
 * Shows point gift history rows with the other party's name, the date, the history type text and a
 * signed, thousands-grouped amount. The amount is coloured by whether the point was received or
 * given. Items of any type other than GIFT_HISTORY get a placeholder showing the no_history
 * string. updateAdapter appends to the list instead of replacing it, so repeated calls add up. The
 * list passed in at construction is the one that keeps growing.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.PointGiftItem;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PointGiftHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type is read from each PointGiftItem, so these values must match what getViewType
     * returns.
     */
    public static final int GIFT_NONE = 0;
    public static final int GIFT_HISTORY = 1;

    private final Context mContext;
    private final ArrayList<PointGiftItem> items;
    /**
     * Groups thousands and prints no fraction digits, using DecimalFormat's default half-even
     * rounding. For example, 12500 becomes "12,500" and 1234.5 becomes "1,234".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#,###");

    public PointGiftHistoryAdapter(Context context, ArrayList<PointGiftItem> arrayList){
        this.items = arrayList;
        mContext = context;
    }

    /**
     * Adds to the end of the current list, so earlier items stay in place.
     */
    public void updateAdapter(ArrayList<PointGiftItem> giftItems){
        this.items.addAll(giftItems);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy.
     */
    public ArrayList<PointGiftItem> getItems(){
        return items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == GIFT_HISTORY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_point_gift_history_item, parent, false);
            return new PointGiftHistoryViewHolder(view);
        } else if (viewType == GIFT_NONE) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            return new NonePrivateViewHolder(v);
        }
        // Any type that is neither GIFT_HISTORY nor GIFT_NONE also falls back to the placeholder.
        View v = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
        return new NonePrivateViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointGiftItem item = items.get(position);

        // The type is read from the item again. Non-history items bind nothing, because their
        // placeholder text is set at construction.
        int viewType = item.getViewType();
        if (viewType == GIFT_HISTORY) {
            PointGiftHistoryViewHolder viewHolder = (PointGiftHistoryViewHolder) holder;
            viewHolder.textViewName.setText(item.getTargetName());
            viewHolder.textViewDate.setText(item.getCreateDate());
            viewHolder.textViewStatus.setText(item.convertHistoryTypeStr());

            String price = item.getPoint();
            // An empty point clears the price view. A value
            // that is not a number makes parseDouble throw.
            if(price.length() == 0) {
                viewHolder.textViewPrice.setText("");
                return;
            }
            double priceNumber = Double.parseDouble(price);
            String formattedString = decimalFormat.format(priceNumber);

            // A received point gets a plus sign and the receive colour, and a given point gets a
            // minus sign and the give colour. For example, "3000" received shows "+3,000원".
            if(item.isReceive()){
                viewHolder.textViewPrice.setText(String.format("+%s원", formattedString));
                viewHolder.textViewPrice.setTextColor(mContext.getResources().getColor(R.color.receive));
            } else{
                viewHolder.textViewPrice.setText(String.format("-%s원", formattedString));
                viewHolder.textViewPrice.setTextColor(mContext.getResources().getColor(R.color.give));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own view type drives both layout choice and binding.
        PointGiftItem item = items.get(position);
        return item.getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the four text views of a history row.
     */
    public static class PointGiftHistoryViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewName;
        private final TextView textViewDate;
        private final TextView textViewStatus;
        private final TextView textViewPrice;

        public PointGiftHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewName = (TextView) itemView.findViewById(R.id.textViewName);
            textViewDate = (TextView) itemView.findViewById(R.id.textViewDate);
            textViewStatus = (TextView) itemView.findViewById(R.id.textViewStatus);
            textViewPrice = (TextView) itemView.findViewById(R.id.textViewPrice);
        }
    }

    /**
     * Not static, so it can read mContext to load the no_history string.
     */
    public class NonePrivateViewHolder extends RecyclerView.ViewHolder {
        public NonePrivateViewHolder(@NonNull View v) {
            super(v);
            TextView textViewNone = v.findViewById(R.id.textViewNone);
            textViewNone.setText(mContext.getString(R.string.no_history));
        }
    }
}
