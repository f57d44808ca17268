/*
 * Shows a list of menu entries as selectable cards, each with a check mark, meal code and body,
 * origin, formatted advance date, price and optional image, and remembers the card the user last
 * tapped. Callers fill the list through updateAdapter, which inserts a single NONE placeholder
 * whenever the list would otherwise be empty. getItemViewType reads that type from the model, so
 * onCreateViewHolder picks either the placeholder or the card layout. A tap stores the entry in
 * selectItem and rebinds every row; binding redraws each check mark and outline by comparing menu
 * ids with that selection, which callers read back through getSelectItem.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.customui.ImageViewerActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.model.StoreMenuInfo;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PreBuyCalendarAdapter extends RecyclerView.Adapter{

    /**
     * View type values stored on each StoreMenuInfo and returned from getItemViewType; NONE marks
     * the empty-list placeholder row.
     */
    public static final int NONE = 0;
    public static final int ITEM = 1;


    private final ArrayList<StoreMenuInfo> items = new ArrayList<>();
    private final Context mContext;
    /**
     * Holds the last tapped entry, or null before any tap. updateAdapter does not reset it, so
     * after a reload any entry with the same menu id is drawn as checked.
     */
    private StoreMenuInfo selectItem = null;

    public PreBuyCalendarAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * With isClear false the new entries are appended; with isClear true the list is replaced.
     * Example: clearing and passing an empty list leaves exactly one NONE placeholder, so
     * getItemCount returns 1 and the empty message shows.
     */
    public void updateAdapter(ArrayList<StoreMenuInfo> menuInfoArrayList, boolean isClear) {
        if(isClear) {
            items.clear();
        }

        if(menuInfoArrayList.size()>0) {
            items.addAll(menuInfoArrayList);
        }
        if (items.size() == 0){
            StoreMenuInfo noInfo= new StoreMenuInfo();
            noInfo.setViewType(NONE);
            items.add(noInfo);
        }
        notifyDataSetChanged();
    }

    public StoreMenuInfo getSelectItem() {
        return selectItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.view_pre_buy_calendar_item, parent, false);
            return new MenuListViewHolder(view);
        } else if (viewType == NONE) {
            // Placeholder row that shows the empty-list message when no menus are registered.
            return NoneViewHolder.getViewHolder(mContext,parent,true,false, "등록된 메뉴가 없습니다.");
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoreMenuInfo item = items.get(position);
        if (item.getViewType() == ITEM){
            MenuListViewHolder viewHolder = (MenuListViewHolder) holder;
            // Selection is matched by menu id rather than by reference, so the checked row
            // survives a reload that builds new objects; two entries sharing a menu id would both
            // show as checked.
            boolean isChecked = selectItem!=null&&selectItem.getMenuId()==item.getMenuId();
            viewHolder.textViewCheck.setBackground(ContextCompat.getDrawable(mContext, isChecked?R.drawable.check_on : R.drawable.check_off));
            viewHolder.itemView.setBackground(isChecked?ContextCompat.getDrawable(mContext, R.drawable.round_outline_red_freshcode):null);

            viewHolder.textViewBody.setText(String.format("[%s]%s", item.getConvertMealCodeName(), item.getConvertMenuBody()));
            viewHolder.textViewOrigin.setText(item.getConvertMenuOrigin());

            // advanceDate is treated as milliseconds since the epoch and is printed with the
            // device's default locale and time zone.
            long timestamp = item.getAdvanceDate();
            Date date = new Date(timestamp);
            DateFormat formatter = new SimpleDateFormat("yyyy.MM.dd", java.util.Locale.getDefault());
            viewHolder.textViewAdvanceDate.setText(formatter.format(date));
            // A zero price clears the text. The price view is never set back to visible, so a
            // hidden state carries over to later rows.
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

                // Only the image branch sets a click listener; a row without an image clears it.
                viewHolder.imageView.setOnClickListener(view -> ImageViewerActivity.showView(mContext,imageUrl));
            } else {
                viewHolder.imageView.setBackgroundResource(R.color.no_menu_background);
                // Clearing the Glide target cancels any load still bound to a recycled holder, so
                // an earlier row's image cannot land in this row.
                Glide.with(mContext).clear(viewHolder.imageView);
                viewHolder.imageView.setOnClickListener(null);
            }

            // The listener records the tapped entry, then notifyDataSetChanged rebinds every row
            // so the previously checked row loses its mark and outline; that rebind replaces the
            // drawables set immediately below.
            viewHolder.itemView.setOnClickListener(v -> {
                selectItem = item;
                boolean isChecked1 = item.getMenuId() == item.getMenuId();
                viewHolder.textViewCheck.setBackground(ContextCompat.getDrawable(mContext, isChecked1?R.drawable.check_on :R.drawable.check_off));
                viewHolder.itemView.setBackground(isChecked?ContextCompat.getDrawable(mContext, R.drawable.round_outline_red_freshcode):null);
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Reads the type straight from the model; onCreateViewHolder matches only ITEM and NONE.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }


    /**
     * Looks up the card's child views once per inflated layout, so each later bind reuses them
     * without further findViewById calls.
     */
    public static class MenuListViewHolder extends RecyclerView.ViewHolder{

        private final ImageView textViewCheck;
        private final ImageView imageView;
        private final TextView textViewBody,textViewOrigin,textViewAdvanceDate,textViewPrice;

        public MenuListViewHolder(View itemView) {
            super(itemView);
            textViewCheck = itemView.findViewById(R.id.textViewCheck);
            imageView = itemView.findViewById(R.id.imageView);
            textViewBody = itemView.findViewById(R.id.textViewBody);
            textViewOrigin = itemView.findViewById(R.id.textViewOrigin);
            textViewAdvanceDate = itemView.findViewById(R.id.textViewAdvanceDate);
            textViewPrice = itemView.findViewById(R.id.textViewPrice);
        }
    }
}
