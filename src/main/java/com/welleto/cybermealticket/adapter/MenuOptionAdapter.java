/*
 * Builds and shows a menu item's option list, with a header row per required group followed by
 * that group's choices, then one optional-options header followed by the optional choices.
 * update() flattens the grouped items into one row list and stamps each row with a view type, and
 * later callbacks read only that stamp. Title rows use NoneViewHolder and choice rows use
 * MenuOptionViewHolder. Two listeners that the caller supplies decide what a tap does and whether
 * a row shows as checked, and after each tap the whole list redraws so the check marks can change.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.MenuOptionViewHolder;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.listener.CheckObjectListener;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.model.MenuOptionItem;
import com.welleto.cybermealticket.util.UtilNumber;

import java.util.ArrayList;

/**
 * Row kinds are stored on each MenuOptionItem itself, so these four values are both the viewType
 * that RecyclerView receives and the value that update() writes into the items.
 */
public class MenuOptionAdapter extends RecyclerView.Adapter {
    public static final int INTEGER_OPTIONAL = 0;
    public static final int INTEGER_REQUIRED = 1;
    public static final int INTEGER_OPTIONAL_TITLE = 2;
    public static final int INTEGER_REQUIRED_TITLE = 3;

    private final Context mContext;
    private final ArrayList<MenuOptionItem> items = new ArrayList<>();
    private OnClickListener onClickListener;
    private CheckObjectListener checkObjectListener;

    public void setCheckObjectListener(CheckObjectListener checkObjectListener) {
        this.checkObjectListener = checkObjectListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MenuOptionAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Rows come out in a fixed order: each required group's title, then its sub-options, and after
     * all required groups, one optional header and the optional options. For example, required
     * groups with 3 and 2 sub-options plus 4 optional options give 1+3+1+2+1+4 = 12 rows.
     * setViewType changes the caller's own objects. With clear false the new rows are appended
     * after the old ones, so a second optional header can appear.
     */
    public void update(  final ArrayList<MenuOptionItem> items, final boolean clear) {
        ArrayList<MenuOptionItem> allOptions = new ArrayList<>();
        ArrayList<MenuOptionItem> requiredOptions = MenuOptionItem.getFilterSortRequiredItems(items);
        for (int i = 0; i < requiredOptions.size(); i++){
            MenuOptionItem optionItem = requiredOptions.get(i);
            optionItem.setViewType(INTEGER_REQUIRED_TITLE);
            allOptions.add(optionItem);
            for(int j = 0; j < optionItem.getSubOptionList().size(); j++){
                // Sub-option list elements are cast, so every entry must really be a
                // MenuOptionItem or a ClassCastException is thrown.
                MenuOptionItem subOptionItem = (MenuOptionItem) optionItem.getSubOptionList().get(j);
                subOptionItem.setViewType(INTEGER_REQUIRED);
                allOptions.add(subOptionItem);
            }
        }
        ArrayList<MenuOptionItem> optionalOptions = MenuOptionItem.getFilterSortOptionalItems(items);
        // The optional header is a new item that exists only in this adapter, with just a view
        // type and a display name. It is added only when at least one optional option exists.
        if(optionalOptions.size() > 0) {
            MenuOptionItem optionalItem = new MenuOptionItem();
            optionalItem.setViewType(INTEGER_OPTIONAL_TITLE);
            optionalItem.setOptionName("선택 옵션");
            allOptions.add(optionalItem);
            for(int i = 0; i < optionalOptions.size(); i++){
                MenuOptionItem optionItem = optionalOptions.get(i);
                optionItem.setViewType(INTEGER_OPTIONAL);
                allOptions.add(optionItem);
            }
        }

        if (clear) {
            this.items.clear();
        }
        this.items.addAll(allOptions);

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
        // Required and optional choices share one layout and holder. They differ only in which
        // header they follow.
        if(viewType == INTEGER_OPTIONAL || viewType == INTEGER_REQUIRED) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.view_menu_option_item, parent, false);
            return new MenuOptionViewHolder(view);
        } else if(viewType == INTEGER_OPTIONAL_TITLE || viewType == INTEGER_REQUIRED_TITLE) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.view_none_layout, parent, false);
            // The empty title passed here is replaced at bind time by the row's option name.
            return new NoneViewHolder(view, "");
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MenuOptionItem item = items.get(position);

        int type = item.getViewType();
        if (type == INTEGER_OPTIONAL_TITLE || type == INTEGER_REQUIRED_TITLE) {
            NoneViewHolder viewHolder = (NoneViewHolder)holder;
            viewHolder.setTitle(item.getOptionName());
            viewHolder.setTitleColor(mContext.getColor(R.color.white));
            viewHolder.setBgColor(mContext.getColor(R.color.light_gray));
        } else if (type == INTEGER_OPTIONAL || type == INTEGER_REQUIRED) {
            MenuOptionViewHolder viewHolder = (MenuOptionViewHolder)holder;
            // The listener captures the item, not the position. Redrawing the whole list after the
            // callback lets checkObjectListener re-evaluate every row, for example to clear a
            // previous choice within a group.
            viewHolder.itemView.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onClick(v, item);
                }
                notifyDataSetChanged();
            });
            // The check icon appears only when a checkObjectListener is set. Without one, choice
            // rows show plain text.
            if(checkObjectListener != null) {
                viewHolder.imageViewCheck.setVisibility(View.VISIBLE);
                if (checkObjectListener != null && checkObjectListener.checkObject(item)) {
                    viewHolder.imageViewCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.coupon_cell_check_on));
                } else {
                    viewHolder.imageViewCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.coupon_cell_check_off));
                }
            } else {
                viewHolder.imageViewCheck.setVisibility(View.GONE);
            }
            String text = item.getOptionName();
            if(item.isHiddenPrice()) {
                text += "\n가격 : " + UtilNumber.toDecimalFormat(item.getOptionPrice()) + "원";
            }
            viewHolder.textViewName.setText(text);
        }
    }
}
