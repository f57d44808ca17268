/*
 * Feeds a RecyclerView that shows one menu's order detail: a header row with photo, price, option
 * summary and a quantity stepper, content rows that show a memo, and a placeholder row. Each
 * MenuItem picks its row layout through getViewType, which is matched against NONE, HEADER and
 * CONTENT. The quantity lives in the adapter field num rather than in any item. updateAdapter sets
 * it, and the header's minus and plus buttons change it and report each new value through the
 * OnClickListener. The option summary is read from the OptionListener at bind time, so a changed
 * selection only shows once the header is bound again.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.MobileOrderContentViewHolder;
import com.welleto.cybermealticket.adapter.viewHolder.MobileOrderHeaderViewHolder;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.listener.OptionListener;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.MenuOptionItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.ArrayList;

/**
 * 모바일오더! 상세보기 어댑터
 */
public class MobileOrderDetailAdapter extends RecyclerView.Adapter {

    /**
     * Backing rows. The list is public and mutable, so changes made to it directly reach the
     * RecyclerView only after a notify call.
     */
    public ArrayList<MenuItem> items = new ArrayList<>();
    public static final int NONE = 0;
    public static final int HEADER = 1;
    public static final int CONTENT = 2;

    /**
     * Message handed to NoneViewHolder for the placeholder row.
     */
    private final String noneTitle;

    /**
     * Decides how the header shows pricing: mobile-order or curation stores show prices, and
     * subscribe stores show the sub menu name instead.
     */
    private final StoreItem storeItem;

    private final Context mContext;

    private OnClickListener onClickListener;

    private OptionListener optionListener;

    /**
     * Quantity shown in the header. The stepper buttons keep it between 1 and 99, but
     * updateAdapter stores whatever value it is given.
     */
    private int num = 1;

    public MobileOrderDetailAdapter(Context context, String message, StoreItem storeItem) {
        this.mContext = context;
        this.noneTitle = message;
        this.storeItem = storeItem;
    }

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * With isInit true the rows are replaced; otherwise records are appended after the existing
     * rows. In both cases num is overwritten and the whole list is redrawn.
     */
    public void updateAdapter(ArrayList<MenuItem> records, int num, boolean isInit) {

        if (isInit) {
            items.clear();
        }

        items.addAll(records);
        this.num = num;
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == NONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            return new NoneViewHolder(view, noneTitle);
        } else if (viewType == HEADER) {
            return MobileOrderHeaderViewHolder.getViewHolder(mContext, parent);
        } else if (viewType == CONTENT) {
            return MobileOrderContentViewHolder.getViewHolder(mContext, parent);
        }

        // Any view type other than the three constants gets no holder.
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final MenuItem item = items.get(position);
        int viewType = item.getViewType();

        if (viewType == HEADER) {

            final MobileOrderHeaderViewHolder headerViewHolder = (MobileOrderHeaderViewHolder) holder;

            headerViewHolder.textViewQuantity.setText(String.valueOf(num));

            // Hidden first because holders are recycled; only the discount branch below shows it
            // again.
            headerViewHolder.textViewMenuRawPrice.setVisibility(View.GONE);

            if (storeItem.isMobileOrder() || storeItem.isCuration()) {

                // Discount case, e.g. a price of 10000 with a real price of 8000: 8000원 is shown
                // in red, and 10000원 appears beside it over a strike-through background.
                if (item.getDiscountPrice() > 0) {

                    String price = String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(item.getRealPrice())));

                    headerViewHolder.textViewMenuRealPrice.setText(price);
                    headerViewHolder.textViewMenuRealPrice.setTextColor(mContext.getResources().getColor(R.color.red));

                    String rawPrice = String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(item.getPrice())));

                    headerViewHolder.textViewMenuRawPrice.setBackgroundResource(R.drawable.strike_through_exchange);
                    headerViewHolder.textViewMenuRawPrice.setText(rawPrice);
                    headerViewHolder.textViewMenuRawPrice.setVisibility(View.VISIBLE);


                } else {
                    String price = String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(item.getPrice())));
                    headerViewHolder.textViewMenuRealPrice.setText(price);
                    headerViewHolder.textViewMenuRealPrice.setTextColor(mContext.getResources().getColor(R.color.black));
                }

            } else if (storeItem.isSubscribe()) {
                // Subscription menus have no quantity stepper, and the price slot shows the sub
                // menu name in red.
                headerViewHolder.linearLayoutPlusMinusButtons.setVisibility(View.GONE);
                headerViewHolder.textViewMenuRealPrice.setText(item.getSubMenuName());
                headerViewHolder.textViewMenuRealPrice.setTextColor(mContext.getResources().getColor(R.color.red));
            }

            headerViewHolder.textViewMenuName.setText(item.getMenuName());

            // The image path from the item is appended to the base URL from CyberMealCons.
            String imageUrl = CyberMealCons.getURL() + item.getImageFileUrl();

            // Fit-center is applied before the corners are rounded with a radius of 30 pixels.
            RequestBuilder requestBuilder = Glide.with(mContext)
                    .load(imageUrl)
                    .transform(new FitCenter(), new RoundedCorners(30));

            requestBuilder.into(headerViewHolder.imageViewMenuPhoto);

            // Without an OptionListener, the option line and its companion text view are both
            // hidden.
            if (optionListener != null) {

                String optionName = "";

                ArrayList<MenuOptionItem> optionItems = optionListener.getOptionSelectItems();

                // Joins option names with a comma and a space, e.g. options A and B give "A, B".
                // An empty selection falls back to the placeholder text below.
                for (MenuOptionItem menuOptionItem : optionItems) {
                    if (optionName.equals("")) {
                        optionName = menuOptionItem.getOptionName();
                    } else {
                        optionName += ", " + menuOptionItem.getOptionName();
                    }
                }

                if (optionName.length() == 0) {
                    optionName = "미선택";
                }

                String title = "옵션명 : ";
                // Subscribe stores label the same line as a subscription period instead of an
                // option name.
                if (storeItem.isSubscribe()) {
                    title = "구독기간 : ";
                }

                String option = String.format("%s%s", title, optionName);
                headerViewHolder.textViewOption.setText(option);
                headerViewHolder.textViewOption.setTextColor(mContext.getResources().getColor(R.color.black));

                headerViewHolder.textView101.setVisibility(View.VISIBLE);
                headerViewHolder.textViewOption.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.textView101.setVisibility(View.GONE);
                headerViewHolder.textViewOption.setVisibility(View.GONE);
            }

            headerViewHolder.textViewMinus.setOnClickListener(view -> {

                // Minus never drops below 1. The label is set directly and the row is also
                // rebound, then the listener receives the new quantity as its second argument.
                if (num > 1) {
                    num--;
                    headerViewHolder.textViewQuantity.setText(String.valueOf(num));
                    notifyItemChanged(position);

                    if (onClickListener != null) {
                        onClickListener.onClick(view, num);
                    }

                }
            });

            headerViewHolder.textViewPlus.setOnClickListener(view -> {

                // The upper bound is 99, e.g. at 99 a tap does nothing and no callback fires.
                if (num < 99) {
                    num++;
                    headerViewHolder.textViewQuantity.setText(String.valueOf(num));
                    notifyItemChanged(position);

                    if (onClickListener != null) {
                        onClickListener.onClick(view, num);
                    }

                }
            });

            // Tapping the option text calls the listener with null instead of a quantity, so the
            // receiver can tell it apart from the stepper taps.
            headerViewHolder.textViewOption.setOnClickListener(view -> {

                if (onClickListener != null) {
                    onClickListener.onClick(view, null);
                }

            });

        } else if (viewType == CONTENT) {
            // Content rows only show the item's memo text.
            MobileOrderContentViewHolder mobileOrderContentViewHolder = (MobileOrderContentViewHolder) holder;
            mobileOrderContentViewHolder.textViewMenuSubDetail.setText(item.getMemo());
        }
    }
}
