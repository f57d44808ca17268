/*
 * Shows a basket of advance orders grouped by date. updateAdapter flattens each AdvanceOrderItem
 * into a date row followed by its menu items, and onBindViewHolder picks the date or basket holder
 * by each MenuItem's view type. The minus and plus buttons change the MenuItem's purchase count in
 * place and report it through SelectListener. The remove button only marks the item and reports
 * it, so the listener owns the actual removal.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.adapter.viewHolder.BasketViewHolder;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.listener.SelectListener;
import com.welleto.cybermealticket.model.AdvanceOrderItem;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.util.UtilNumber;

import java.util.ArrayList;

public class CurationBasketAdapter extends RecyclerView.Adapter {
    public static final int DATE_TYPE = 0;
    public static final int CURATION = 1;

    /**
     * This list is public, so outside code can edit rows directly; such edits need a notify call.
     */
    public ArrayList<MenuItem> items = new ArrayList<>();

    private SelectListener selectListener;

    private final Context mContext;
    public CurationBasketAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * With clear false the new rows are appended. For example, two orders with 2 and 1 menu items
     * add 5 rows: date, item, item, date, item.
     */
    public void updateAdapter(ArrayList<AdvanceOrderItem> addItems, boolean clear) {
        if(clear) {
            items.clear();
        }

        ArrayList<MenuItem> totalItems = new ArrayList<>();
        for (AdvanceOrderItem advanceOrderItem : addItems) {
            MenuItem dateItem = new MenuItem();
            dateItem.setAdvanceDate(advanceOrderItem.getAdvanceDate());
            dateItem.setViewType(DATE_TYPE);
            totalItems.add(dateItem);
            totalItems.addAll(advanceOrderItem.getMenuList());
        }

        items.addAll(totalItems);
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
        // Date rows reuse the placeholder holder with an empty message, and the date is set as its
        // title at bind time. Menu items must carry CURATION (1) to get the basket holder.
        if(viewType == DATE_TYPE) {
            return NoneViewHolder.getViewHolder(mContext, parent, true, false, "");
        } else if(viewType == CURATION) {
            return BasketViewHolder.getViewHolder(mContext, parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuItem item = items.get(position);

        if(item.getViewType() == DATE_TYPE) {
            NoneViewHolder noneViewHolder = (NoneViewHolder)holder;
            noneViewHolder.setTitle(item.getAdvanceDate());
        } else if(item.getViewType() == CURATION) {
            BasketViewHolder basketViewHolder = (BasketViewHolder)holder;
            String menuName = item.getMenuName();
            String optionText = item.getOptionText();
            // optionText must be non-null, since its length is read directly.
            if(optionText.length() > 0) {
                menuName += "\n - " + optionText;
            }
            basketViewHolder.textViewName.setText(menuName);

            if (item.getOptionItems() == null || item.getOptionItems().size() <= 0) {
                basketViewHolder.textViewOption.setVisibility(View.GONE);
            } else {
                basketViewHolder.textViewOption.setText(String.format("옵션명 : %s", item.getOptionText()));
            }

            basketViewHolder.textViewCount.setText(String.valueOf(item.getPurchaseCount()));
            basketViewHolder.textViewTotalPrice.setText(String.format("%s원", UtilNumber.toDecimalFormat(item.getTotalOrder())));

            // The remove flag is set only when a listener is present, so with no listener a tap
            // changes nothing.
            basketViewHolder.textViewRemove.setOnClickListener(view -> {
                if(selectListener != null) {
                    item.setRemove(true);
                    selectListener.selectItem(item, position);
                }
            });

            // The count stays between 1 and 99: minus stops at 1 and plus stops at 99. The label
            // updates at once, the row is rebound, and the listener gets the changed item.
            basketViewHolder.textViewMinus.setOnClickListener(view -> {
                int count = item.getPurchaseCount();
                if(count > 1) {
                    --count;
                    item.setPurchaseCount(count);
                    basketViewHolder.textViewCount.setText(String.valueOf(count));
                    notifyItemChanged(position);

                    if(selectListener != null) {
                        selectListener.selectItem(item, position);
                    }
                }
            });

            basketViewHolder.textViewPlus.setOnClickListener(view -> {
                int count = item.getPurchaseCount();
                if(count < 99) {
                    ++count;
                    item.setPurchaseCount(count);
                    basketViewHolder.textViewCount.setText(String.valueOf(count));
                    notifyItemChanged(position);

                    if(selectListener != null) {
                        selectListener.selectItem(item, position);
                    }
                }
            });

        }
    }
}
