/*
 * Shows a store's menu items as a paged list, each row with a photo, a price, optional tag and
 * introduction lines and a sold-out mark. requestAPIList builds paging parameters and hands the
 * request to the hosting ExchangeListActivity. updateAdapter takes a page of items, appends it and
 * advances pageIndex, so the next request asks for the following page. requestAPIList and the row
 * tap both cast the adapter's Context to ExchangeListActivity, so the adapter must be created with
 * that activity. Tapping a row that is not sold out asks the activity to show that item's detail.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.exchange.ExchangeListActivity;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExchangeListAdapter extends RecyclerView.Adapter {
    /**
     * Compared against MenuItem.getViewType(); NONE rows show the empty-list message held in
     * noneTitle.
     */
    public static final int NONE = 0;
    public static final int VIEW = 1;
    private final Context mContext;
    public ArrayList<MenuItem> items;
    private final String noneTitle;
    /**
     * Store id read from the StoreItem once, at construction, and sent with every list request
     * built by getParams.
     */
    private final String parentStoreId;
    /**
     * Next page to request; it starts at 1 and moves ahead by one on each updateAdapter call.
     */
    private int pageIndex = 1;
    private final int pageSize = 200;

    public ExchangeListAdapter(final Context context, final String noneTitle, final ArrayList<MenuItem> items, final StoreItem item) {
        mContext = context;
        this.items = items;
        this.noneTitle = noneTitle;
        parentStoreId = item.getStoreId();
    }

    public void updateAdapter(final ArrayList<MenuItem> list, final boolean isRefresh) {
        // A refresh drops the existing rows and restarts paging before the new page is added.
        if (isRefresh) {
            items.clear();
            pageIndex = 1;
        }

        // Both branches append at the end, since inserting at index size() gives the same result
        // as addAll(list).
        if (items.size() == 0) {
            items.addAll(list);
        } else {
            final int count = items.size();
            items.addAll(count, list);
        }
        // Advanced after every page, including a refresh: refreshing with the first page leaves
        // pageIndex at 2, so the next request asks for page 2.
        pageIndex++;
        notifyDataSetChanged();
    }

    public ArrayList<MenuItem> getItems() {
        return this.items;
    }

    public void requestAPIList(final boolean isRefresh) {
        // Resets only the page number; the existing rows are cleared later, when updateAdapter
        // runs with isRefresh.
        if (isRefresh) {
            pageIndex = 1;
        }
        final Map<String, String> params = getParams();
        // Handed to the activity along with the parameters and the refresh flag; the adapter
        // itself makes no network call.
        final String uri = "/api/store/menu/list";
        ((ExchangeListActivity) mContext).requestAPIList(uri, params, isRefresh);
    }

    public Map<String, String> getParams() {
        final Map<String, String> param = new HashMap<>();
        // All values are strings. On a first load this gives pageIndex=1, pageSize=200 and the
        // store id.
        param.put("pageIndex", String.valueOf(pageIndex));
        param.put("pageSize", String.valueOf(pageSize));
        param.put("storeId", parentStoreId);
        return param;
    }

    /**
     * The same paging values as getParams, without the store id.
     */
    public Map<String, String> params() {
        final Map<String, String> param = new HashMap<>();
        param.put("pageIndex", String.valueOf(pageIndex));
        param.put("pageSize", String.valueOf(pageSize));
        return param;
    }

    @Override
    public int getItemViewType(final int position) {
        return items.get(position).getViewType();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // A view type other than NONE or VIEW leaves holder null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == NONE) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            holder = new NoneViewHolder(view, noneTitle);
        } else if (viewType == VIEW) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.view_exchange_list_item, parent, false);
            holder = new CouponViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final MenuItem item = items.get(position);
        if (item.getViewType() == VIEW) {
            final CouponViewHolder couponHolder = (CouponViewHolder) holder;
            // The price text is cleared and the raw price, tag and introduction views are hidden
            // before rebinding, so a recycled holder does not carry over another item's values.
            couponHolder.textViewRealPrice.setText("");

            couponHolder.textViewRawPrice.setVisibility(View.GONE);

            couponHolder.textViewTitle.setText(item.getMenuName());

            couponHolder.constraintLayoutTag.setVisibility(View.GONE);
            couponHolder.constraintLayoutIntroduce.setVisibility(View.GONE);
            // With a positive discount price, the real price is shown in red and the original
            // price in black on a strike-through background. Otherwise only the plain price shows,
            // in black.
            if (item.getDiscountPrice() > 0) {
                couponHolder.textViewRealPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(item.getRealPrice()))));
                couponHolder.textViewRealPrice.setTextColor(mContext.getResources().getColor(R.color.red));

                couponHolder.textViewRawPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(item.getPrice()))));
                couponHolder.textViewRawPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                couponHolder.textViewRawPrice.setBackgroundResource(R.drawable.strike_through_exchange);
                couponHolder.textViewRawPrice.setVisibility(View.VISIBLE);
            } else {
                couponHolder.textViewRealPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(item.getPrice()))));
                couponHolder.textViewRealPrice.setTextColor(mContext.getResources().getColor(R.color.black));
            }

            // Sold-out is checked at tap time on the item captured here; showDetail then fetches
            // the item again by the position bound here.
            couponHolder.textViewTouch.setOnClickListener(v -> {
                if (!item.isSoldOut())
                    showDetail(position);
            });

            // The item's image path is appended to the server base URL, then Glide fits the image
            // and rounds it with a 30-pixel radius.
            final String url = CyberMealCons.getURL() + item.getImageFileUrl();
            Glide.with(mContext)
                    .load(url)
                    .transform(new FitCenter(), new RoundedCorners(30))
                    .into(couponHolder.imageViewPhoto);

            // Tag and introduction rows only when they have text
            if (item.getMenuTag().length() > 0) {
                couponHolder.constraintLayoutTag.setVisibility(View.VISIBLE);
                couponHolder.textViewTag.setText(String.format("  %s  ", item.getMenuTag()));
            }
            if (item.getMenuIntroduce().length() > 0) {
                couponHolder.constraintLayoutIntroduce.setVisibility(View.VISIBLE);
                couponHolder.textViewIntroduce.setText(item.getMenuIntroduce());
            }

            // Set in both directions, so a recycled row shows or hides the sold-out mark
            // correctly.
            if (item.isSoldOut()) {
                couponHolder.textViewSoldOut.setVisibility(View.VISIBLE);
            } else {
                couponHolder.textViewSoldOut.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks the item up by position and passes it to the activity, which requires the context to
     * be an ExchangeListActivity.
     */
    private void showDetail(final int position) {
        final MenuItem item = items.get(position);
        ((ExchangeListActivity) mContext).showDetail(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up a list row's views once, so that binding can reuse them.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageViewPhoto;
        private final TextView textViewRealPrice;
        private final TextView textViewRawPrice;
        private final TextView textViewTouch;
        private final TextView textViewTitle;
        private final ConstraintLayout constraintLayoutTag;
        private final TextView textViewTag;
        private final ConstraintLayout constraintLayoutIntroduce;
        private final TextView textViewIntroduce;
        private final TextView textViewSoldOut;

        public CouponViewHolder(final View itemView) {
            super(itemView);
            imageViewPhoto = itemView.findViewById(R.id.imageViewPhoto);
            textViewRealPrice = itemView.findViewById(R.id.textViewRealPrice);
            textViewRawPrice = itemView.findViewById(R.id.textViewRawPrice);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewTouch = itemView.findViewById(R.id.textViewTouch);
            constraintLayoutTag = itemView.findViewById(R.id.constraintLayoutTag);
            textViewTag = itemView.findViewById(R.id.textViewTag);
            constraintLayoutIntroduce = itemView.findViewById(R.id.constraintLayoutIntroduce);
            textViewIntroduce = itemView.findViewById(R.id.textViewIntroduce);
            textViewSoldOut = itemView.findViewById(R.id.textViewSoldOut);
        }
    }
}
