/*
 * Shows a paged list of one brand's mobile coupon goods and passes list requests, list-ready
 * signals and detail taps to the hosting MobileCouponActivity. requestAPIList builds its query
 * from the shared pageIndex, a fixed pageSize of 50 and brandId. updateAdapter advances pageIndex
 * after every batch, so requests and updates must alternate for paging to stay in step. The
 * context must be a MobileCouponActivity, because several methods cast it to that type.
 */
package com.welleto.cybermealticket.mobilecoupon.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.mobilecoupon.MobileCouponActivity;
import com.welleto.cybermealticket.model.MobileCouponStoreItem;
import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MobileCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final static int NONE = 0;
    public final static int VIEW = 1;
    private final Context mContext;
    /**
     * This list is public and mutable: searchUpdateAdapter may swap it, and every count, bind and
     * tap reads it directly.
     */
    @SuppressLint("NotifyDataSetChanged")
    public ArrayList<MobileCouponStoreItem> items;
    private final String noneTitle;
    private final String brandId;
    /**
     * This is the next page to request and starts at 1. A refresh or an initializing update resets
     * it to 1, and each updateAdapter call increments it once.
     */
    private int pageIndex = 1;
    private final int pageSize = 50;

    public MobileCouponAdapter(Context context, final String noneTitle, final ArrayList<MobileCouponStoreItem> items, String brandId) {
        this.mContext = context;
        this.items = items;
        this.noneTitle = noneTitle;
        this.brandId = brandId;
    }

    /**
     * With initInd the list is cleared and paging restarts; otherwise the batch is appended.
     * Example: a first load with initInd true sets pageIndex to 1, adds the page, and leaves
     * pageIndex at 2 for the next request.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void updateAdapter(final ArrayList<MobileCouponStoreItem> items, boolean initInd) {
        if(initInd) {
            this.items.clear();
            pageIndex = 1;
        }

        if (this.items.isEmpty()) {
            this.items.addAll(items);
        } else {
            // Inserting at size() appends at the end, the same as the other branch.
            int startIndex = this.items.size();
            this.items.addAll(startIndex, items);
        }

        // The activity is told only when there is something to show.
        if (!this.items.isEmpty()) {
            ((MobileCouponActivity)mContext).setItems();
        }

        // This runs even for an empty batch, so the next request asks for a later page.
        ++pageIndex;
        notifyDataSetChanged();
    }

    /**
     * Unlike updateAdapter, this leaves pageIndex untouched and never calls setItems.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void searchUpdateAdapter(final ArrayList<MobileCouponStoreItem> items, boolean initInd) {
        if(initInd) {
            this.items.clear();
        }

        // When the list is empty, the adapter keeps the caller's list object itself, so later
        // edits to that list change what is displayed.
        if (this.items.isEmpty()) {
            this.items = items;
        } else {
            int startIndex = this.items.size();
            this.items.addAll(startIndex, items);
        }

        notifyDataSetChanged();
    }

    public ArrayList<MobileCouponStoreItem> getItems() {
        return items;
    }

    /**
     * This clears the list without notifying the RecyclerView, so the screen changes only when a
     * later call notifies it.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void initItems(){
        this.items.clear();
    }

    /**
     * A refresh restarts at page 1 before the parameters are built, so the first page is fetched
     * again.
     */
    public void requestAPIList(boolean refresh) {
        if(refresh) {
            pageIndex = 1;
        }
        Map<String, String> params = getParams();
        params.put("brandId", brandId);
        ((MobileCouponActivity)mContext).requestAPIList("/api/mobile/goods/list", params, refresh);
    }

    public Map<String, String> getParams(){
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    /**
     * This builds the same two paging entries as getParams.
     */
    public Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (VIEW == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_mobile_sms_coupon_item, parent, false);
            return new CouponViewHolder(view);
        } else if (viewType == NONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            return new NoneViewHolder(view, noneTitle);
        }
        return null;
    }

    /**
     * Only coupon cards are bound here; the empty-state row got its text when it was created. The
     * price is turned into a string and formatted by AppUtil, and the image URL is parsed and
     * loaded through Glide.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MobileCouponStoreItem item = this.items.get(position);
        if (item.getViewType() == VIEW) {
            CouponViewHolder viewHolder = (CouponViewHolder) holder;
            viewHolder.textViewTitle.setText(item.getTitle());
            viewHolder.textViewPrice.setText(AppUtil.getConvertNumberFormat(String.valueOf(item.getPrice())));
            viewHolder.textViewTouch.setOnClickListener(view -> showDetail(position));
            Uri uri = Uri.parse(item.getImageUrl());
            Glide.with(mContext).load(uri).into(viewHolder.imageViewPhoto);
        }
    }

    /**
     * This looks up the item at the position captured at bind time and hands it to the activity's
     * detail view.
     */
    private void showDetail(int position){
        MobileCouponStoreItem coopMenuItem = this.items.get(position);
        ((MobileCouponActivity)mContext).showDetail(coopMenuItem);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageViewPhoto;
        private final TextView textViewPrice;
        private final TextView textViewTitle;
        private final TextView textViewTouch;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewPhoto = itemView.findViewById(R.id.imageViewPhoto);
            textViewPrice = itemView.findViewById(R.id.textViewPrice);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewTouch = itemView.findViewById(R.id.textViewTouch);
        }
    }
}
