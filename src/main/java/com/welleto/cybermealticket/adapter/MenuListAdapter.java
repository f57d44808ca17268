/*
 * Shows a store's menu entries with name, price and an optional image. A tap on a row's touch area
 * records that entry as selected and redraws the list. While rebinding, the row whose item is the
 * selected one calls MenuListActivity.executeMenuChoice. That call runs each time that row is
 * bound, not only right after the tap, and it requires the Context to be a MenuListActivity.
 * getSelectMenuItem returns the chosen entry, or null before any tap.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.cafeteria.MenuListActivity;
import com.welleto.cybermealticket.model.StoreMenuInfo;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.ArrayList;

public class MenuListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept by reference; changes to it need a notify call from the caller.
     */
    private final ArrayList<StoreMenuInfo> items;
    private final Context mContext;
    private StoreMenuInfo selectMenuItem = null;
    public MenuListAdapter(Context mContext, ArrayList<StoreMenuInfo> items) {
        this.mContext = mContext;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.view_menu_list_item, parent, false);
        return new MenuListViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StoreMenuInfo item = items.get(position);
        MenuListViewHolder menuListViewHolder = (MenuListViewHolder)holder;
        // The listener is set again on every bind because holders are recycled.
        menuListViewHolder.textViewTouch.setOnClickListener(view -> {
            this.selectMenuItem = item;
            this.notifyDataSetChanged();
        });
        menuListViewHolder.textViewTitle.setText(item.getMenuTypeName());
        // The price goes through AppUtil number formatting and is wrapped in parentheses with the
        // won suffix.
        menuListViewHolder.textViewPrice.setText(String.format("(%s원)", AppUtil.getConvertNumberFormat(String.valueOf(item.getPrice()))));
        // Without an image URL the holder's previous image is cleared, as holders are
        // reused.
        if (item.hasImageFileUrl()){
            menuListViewHolder.imageView.setBackgroundResource(R.color.white);
            // The stored image path is appended to the base URL from CyberMealCons.
            String imageUrl = CyberMealCons.getURL() + item.getImageFileUrl();
            // Glide resizes to 120×120 pixels, then center-crops and rounds the corners with a
            // 30-pixel radius.
            Glide.with(mContext).load(imageUrl)
                    .override(120, 120)
                    .transform(new CenterCrop(), new RoundedCorners(30)).into(menuListViewHolder.imageView);
        } else {
            Glide.with(mContext).clear(menuListViewHolder.imageView);
            menuListViewHolder.imageView.setImageDrawable(null);
        }
        // Identity comparison: only the exact object stored by the tap triggers the menu choice.
        if (selectMenuItem == item){
            ((MenuListActivity)mContext).executeMenuChoice();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class MenuListViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView textViewTitle;
        private final TextView textViewPrice;
        private final TextView textViewTouch;

        public MenuListViewHolder(@NonNull View layout) {
            super(layout);
            imageView = layout.findViewById(R.id.imageView);
            textViewTitle = layout.findViewById(R.id.textViewTitle);
            textViewPrice = layout.findViewById(R.id.textViewPrice);
            textViewTouch = layout.findViewById(R.id.textViewTouch);
        }
    }

    /**
     * Returns null when no row has been tapped.
     */
    public StoreMenuInfo getSelectMenuItem(){
        return this.selectMenuItem;
    }

    /**
     * Converts dp to pixels with the screen density and rounds to the nearest pixel, e.g. 8 dp at
     * density 2.625 gives 21.
     */
    public int dpToPx(int dp){
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }
}
