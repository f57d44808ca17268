/*
 * Backs a RecyclerView of exchange-place stores, with paging and click handling. The hosting
 * ExchangePlaceActivity drives it: requestAPIList builds the paged query and hands it to the
 * activity, which feeds the results back through updateAdapter or searchUpdateAdapter. The adapter
 * then redraws, and updateAdapter also calls the activity's setItems. Each row is either a
 * placeholder "none" row or a store row whose taps open the store's exchange list or a web map,
 * and both taps share one 1000 ms tap guard. The context passed in must be that activity, because
 * several methods cast it to ExchangePlaceActivity.
 */
package com.welleto.cybermealticket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.exchange.ExchangeListActivity;
import com.welleto.cybermealticket.exchange.ExchangePlaceActivity;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.store.view.WebViewMapActivity;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

public class ExchangePlaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int NONE = 0;
    public static final int VIEW = 1;

    /**
     * Next page number to request; it starts at 1 and advances after each updateAdapter call.
     */
    private int pageIndex = 1;
    private final int pageSize = 50;
    /**
     * Time of the last accepted tap, shared by the row listener and the map listener, so a tap on
     * either one blocks both for a second.
     */
    private long mLastClickTime = 0;

    /**
     * Public and mutable; callers and the adapter work on this same list.
     */
    public ArrayList<StoreItem> items;
    private final Context mContext;
    private final String noneTitle;
    private final String parentStoreId;

    /**
     * Caches the views of one store row so that binding only sets text, images and visibility.
     */
    private static class StoreListViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout relativeLayoutWhole;
        private final RelativeLayout item1layerrelativelayout;
        private final AutofitTextView storenametextview;
        private final ImageView imageviewstoreimage;
        private final TextView textviewmome;
        private final TextView adresstextview;
        private final TextView textViewStoreType;
        private final TextView textViewMobileCoupon;
        private final TextView textViewShowMap;
        private final TextView textViewDiscount;

        public StoreListViewHolder(View view) {
            super(view);
            relativeLayoutWhole = (RelativeLayout) view.findViewById(R.id.relativeLayoutWhole);
            item1layerrelativelayout = (RelativeLayout) view.findViewById(R.id.content_layout);
            storenametextview = (AutofitTextView) view.findViewById(R.id.nameTextView);
            imageviewstoreimage = (ImageView) view.findViewById(R.id.store_imageView);
            textviewmome = (TextView) view.findViewById(R.id.textviewmome);
            adresstextview = (TextView) view.findViewById(R.id.adresstextview);
            textViewStoreType = (TextView) view.findViewById(R.id.textViewStoreType);
            textViewMobileCoupon = (TextView) view.findViewById(R.id.textViewMobileCoupon);
            textViewShowMap = (TextView) view.findViewById(R.id.textViewShowMap);
            textViewDiscount = (TextView) view.findViewById(R.id.textViewDiscount);
        }
    }

    public ExchangePlaceAdapter(Context context, String noneTitle, ArrayList<StoreItem> items, String parentStoreId) {
        mContext = context;
        this.items = items;
        this.noneTitle = noneTitle;
        this.parentStoreId = parentStoreId;
    }

    /**
     * Replaces or extends the list with one page of results. With initialAdd the list is cleared
     * and the page reset to 1, and the page always advances afterwards. A first load therefore
     * leaves pageIndex at 2, so the next requestAPIList(false) asks for page 2.
     */
    public void updateAdapter(ArrayList<StoreItem> items, boolean initialAdd) {
        if(initialAdd) { // 최초 호출이면 (pageIndex가 1일때에는 전부 clear)
            this.items.clear();
            pageIndex = 1;
        }

        if(this.items.isEmpty()) {
            this.items.addAll(items);
        } else { // 더보기 했을때는 맨뒤에 넣어준다
            int size = this.items.size();
            // Inserting at index size is the same as appending, so a later page keeps the earlier
            // rows ahead of it.
            this.items.addAll(size, items);
        }

        // The activity is told only when there is something to show.
        if (!this.items.isEmpty()) {
            ((ExchangePlaceActivity) mContext).setItems();
        }

        pageIndex += 1;
        notifyDataSetChanged();
    }

    /**
     * Merges results the same way as updateAdapter, but leaves pageIndex alone and does not call
     * the activity. When the list is empty, the given list itself becomes the backing list instead
     * of being copied in.
     */
    public void searchUpdateAdapter(ArrayList<StoreItem> items, boolean initialAdd) {
        if(initialAdd) { // 최초 호출이면 전부 clear
            this.items.clear();
        }

        if(this.items.isEmpty()) {
            this.items = items;
        } else { // 더보기 했을때는 맨뒤에 넣어준다
            int size = this.items.size();
            this.items.addAll(size, items);
        }

        notifyDataSetChanged();
    }

    public ArrayList<StoreItem> getItems() {
        return items;
    }

    public void initItems() {
        items.clear();
    }

    /**
     * Builds the store-list query for the current page and asks the activity to run it. initialAdd
     * first resets to page 1 and is passed on, so the reply can replace the list instead of
     * extending it. The fixed values request every store type, with the favorite, area and GPS
     * filters turned off.
     */
    public void requestAPIList(boolean initialAdd) {
        if(initialAdd) { // 최초 호출이면 pageIndex를 1로 초기화
            pageIndex = 1;
        }
        final Map<String, String> params = getParams();
        params.put("parentStoreId", parentStoreId);
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("storeType", "ALL");
        params.put("favoriteYn", "N");
        params.put("areaYn", "N");
        params.put("gpsYn", "N");
        ((ExchangePlaceActivity)mContext).requestAPIList("/api/store/list/v3", params, initialAdd);
    }

    /**
     * Holds only page number and size; callers add their own filters to the returned map.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    public Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    /**
     * Each item decides its own row type: NONE gives the placeholder layout, and any other value
     * gives the store layout.
     */
    @Override
    public int getItemViewType(int position) {
        StoreItem item = items.get(position);
        return item.getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            return new NoneViewHolder(view, noneTitle);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_exchange_place_list_item, parent, false);
            return new StoreListViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The item is read before the type check, so position must be in range even for the
        // placeholder row.
        final StoreItem item = items.get(position);

        // the "none" row has no store data to bind
        if (!(holder instanceof StoreListViewHolder)) {
            return;
        }

        final StoreListViewHolder viewHolder = (StoreListViewHolder) holder;
        viewHolder.item1layerrelativelayout.setOnClickListener(view -> {
            // Taps within 1000 ms of the last accepted tap are ignored, so a double tap opens only
            // one screen.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            // Uses the position captured when the row was bound.
            showStoreDetail(position);
        });

        viewHolder.storenametextview.setText(item.getStoreName());
        viewHolder.textviewmome.setText(item.getInlineMsg());
        viewHolder.adresstextview.setText(item.getStoreAddress());

        // Image paths on the item are relative to the service base URL; the image is fitted and
        // given 30-pixel rounded corners.
        String url = CyberMealCons.getURL() + item.getImageFileUrl();
        Glide.with(mContext)
                .load(url)
                .transform(new FitCenter(), new RoundedCorners(30))
                .into(viewHolder.imageviewstoreimage);

        if (CyberMealCons.getCurrentToken().isEmpty()) {
            viewHolder.textViewStoreType.setVisibility(View.GONE);
        } else {
            viewHolder.textViewStoreType.setVisibility(View.VISIBLE);
        }

        // Each badge's visibility is set both ways because row views are reused and would
        // otherwise keep the previous store's state.
        viewHolder.textViewStoreType.setVisibility(item.isDeliveryType() ? View.VISIBLE : View.GONE);
        viewHolder.textViewMobileCoupon.setVisibility(item.isMobileCouponType() ? View.VISIBLE : View.GONE);

        viewHolder.textViewShowMap.setVisibility(item.isShowMap() ? View.VISIBLE : View.GONE);
        viewHolder.textViewShowMap.setOnClickListener(view -> {
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            Intent intent = new Intent(mContext, WebViewMapActivity.class);
            intent.putExtra("title", mContext.getString(R.string.storeinfo));
            // The map page is chosen by the storeId query parameter, and the item itself is passed
            // along as well.
            intent.putExtra("url", CyberMealCons.getURL() + "/webview/map/store?storeId=" + item.getStoreId());
            intent.putExtra("storeItem", item);

            mContext.startActivity(intent);
        });

        // Both branches set the badge and the background, again because recycled rows keep their
        // old values.
        if (item.isDiscount()) {
            viewHolder.textViewDiscount.setVisibility(View.VISIBLE);
            viewHolder.relativeLayoutWhole.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_no_color_store_discount));
        } else {
            viewHolder.textViewDiscount.setVisibility(View.GONE);
            viewHolder.relativeLayoutWhole.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_no_color_store));
        }
    }

    /**
     * Opens the store's exchange list through the activity, so the result comes back to that
     * activity under request code 12.
     */
    private void showStoreDetail(int position) {
        StoreItem item = items.get(position);

        Intent intent = new Intent(mContext, ExchangeListActivity.class);
        intent.putExtra("storeItem", item);
        ((ExchangePlaceActivity) mContext).startActivityForResult(intent, 12);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
