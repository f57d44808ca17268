/*
 * Lists a store's menu items as cards, or as a placeholder row showing noneTitle when an item's
 * view type is NONE. The store passed in fixes the price style: mobile-order and curation stores
 * show plain won prices, subscription stores show monthly prices or a sub-menu name, and a
 * discount adds a red sale price over a struck-through original. Taps on items that are not sold
 * out go to the SelectListener with the bound position. Photos load through Glide from
 * CyberMealCons.getURL() joined with each item's image path.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.MobileOrderViewHolder;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.listener.SelectListener;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.ArrayList;

public class MobileOrderAdapter extends RecyclerView.Adapter {
    /**
     * View types come from MenuItem.getViewType(), so items must carry NONE for the placeholder
     * row and VIEW for a menu card.
     */
    public static final int NONE = 0;
    public static final int VIEW = 1;

    private final Context mContext;
    private final String noneTitle;
    private final ArrayList<MenuItem> items = new ArrayList<>();
    private SelectListener selectListener;
    private final StoreItem storeItem;
    /**
     * Applied to the placeholder row during binding, so a new size takes effect only on rows bound
     * after the setter is called.
     */
    private float noneTextFontSize = 16f;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setNoneTextFontSize(float size) {
        this.noneTextFontSize = size;
    }

    public MobileOrderAdapter(Context context, String noneTitle, StoreItem storeItem) {
        mContext = context;
        this.noneTitle = noneTitle;
        this.storeItem = storeItem;
    }

    /**
     * Both branches append the new items at the end. With 5 existing items and 3 new ones, the new
     * ones take positions 5 to 7. With clear true, only the new items remain.
     */
    public void updateAdapter(  final ArrayList<MenuItem> items, final boolean clear) {
        if (clear) {
            this.items.clear();
        }
        if(this.items.size() == 0) {
            this.items.addAll(items);
        } else {
            int startPostion = this.items.size();
            this.items.addAll(startPostion, items);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == NONE) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.view_none_layout, parent, false);
            // The placeholder holder receives the noneTitle given at construction. The same text
            // is used for every NONE row.
            return new NoneViewHolder(view, noneTitle);
        } else if(viewType == VIEW) {
            return MobileOrderViewHolder.getViewHolder(mContext, parent);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MenuItem item = items.get(position);

        int type = item.getViewType();

        if (type == NONE) {
            NoneViewHolder noneViewHolder = (NoneViewHolder)holder;
            noneViewHolder.setTextFontSize(noneTextFontSize);
        } else if (type == VIEW) {
            MobileOrderViewHolder viewHolder = (MobileOrderViewHolder)holder;

            // Holders are recycled, so the price, strike-through, tag and introduction views are
            // reset here and shown again below only when this item needs them. Otherwise values
            // from an earlier item could remain.
            viewHolder.textViewRealPrice.setText("");
            viewHolder.textViewRawPrice.setVisibility(View.GONE);

            viewHolder.textViewTitle.setText(item.getMenuName());
            viewHolder.constraintLayoutTag.setVisibility(View.GONE);
            viewHolder.constraintLayoutIntroduce.setVisibility(View.GONE);

            // For a mobile-order or curation store with discountPrice 1000, getRealPrice shows in
            // red with a won suffix and getPrice is struck through beneath it. Without a discount
            // only getPrice shows, in black. A store matching none of the checks leaves the price
            // empty.
            if(storeItem.isMobileOrder() || storeItem.isCuration()) {
                if(item.getDiscountPrice() > 0) {
                    viewHolder.textViewRealPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(item.getRealPrice()))));
                    viewHolder.textViewRealPrice.setTextColor(mContext.getResources().getColor(R.color.red));
                    viewHolder.textViewRawPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(item.getPrice()))));
                    viewHolder.textViewRawPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                    viewHolder.textViewRawPrice.setBackgroundResource(R.drawable.strike_through_exchange);
                    viewHolder.textViewRawPrice.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.textViewRealPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(item.getPrice()))));
                    viewHolder.textViewRealPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                }
            } else if(storeItem.isSubscribe()) {
                if(item.getDiscountPrice() > 0) {
                    // Subscription prices take a per-month suffix. The struck-through original
                    // here has no currency suffix.
                    viewHolder.textViewRealPrice.setText(String.format("%s원/월", AppUtil.getConvertNumberFormat(String.valueOf(item.getRealPrice()))));
                    viewHolder.textViewRealPrice.setTextColor(mContext.getResources().getColor(R.color.red));
                    viewHolder.textViewRawPrice.setText(AppUtil.getConvertNumberFormat(String.valueOf(item.getPrice())));
                    viewHolder.textViewRawPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                    viewHolder.textViewRawPrice.setBackgroundResource(R.drawable.strike_through_exchange);
                    viewHolder.textViewRawPrice.setVisibility(View.VISIBLE);
                } else {
					// With no discount, a subscription card shows the sub-menu name where the
					// price would be.
					viewHolder.textViewRealPrice.setText(item.getSubMenuName());
					viewHolder.textViewRealPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                }
            }

            viewHolder.textViewTouch.setOnClickListener(v -> {
                // Sold-out items ignore taps. The position sent is the one captured at bind time.
                if(!item.isSoldOut() && selectListener != null) {
                    selectListener.selectItem(item, position);
                }
            });
            // The image path is appended to the base URL as-is, so it must be relative to that
            // base. Glide scales the image to fit and rounds its corners with a radius of 30.
            String imageURL = CyberMealCons.getURL() + item.getImageFileUrl();
            Glide.with(mContext).load(imageURL)
                    .transform(new FitCenter(), new RoundedCorners(30))
                    .into(viewHolder.imageViewPhoto);

            // getMenuTag and getMenuIntroduce must not return null, because length() is called on
            // them. Empty strings keep their sections hidden.
            if(item.getMenuTag().length() > 0) {
                viewHolder.constraintLayoutTag.setVisibility(View.VISIBLE);
                viewHolder.textViewTag.setText(String.format("  %s  ", item.getMenuTag()));
            }
            if(item.getMenuIntroduce().length() > 0) {
                viewHolder.constraintLayoutIntroduce.setVisibility(View.VISIBLE);
                viewHolder.textViewIntroduce.setText(item.getMenuIntroduce());
            }
            // Both branches are needed because a recycled holder may still show the sold-out label
            // from its previous item.
            if(item.isSoldOut()) {
                viewHolder.textViewSoldOut.setVisibility(View.VISIBLE);
            } else {
                viewHolder.textViewSoldOut.setVisibility(View.GONE);
            }
        }
    }
}
