/*
 * Binds a menu item's detail screen as rows whose layout is chosen by each MenuItem's view type. A
 * header row shows the photo, prices, a quantity stepper, the pickup address, an optional
 * detail-image button and an optional order memo, and text rows show the item memo or the goods
 * introduction. The quantity lives in the adapter field num rather than in any item. Each +/- tap
 * updates the label, rebinds the row and reports the new count as a string through the
 * OnClickListener. Address and detail-image taps pass the MenuItem itself to the same listener,
 * and updateAdapter pushes a chosen address into the first item before a full refresh. The memo
 * text is read from and written to the BasketManager singleton, so it outlives this adapter.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.manager.BasketManager;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;

import java.util.ArrayList;

public class ExchangeDetailAdapter extends RecyclerView.Adapter {
    /**
     * Values compared against MenuItem.getViewType(); VIEW_MEMO and VIEW_MEMO_DETAIL share one
     * layout and differ only in what is bound.
     */
    public static final int NONE = 0;
    public static final int VIEW = 1;
    public static final int VIEW_MEMO = 2;
    public static final int VIEW_MEMO_DETAIL = 3;

    /**
     * Quantity shown in every header row; it starts at 1, the stepper keeps it between 1 and 99,
     * and updateAdapter does not reset it.
     */
    long num = 1;
    private final Context mContext;
    private final StoreItem storeItem;
    public ArrayList<MenuItem> items;
    private final OnClickListener onClickListener;
    /**
     * Character limit handed to the memo input dialog.
     */
    private final int maxLength = 50;

    public ExchangeDetailAdapter(final Context context, final StoreItem item, final ArrayList<MenuItem> items, final OnClickListener onClickListener) {
        mContext = context;
        storeItem = item;
        this.items = items;
        this.onClickListener = onClickListener;
    }

    /**
     * Only items.get(0) receives the address. A null address or an empty list skips the write but
     * still redraws every row.
     */
    public void updateAdapter(final String address) {
        if (address != null && items.size() > 0) {
            items.get(0).setAddress(address);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(final int position) {
        // The row kind comes straight from the item, so the order of items decides which layout
        // appears where.
        return items.get(position).getViewType();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // A view type other than the four constants leaves holder null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == NONE) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            // The empty-state row gets an empty title here.
            holder = new NoneViewHolder(view, "");
        } else if (viewType == VIEW) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.view_exchange_detail_header_layout, parent, false);
            holder = new ExchangeViewHolder(view);
        } else if (viewType == VIEW_MEMO || viewType == VIEW_MEMO_DETAIL) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.view_exchange_detail_content_layout, parent, false);
            holder = new ExchangeViewDetailHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final MenuItem item = items.get(position);
        final int viewType = item.getViewType();
        if (viewType == VIEW) {
            final ExchangeViewHolder couponHolder = (ExchangeViewHolder) holder;
            couponHolder.textViewQuantity.setText(String.valueOf(num));
            // Hidden first so that a recycled holder which last showed a discounted item does not
            // keep its struck-through original price.
            couponHolder.textViewMenuRawPrice.setVisibility(View.GONE);
            // With a positive discount price (e.g. 500) the real price shows in red and the
            // original price appears on a strike-through background. With 0 the else branch shows
            // the plain price in black, and the original-price view stays hidden.
            if (item.getDiscountPrice() > 0) {
                couponHolder.textViewMenuRealPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(item.getRealPrice()))));
                couponHolder.textViewMenuRealPrice.setTextColor(mContext.getResources().getColor(R.color.red));
                couponHolder.textViewMenuRawPrice.setBackgroundResource(R.drawable.strike_through_exchange);
                couponHolder.textViewMenuRawPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(item.getPrice()))));
                couponHolder.textViewMenuRawPrice.setVisibility(View.VISIBLE);
            } else {
                couponHolder.textViewMenuRealPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(item.getPrice()))));
                couponHolder.textViewMenuRealPrice.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            couponHolder.textViewMenuName.setText(item.getMenuName());

            // The item's image path is appended to the server base URL from CyberMealCons.
            final String url = CyberMealCons.getURL() + item.getImageFileUrl();
            // Glide scales the image to fit the view, then rounds its corners with a 30-pixel
            // radius.
            Glide.with(mContext)
                    .load(url)
                    .transform(new FitCenter(), new RoundedCorners(30))
                    .into(couponHolder.imageViewMenuPhoto);

            // Only a non-empty address overwrites the label, which is then prefixed with the
            // pickup-place text and drawn in black.
            if (!item.getAddress().equals("")) {
                couponHolder.textViewAddress.setText(String.format("수령장소 : %s", item.getAddress()));
                couponHolder.textViewAddress.setTextColor(mContext.getResources().getColor(R.color.black));
            }

            // Minus stops at 1: with num at 1 the tap does nothing and the listener is not called.
            // Otherwise notifyItemChanged uses the position captured at bind time, so this row is
            // rebound with the new num.
            couponHolder.textViewMinus.setOnClickListener(v -> {
                if (num > 1) {
                    num = num - 1;
                    couponHolder.textViewQuantity.setText(String.valueOf(num));
                    notifyItemChanged(position);
                    if (onClickListener != null)
                        onClickListener.onClick(v, String.valueOf(num));
                }
            });
            // Plus stops at 99: from 98 one tap gives 99, and the next tap is ignored.
            couponHolder.textViewPlus.setOnClickListener(v -> {
                if (num < 99) {
                    num = num + 1;
                    couponHolder.textViewQuantity.setText(String.valueOf(num));
                    notifyItemChanged(position);
                    if (onClickListener != null)
                        onClickListener.onClick(v, String.valueOf(num));
                }
            });
            // Passes the MenuItem rather than a count string.
            couponHolder.textViewAddressTouch.setOnClickListener(v -> {
                if (onClickListener != null)
                    onClickListener.onClick(v, item);
            });

            // Detail image button only when the menu has a detail image
            if (item.getDetailImageFileUrl() == null || "".equals(item.getDetailImageFileUrl())) {
                couponHolder.textViewDetailImage.setVisibility(View.GONE);
            } else {
                couponHolder.textViewDetailImage.setVisibility(View.VISIBLE);
                couponHolder.textViewDetailImage.setOnClickListener(v -> {
                    if (onClickListener != null)
                        onClickListener.onClick(v, item);
                });
            }

            // Sub memo input, shown only when the store allows it
            if (storeItem.isUseRequestSubMemo()) {
                couponHolder.linearLayoutMemo.setVisibility(View.VISIBLE);
                couponHolder.linearLayoutMemo.setOnClickListener(v -> {
                    // Opens a text dialog prefilled with the basket's current sub memo and limited
                    // to maxLength characters.
                    UtilDialog.alertDialogTextInput(mContext,
                            mContext.getString(R.string.order_memo_title),
                            BasketManager.getInstance().getSubMemo(),
                            mContext.getString(R.string.order_memo_example),
                            false,
                            maxLength,
                            mContext.getString(R.string.ok),
                            mContext.getString(R.string.cancel),
                            (id, value) -> {
                                // Only String results are applied. An empty entry shows the "none"
                                // string in the label but stores an empty memo: clearing the text
                                // gives the label "title : none" and calls setSubMemo with "".
                                if (value instanceof String) {
                                    final String temp = !value.toString().equals("") ? value.toString() : mContext.getString(R.string.none);
                                    final String memo = mContext.getString(R.string.order_memo_title) + " : " + temp;
                                    couponHolder.textViewMemo.setText(memo);
                                    BasketManager.getInstance().setSubMemo(value.toString());
                                }
                            });
                });
            } else {
                couponHolder.linearLayoutMemo.setVisibility(View.GONE);
            }
        } else if (viewType == VIEW_MEMO) {
            // VIEW_MEMO binds only the detail text from getMemo and leaves the title view
            // untouched.
            final ExchangeViewDetailHolder couponHolder = (ExchangeViewDetailHolder) holder;
            couponHolder.textViewMenuSubDetail.setText(item.getMemo());
        } else if (viewType == VIEW_MEMO_DETAIL) {
            final ExchangeViewDetailHolder couponHolder = (ExchangeViewDetailHolder) holder;
            // VIEW_MEMO_DETAIL also sets the title, to the goods-introduction string, and fills
            // the detail with the menu introduction.
            couponHolder.textViewMenuSubTitle.setText(mContext.getString(R.string.goods_introduction));
            couponHolder.textViewMenuSubDetail.setText(item.getMenuIntroduce());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the header row's views once, so that binding can reuse them.
     */
    public static class ExchangeViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageViewMenuPhoto;
        private final TextView textViewMenuRealPrice;
        private final TextView textViewMenuRawPrice;
        private final TextView textViewMenuName;
        private final TextView textViewMinus;
        private final TextView textViewPlus;
        private final TextView textViewQuantity;
        private final TextView textViewAddress;
        private final TextView textViewAddressTouch;
        private final TextView textViewDetailImage;
        private final LinearLayout linearLayoutMemo;
        private final TextView textViewMemo;

        public ExchangeViewHolder(final View itemView) {
            super(itemView);
            imageViewMenuPhoto = itemView.findViewById(R.id.imageViewMenuPhoto);
            textViewMenuRealPrice = itemView.findViewById(R.id.textViewMenuRealPrice);
            textViewMenuRawPrice = itemView.findViewById(R.id.textViewMenuRawPrice);
            textViewMenuName = itemView.findViewById(R.id.textViewMenuName);
            textViewMinus = itemView.findViewById(R.id.textViewMinus);
            textViewPlus = itemView.findViewById(R.id.textViewPlus);
            textViewQuantity = itemView.findViewById(R.id.textViewQuantity);
            textViewAddress = itemView.findViewById(R.id.textViewAddress);
            textViewAddressTouch = itemView.findViewById(R.id.textViewAddressTouch);
            textViewDetailImage = itemView.findViewById(R.id.textViewDetailImage);
            linearLayoutMemo = itemView.findViewById(R.id.linearLayoutMemo);
            textViewMemo = itemView.findViewById(R.id.textViewMemo);
        }
    }

    /**
     * Holder for both memo row types; each binding picks which of the two text views to fill.
     */
    public static class ExchangeViewDetailHolder extends RecyclerView.ViewHolder {
        private final TextView textViewMenuSubDetail;
        private final TextView textViewMenuSubTitle;

        public ExchangeViewDetailHolder(final View itemView) {
            super(itemView);
            textViewMenuSubDetail = itemView.findViewById(R.id.textViewMenuSubDetail);
            textViewMenuSubTitle = itemView.findViewById(R.id.textViewMenuSubTitle);
        }
    }
}
