/*
 * Shows the chosen products as an editable list in which each product row is followed by its
 * option rows, all kept in the list the caller passed in. Plus and minus buttons change the
 * quantity on the item or on its option, send the price difference to
 * FreshCodeDetailActivity.updateTotalPrice, then refresh the whole list. Deleting a product, after
 * a confirm dialog, removes it and the option rows after it, passes each row's detail id to
 * FreshCodeActivity.initItems and takes their total off the price. When nothing is left, a single
 * empty row is added. View types reuse FreshCodeAdapter's codes.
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
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.freshcode.FreshCodeActivity;
import com.welleto.cybermealticket.freshcode.FreshCodeDetailActivity;
import com.welleto.cybermealticket.model.FreshCodeItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.UtilDialog;

import java.util.ArrayList;

public class FreshCodeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Not copied: the constructor keeps the caller's list, so removals in deleteCell also change
     * the caller's list.
     */
    private final ArrayList<FreshCodeItem> items;

    public FreshCodeDetailAdapter(Context context, ArrayList<FreshCodeItem> item) {
        items = item;
        mContext = context;
    }

    public ArrayList<FreshCodeItem> getItems() {
        return items;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Here FRESHCODE_DETAIL is a product row and FRESHCODE_DETAIL_OPTION an option row;
        // FRESHCODE_NONE and any other code get the empty layout.
        if (viewType == FreshCodeAdapter.FRESHCODE_DETAIL) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_freshcode_detail_option_item, viewGroup, false);
            return new FreshCodeDetailItemOptionListViewHolder(v);
        } else if (viewType == FreshCodeAdapter.FRESHCODE_DETAIL_OPTION) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_freshcode_detail_option_side_item, viewGroup, false);
            return new FreshCodeDetailItemOptionSideListViewHolder(v);
        } else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_freshcode_none_layout, viewGroup, false);
            return new NonePrivateViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FreshCodeItem item = items.get(position);
        if (item != null) {
            if (item.getViewType() == FreshCodeAdapter.FRESHCODE_DETAIL) {
                FreshCodeDetailItemOptionListViewHolder detailListViewHolder = (FreshCodeDetailItemOptionListViewHolder) holder;
                // The title joins the product name and the detail name with a slash, e.g. product
                // A with detail B gives A/B.
                detailListViewHolder.textViewGoodsName.setText(String.format("%s/%s", item.getName(), item.getDetail().getName()));
                detailListViewHolder.textViewPrice.setText(String.format("%s\uc6d0", AppUtil.getConvertNumberFormat(item.getDetail().getPrice())));
                detailListViewHolder.textViewQuantity.setText(String.valueOf(item.getQuantity()));

                Glide.with(mContext)
                        .load(item.getImgUrl())
                        .fitCenter()
                        .into(detailListViewHolder.imageView);

                // Decrease quantity
                detailListViewHolder.textViewMinus.setOnClickListener(v -> {

                    // At quantity 1 the minus button leaves the total alone and stores 1 again, so
                    // this button keeps a product at 1 or above.
                    int quantity = item.getQuantity();
                    if (quantity > 1) {
                        quantity = quantity - 1;
                        // The detail price is a string parsed on every click; a non-numeric price
                        // throws NumberFormatException here.
                        FreshCodeDetailActivity.updateTotalPrice(-Integer.parseInt(item.getDetail().getPrice()));
                    }
                    updateMenuOptionCount(position, quantity);
                });

                // Increase quantity
                detailListViewHolder.textViewPlus.setOnClickListener(v -> {

                    int quantity = item.getQuantity();
                    // Increments only from 1 to 99, so 100 is the cap: at 100 the total stays the
                    // same and 100 is stored again.
                    if (quantity > 0 && quantity < 100) {
                        quantity = quantity + 1;
                        FreshCodeDetailActivity.updateTotalPrice(Integer.parseInt(item.getDetail().getPrice()));
                    }
                    updateMenuOptionCount(position, quantity);
                });


                // Delete the item together with its options
                detailListViewHolder.textViewCloseTouch.setOnClickListener(v -> UtilDialog.alertDialogOKCancel(mContext, "", "\uc120\ud0dd\ud55c \uc0c1\ud488\uc744 \uc0ad\uc81c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?",
                        mContext.getString(R.string.ok), mContext.getString(R.string.close), v12 -> deleteCell(position, item.getOptions().size())));
            } else if (item.getViewType() == FreshCodeAdapter.FRESHCODE_DETAIL_OPTION) {
                // Option rows show the option's own name, price and quantity. Option prices are
                // ints, unlike the string price of a detail, so no parsing is needed.
                FreshCodeDetailItemOptionSideListViewHolder detailListViewHolder = (FreshCodeDetailItemOptionSideListViewHolder) holder;

                detailListViewHolder.textViewGoodsName.setText(item.getOption().getName());
                detailListViewHolder.textViewPrice.setText(String.format("%s\uc6d0", AppUtil.getConvertNumberFormat(String.valueOf(item.getOption().getPrice()))));
                detailListViewHolder.textViewQuantity.setText(String.valueOf(item.getOption().getQuantity()));

                // Decrease quantity
                detailListViewHolder.textViewMinus.setOnClickListener(v -> {

                    int quantity = item.getOption().getQuantity();
                    // An option can go down to 0, one below the product's floor, and each step
                    // takes one option price off the total.
                    if (quantity > 0) {
                        quantity = quantity - 1;
                        FreshCodeDetailActivity.updateTotalPrice(-item.getOption().getPrice());
                    }
                    updateMenuCount(position, quantity);
                });

                // Increase quantity
                detailListViewHolder.textViewPlus.setOnClickListener(v -> {

                    int quantity = item.getOption().getQuantity();
                    // Increments from 0 up to a cap of 100. E.g. at price 500 and quantity 2, a
                    // click adds 500 to the total and stores 3.
                    if (quantity > -1 && quantity < 100) {
                        quantity = quantity + 1;
                        FreshCodeDetailActivity.updateTotalPrice(item.getOption().getPrice());
                    }
                    updateMenuCount(position, quantity);
                });

            }
        }
    }

    /**
     * Both count setters write into the shared item and redraw the whole list, so the bound
     * quantity text shows the new value. They are called even when the count did not change.
     */
    private void updateMenuCount(int position, int count) {
        items.get(position).getOption().setQuantity(count);
        notifyDataSetChanged();
    }

    private void updateMenuOptionCount(int position, int count) {
        items.get(position).setQuantity(count);
        notifyDataSetChanged();
    }


    /**
     * optionSize is the number of option rows that directly follow the product at position. The
     * loop runs optionSize + 1 times and always removes at position, because each removal shifts
     * the next row into that slot.
     */
    public void deleteCell(int position, int optionSize) {
        int clickDetailPrice = 0;
        for (int i = position; i < (position + optionSize + 1); i++) {

            // Worked example: a detail price of 3000 at quantity 2, plus one option of 500 at
            // quantity 3, gives 6000 + 1500 = 7500, which is then taken off the total.
            if (items.get(position).getViewType() == FreshCodeAdapter.FRESHCODE_DETAIL) {
                clickDetailPrice += (Integer.parseInt(items.get(position).getDetail().getPrice()) * (items.get(position).getQuantity()));
            } else if (items.get(position).getViewType() == FreshCodeAdapter.FRESHCODE_DETAIL_OPTION) {
                clickDetailPrice = clickDetailPrice + (items.get(position).getOption().getPrice() * items.get(position).getOption().getQuantity());
            }
            // Each row's detail id is passed to FreshCodeActivity.initItems before that row is
            // removed.
            FreshCodeActivity.initItems(String.valueOf(items.get(position).getDetail().getId()));
            items.remove(position);
        }
        // The total is adjusted once, after all the rows are gone.
        FreshCodeDetailActivity.updateTotalPrice(-clickDetailPrice);
        // An empty list gets one FRESHCODE_NONE row, which onCreateViewHolder draws with the empty
        // layout.
        if (items.size() == 0) {
            FreshCodeItem item = new FreshCodeItem();
            item.setViewType(FreshCodeAdapter.FRESHCODE_NONE);
            items.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own code is the view type, so onCreateViewHolder and onBindViewHolder agree
        // on the holder class.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    private static class NonePrivateViewHolder extends RecyclerView.ViewHolder {
        private NonePrivateViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class FreshCodeDetailItemOptionSideListViewHolder extends RecyclerView.ViewHolder {

        private final TextView textViewGoodsName;
        private final TextView textViewPrice;
        private final TextView textViewQuantity;
        private final TextView textViewMinus;
        private final TextView textViewPlus;

        public FreshCodeDetailItemOptionSideListViewHolder(View itemView) {
            super(itemView);
            textViewGoodsName = itemView.findViewById(R.id.textViewGoodsName);
            textViewPrice = itemView.findViewById(R.id.textViewPrice);
            textViewQuantity = itemView.findViewById(R.id.textViewQuantity);
            textViewMinus = itemView.findViewById(R.id.textViewMinus);
            textViewPlus = itemView.findViewById(R.id.textViewPlus);
        }
    }


    private static class FreshCodeDetailItemOptionListViewHolder extends RecyclerView.ViewHolder {

        private final TextView textViewGoodsName;
        private final TextView textViewPrice;
        private final TextView textViewQuantity;
        private final ImageView imageView;
        private final TextView textViewMinus;
        private final TextView textViewPlus;
        private final TextView textViewCloseTouch;

        public FreshCodeDetailItemOptionListViewHolder(View itemView) {
            super(itemView);
            textViewGoodsName = itemView.findViewById(R.id.textViewGoodsName);
            textViewPrice = itemView.findViewById(R.id.textViewPrice);
            textViewQuantity = itemView.findViewById(R.id.textViewQuantity);
            imageView = itemView.findViewById(R.id.imageView);
            textViewMinus = itemView.findViewById(R.id.textViewMinus);
            textViewPlus = itemView.findViewById(R.id.textViewPlus);
            textViewCloseTouch = itemView.findViewById(R.id.textViewCloseTouch);
        }
    }

}
