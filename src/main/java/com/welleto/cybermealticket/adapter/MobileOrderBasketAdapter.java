/*
 * Shows the basket with one row per ordered menu item, giving its name, chosen options, quantity
 * and total price, along with remove and plus/minus controls. Every change made through a row is
 * written into the MenuItem itself and then reported to the SelectListener with the row's
 * position, so the caller can recompute totals or drop items flagged for removal. Subscription
 * stores hide the quantity controls.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.adapter.viewHolder.BasketViewHolder;
import com.welleto.cybermealticket.listener.SelectListener;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.UtilNumber;

import java.util.ArrayList;

public class MobileOrderBasketAdapter extends RecyclerView.Adapter {

    /**
     * Public, so callers can read the current basket rows directly.
     */
    public ArrayList<MenuItem> items = new ArrayList<>();
    private Context mContext;
    /**
     * Starts as a default StoreItem, so isSubscribe() can be called even when the no-argument
     * constructor is used.
     */
    private StoreItem storeItem=new StoreItem();
    private SelectListener selectListener;

    public MobileOrderBasketAdapter() {

    }

    public MobileOrderBasketAdapter(Context context, StoreItem storeItem) {
        mContext = context;
        this.storeItem = storeItem;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * With clear false the items are appended to the current basket rather than replacing it.
     */
    public void update(final ArrayList<MenuItem> items, final boolean clear) {
        if (clear) {
            this.items.clear();
        }
        this.items.addAll(items);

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
        // The viewType is ignored, because every basket row uses the same holder.
        return BasketViewHolder.getViewHolder(mContext, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MenuItem item = items.get(position);
        final BasketViewHolder viewHolder = (BasketViewHolder)holder;

        String name = item.getMenuName();
        String optionName = item.getOptionText();
        // With option text present, the name shows as two lines, the menu name and then " - "
        // followed by the options.
        if(optionName.length() > 0) {
            name += "\n - " + optionName;
        }
        viewHolder.textViewName.setText(name);
        if(item.getOptionItems() != null && item.getOptionItems().size() > 0) {
            viewHolder.textViewOption.setText(String.format("옵션명 : %s", item.getOptionText()));
        } else {
            viewHolder.textViewOption.setVisibility(View.GONE);
        }
        viewHolder.textViewCount.setText(String.valueOf(item.getPurchaseCount()));
        viewHolder.textViewTotalPrice.setText(String.format("%s원", UtilNumber.toDecimalFormat(item.getTotalOrder())));
        // The remove flag is set only when a listener exists, so without one a tap changes
        // nothing. The listener must check isRemove to tell a removal from a quantity change.
        viewHolder.textViewRemove.setOnClickListener(v -> {
            if(selectListener != null) {
                item.setRemove(true);
                selectListener.selectItem(item, position);
            }
        });

        if(storeItem.isSubscribe()) {
            viewHolder.linearLayoutPlusMinus.setVisibility(View.GONE);
        }

        // Quantity stays between 1 and 99. Minus at 1 and plus at 99 do nothing. At 3, minus sets
        // 2, updates the count text at once, rebinds the row so the total price is read again from
        // the item, and then notifies the listener.
        viewHolder.textViewMinus.setOnClickListener(v -> {
            int count = item.getPurchaseCount();

            if(count > 1) {
                count -= 1;
                item.setPurchaseCount(count);
                viewHolder.textViewCount.setText(String.valueOf(count));
                notifyItemChanged(position);
                if(selectListener != null) {
                    selectListener.selectItem(item, position);
                }
            }
        });
        viewHolder.textViewPlus.setOnClickListener(v -> {
            int count = item.getPurchaseCount();
            if(count < 99) {
                count += 1;
                item.setPurchaseCount(count);
                viewHolder.textViewCount.setText(String.valueOf(count));
                notifyItemChanged(position);
                if(selectListener != null) {
                    selectListener.selectItem(item, position);
                }
            }
        });
    }
}
