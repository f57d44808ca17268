/*
 * Lists menus already bought in advance for one store, each row showing meal code and body,
 * origin, advance date, price, optional image and pickup spot. updateAdapter fills the list and
 * adds a NONE placeholder when the first batch is empty. getItemViewType reads that type, so
 * onCreateViewHolder chooses either the placeholder or the menu row layout. Taps on a row hand off
 * to other screens: the touch view opens PreBuyUseQRActivity with the entry and the StoreItem
 * given at construction, the image opens a full viewer, and the spot button opens a map.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.MenuListViewHolder;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.cafeteria.PreBuyUseQRActivity;
import com.welleto.cybermealticket.customui.ImageViewerActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.StoreMenuInfo;
import com.welleto.cybermealticket.store.view.WebViewMapActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PreBuyListAdapter extends RecyclerView.Adapter {
    public static final int NONE = 0;
    public static final int ITEM = 1;


    private final ArrayList<StoreMenuInfo> items = new ArrayList<>();
    private final Context mContext;
    /**
     * The store the whole list belongs to; it is passed unchanged to every QR screen opened from a
     * row.
     */
    private final StoreItem storeItem;

    public PreBuyListAdapter(Context context, StoreItem storeItem) {
        this.mContext = context;
        this.storeItem = storeItem;
    }

    /**
     * A placeholder is added only when the adapter holds nothing after the optional clear and the
     * incoming list is empty. It is appended to the caller's own list before copying, so that list
     * changes too. Example: clearing and passing an empty list leaves one NONE row; passing an
     * empty list while 4 rows remain adds nothing.
     */
    public void updateAdapter(ArrayList<StoreMenuInfo> arrayList,boolean isClear) {
        if(isClear) {
            items.clear();
        }
        if(items.size()==0){
            if(arrayList.size()==0){
                StoreMenuInfo noInfo= new StoreMenuInfo();
                noInfo.setViewType(NONE);
                arrayList.add(noInfo);
            }
            items.addAll(arrayList);
        } else {
            int size = items.size();
            // Inserting at index size is the same as appending after the current rows.
            items.addAll(size,arrayList);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.view_cafeteria_menu, parent, false);
            return new MenuListViewHolder(view);
        } else if(viewType == NONE){
            return NoneViewHolder.getViewHolder(mContext,parent,true,false,"사전 구매된 메뉴가 없습니다.\n아래 사전 구매하기를 해주세요.");

        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoreMenuInfo item = items.get(position);
        if (item.getViewType() == ITEM){
            MenuListViewHolder viewHolder = (MenuListViewHolder) holder;
            viewHolder.textViewBody.setText(String.format("[%s]%s", item.getConvertMealCodeName(), item.getConvertMenuBody()));
            viewHolder.textViewOrigin.setText(item.getConvertMenuOrigin());

            long timestamp = item.getAdvanceDate();
            Date date = new Date(timestamp);
            DateFormat formatter = new SimpleDateFormat("yyyy.MM.dd", java.util.Locale.getDefault());
            viewHolder.textViewAdvanceDate.setText(formatter.format(date));
            viewHolder.textViewAdvanceDate.setVisibility(View.VISIBLE);
            // The price is passed as its decimal string to AppUtil.getConvertNumberFormat and
            // suffixed with the won unit; a zero price prints nothing.
            if (item.getPrice() != 0) viewHolder.textViewPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(item.getPrice()))));
            else viewHolder.textViewPrice.setText("");
            if(AppManager.getInstance().getCompanyInfo().isUseBlindPriceYn()) viewHolder.textViewPrice.setVisibility(View.GONE);
            if (item.hasImageFileUrl()) {
                viewHolder.imageView.setBackgroundResource(R.color.white);
                final String imageUrl = CyberMealCons.getURL() + item.getImageFileUrl();
                Glide.with(mContext)
                        .load(imageUrl)
                        .fitCenter()
                        .into(viewHolder.imageView);

                viewHolder.imageView.setOnClickListener(view -> ImageViewerActivity.showView(mContext,imageUrl));
            } else {
                viewHolder.imageView.setBackgroundResource(R.color.no_menu_background);
                // Clearing cancels any load still tied to a recycled holder, so an earlier row's
                // image cannot appear here.
                Glide.with(mContext).clear(viewHolder.imageView);
                viewHolder.imageView.setOnClickListener(null);
            }

            viewHolder.textViewTouch.setOnClickListener(v -> {

                // The same entry travels under both the item and storeMenuInfo keys. These
                // putExtra overloads require StoreMenuInfo and StoreItem to be Serializable or
                // Parcelable.
                Intent intent = new Intent(mContext, PreBuyUseQRActivity.class);
                intent.putExtra("item",item);
                intent.putExtra("storeRecord",storeItem);
                intent.putExtra("storeMenuInfo", item);
                mContext.startActivity(intent);
            });

            // Hidden first on every bind so that a holder recycled from a row with a spot does not
            // keep its button; it is shown again only when this entry has a spot item.
            viewHolder.textViewSpotGo.setVisibility(View.GONE);
            if(item.getSpotItem()!=null) {
                viewHolder.textViewSpot.setText(String.format("수령장소 : %s",item.getSpotItem().getSpotName()));
                viewHolder.textViewSpotGo.setVisibility(View.VISIBLE);
            }
            // The listener is set even without a spot item, but a GONE view receives no clicks, so
            // getSpotItem is read here only when it was non-null at bind time.
            viewHolder.textViewSpotGo.setOnClickListener(view -> WebViewMapActivity.showActivity(mContext, mContext.getString(R.string.show_map),item.getSpotItem().getSpotName(),item.getSpotItem().getAddress(),item.getSpotItem().getLatitude(),item.getSpotItem().getLongitude()));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The type comes from the model, which lets the placeholder inserted by updateAdapter select
     * the NONE holder.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

}
