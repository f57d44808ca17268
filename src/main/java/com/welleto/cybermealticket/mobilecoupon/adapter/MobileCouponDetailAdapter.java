/*
 * Renders a coupon's detail screen as a list in which each item's view type picks the row. A row
 * is either an empty row, a header card with name, price and photo, or a description block.
 * onCreateViewHolder inflates a layout and holder by type, and onBindViewHolder fills that holder
 * from the item at the same position. The two detail types share one layout and one holder, so
 * they bind identically.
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
import com.welleto.cybermealticket.model.MobileCouponStoreItem;
import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;

public class MobileCouponDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values are matched against each item's getViewType. VIEW_DETAIL and VIEW_DETAIL_COOP
     * differ only in value, not in layout or binding.
     */
    public final static int NONE = 0;
    public final static int VIEW = 1;
    public final static int VIEW_DETAIL = 2;
    public final static int VIEW_DETAIL_COOP = 3;
    private final Context mContext;
    @SuppressLint("NotifyDataSetChanged")
    public ArrayList<MobileCouponStoreItem> items;

    public MobileCouponDetailAdapter(Context context, final ArrayList<MobileCouponStoreItem> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            // The empty-state row here gets an empty title, unlike the list adapter, which passes
            // its noneTitle.
            return new NoneViewHolder(view, "");
        } else if (VIEW == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_mobile_sms_coupon_header_layout, parent, false);
            return new CouponViewHolder(view);
        } else if (VIEW_DETAIL == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_mobile_coop_coupon_content_layout, parent, false);
            return new CouponViewDetailHolder(view);
        } else if (VIEW_DETAIL_COOP == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_mobile_coop_coupon_content_layout, parent, false);
            return new CouponViewDetailHolder(view);
        }
        return null;
    }

    /**
     * Header rows get the title, the price formatted through AppUtil, and the image loaded by
     * Glide. Detail rows get only the description.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MobileCouponStoreItem item = items.get(position);
        int viewType = item.getViewType();
        if (viewType == VIEW) {
            CouponViewHolder viewHolder = (CouponViewHolder) holder;
            viewHolder.textViewMenuName.setText(item.getTitle());
            viewHolder.textViewMenuPrice.setText(AppUtil.getConvertNumberFormat(String.valueOf(item.getPrice())));
            Uri uri = Uri.parse(item.getImageUrl());
            Glide.with(mContext).load(uri).into(viewHolder.imageViewMenuPhoto);
        } else if (viewType == VIEW_DETAIL || viewType == VIEW_DETAIL_COOP) {
            CouponViewDetailHolder viewDetailHolder = (CouponViewDetailHolder) holder;
            // Both views are hidden first because holders are reused. Without this, a row last
            // bound with a description would keep showing it for an item that has none.
            viewDetailHolder.textViewMenuSubTitle.setVisibility(View.GONE);
            viewDetailHolder.textViewMenuSubDetail.setVisibility(View.GONE);
            // getDesc must not be null here. An empty description leaves both views hidden; a
            // non-empty one is shown with a fixed notice added after a blank line.
            if (!item.getDesc().isEmpty()) {
                viewDetailHolder.textViewMenuSubDetail.setText(String.format("%s\n\n*일부 쿠폰의 경우 사용 여부는 일정 시간이 지난 후 적용됩니다.", item.getDesc()));
                viewDetailHolder.textViewMenuSubTitle.setVisibility(View.VISIBLE);
                viewDetailHolder.textViewMenuSubDetail.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for header rows, keeping the name, price and photo views found once at creation.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageViewMenuPhoto;
        private final TextView textViewMenuPrice;
        private final TextView textViewMenuName;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewMenuPhoto = itemView.findViewById(R.id.imageViewMenuPhoto);
            textViewMenuPrice = itemView.findViewById(R.id.textViewMenuPrice);
            textViewMenuName = itemView.findViewById(R.id.textViewMenuName);
        }
    }

    /**
     * Both detail types share this holder. It looks up only the subtitle and description views.
     */
    public static class CouponViewDetailHolder extends RecyclerView.ViewHolder {
        private final TextView textViewMenuSubDetail;
        private final TextView textViewMenuSubTitle;

        public CouponViewDetailHolder(@NonNull View itemView) {
            super(itemView);
            textViewMenuSubDetail = itemView.findViewById(R.id.textViewMenuSubDetail);
            textViewMenuSubTitle = itemView.findViewById(R.id.textViewMenuSubTitle);
        }
    }
}
