/*
 * Lists the user's purchased coupon tickets as data-bound cards whose date line and dimming
 * overlay depend on coupon status. updateAdapter alone changes the list and adds a NONE
 * placeholder when nothing remains, so the list never has zero rows. Taps pass the card's ticket
 * to the listener given at construction, if there is one.
 */
package com.welleto.cybermealticket.mobilecoupon.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.databinding.ItemMobileCouponListBinding;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.model.TicketItemRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MobileCouponStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final static int NONE = 0;
    public final static int ITEM = 1;
    /**
     * The list is created empty in the constructor and changed only by updateAdapter.
     */
    private final ArrayList<TicketItemRecord> items;
    private final OnClickListener listener;

    public MobileCouponStoreAdapter(OnClickListener listener) {
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    /**
     * initInd clears the list before the batch is appended. Example: an initializing call with an
     * empty batch leaves one NONE row, which becomes the no-coupons message.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateAdapter(ArrayList<TicketItemRecord> items, boolean initInd) {
        if (initInd) {
            this.items.clear();
        }

        if (!items.isEmpty()) {
            this.items.addAll(items);
        }

        if (this.items.isEmpty()) {
            TicketItemRecord ticketItem = new TicketItemRecord();
            ticketItem.setViewType(NONE);
            this.items.add(ticketItem);
        }

        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            ItemMobileCouponListBinding binding = ItemMobileCouponListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MobileCouponStoreListViewHolder(binding);
        }
        // Any type other than ITEM, including NONE, gets the shared empty-state holder with a
        // fixed message.
        return NoneViewHolder.getViewHolder(parent.getContext(), parent, true, false, "쿠폰 내역이 없습니다.\n구매 후 사용해주세요.");
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TicketItemRecord ticketItem = this.items.get(position);

        if (ticketItem.getViewType() == ITEM) {

            MobileCouponStoreListViewHolder viewHolder = (MobileCouponStoreListViewHolder) holder;
            viewHolder.binding.setTicket(ticketItem);

            // The brand image path is added to the server base URL from APIManager. With no path,
            // the image view is left as it is.
            if (ticketItem.getBrandImageUrl() != null) {
                Glide.with(viewHolder.binding.getRoot())
                        .load(APIManager.getInstance().getServerUrl() + ticketItem.getBrandImageUrl())
                        .into(viewHolder.binding.imageView);
            }

            // The status is logged and then switched on, so it must not be null.
            Log.i(this.getClass().getName(), ticketItem.getCouponStatus());

            // Each bind replaces the previous click handler; with a null listener, taps do
            // nothing.
            viewHolder.binding.getRoot().setOnClickListener(v -> {
                if ((listener != null)) {
                    listener.onClick(v, ticketItem);
                }
            });

            // 유효기간
            switch (ticketItem.getCouponStatus()) {
                // diff counts whole days from now to the valid date, using the millisecond
                // difference. Long division truncates toward zero. Example: an end 36 hours ahead
                // gives 129600 seconds, which is 1 day, shown as 2 days left.
                case "NOT_USED":
                    Date validDate = new Date(ticketItem.getValidDate());
                    Date current = new Date();
                    long diff = (validDate.getTime() - current.getTime()) / 1000 / 86400;

                    String formatValidDate = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(new Date(ticketItem.getValidDate()));

                    // Because of the truncation, an end less than a day past still gives 0. The
                    // expired branch is reached only from a full day past onward.
                    if (diff >= 0) {
                        viewHolder.binding.textViewValidDate.setText(String.format("미사용 : %s (%d일 남음)", formatValidDate, diff + 1));
                        viewHolder.binding.textViewValidDate.setTextColor(Color.parseColor("#3380E9"));
                        // This is the only case that hides the overlay and uses this colour.
                        viewHolder.binding.disableView.setVisibility(View.GONE);
                    } else {
                        // 만료
                        viewHolder.binding.textViewValidDate.setText(String.format("만료 : %s", formatValidDate));
                        viewHolder.binding.textViewValidDate.setTextColor(Color.parseColor("#A3A3A3"));
                        viewHolder.binding.disableView.setVisibility(View.VISIBLE);
                    }
                    break;
                case "USED":
                    // 사용
                    viewHolder.binding.textViewValidDate.setText("사용 : " + ticketItem.getUseDate());
                    viewHolder.binding.textViewValidDate.setTextColor(Color.parseColor("#A3A3A3"));
                    viewHolder.binding.disableView.setVisibility(View.VISIBLE);
                    break;
                case "CANCELED":
                    // 환불
                    viewHolder.binding.textViewValidDate.setText("환불 : " + ticketItem.getUpdateDate());
                    viewHolder.binding.textViewValidDate.setTextColor(Color.parseColor("#A3A3A3"));
                    viewHolder.binding.disableView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This returns ITEM or NONE as stored on each record; updateAdapter sets NONE on the
        // placeholder.
        return this.items.get(position).getViewType();
    }

    /**
     * The holder keeps the generated binding so onBindViewHolder can reach the card's views and
     * its ticket variable.
     */
    public static class MobileCouponStoreListViewHolder extends RecyclerView.ViewHolder {
        private final ItemMobileCouponListBinding binding;

        public MobileCouponStoreListViewHolder(@NonNull ItemMobileCouponListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
