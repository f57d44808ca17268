/*
 * Feeds a RecyclerView from one list of FreshCodeItem rows, where each row's own view type picks
 * its layout. Product rows show a name, a description and a Glide-loaded image. Detail rows show a
 * name, a formatted price and a check box that a tap toggles. The tap flips the model's check flag
 * and redraws only that row, so getDetailItems later reads the selection straight from the items.
 * update appends to or replaces the list, initItems clears the check on product rows by id, and
 * both refresh the whole list.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.FreshCodeItem;
import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;

public class FreshCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes that FreshCodeDetailAdapter also uses; each item carries one of them, and
     * getItemViewType returns it unchanged.
     */
    public final static int FRESHCODE = 1;
    public final static int FRESHCODE_DETAIL = 2;
    public final static int FRESHCODE_DETAIL_OPTION = 3;
    public final static int FRESHCODE_NONE = 4;


    private final Context mContext;
    /**
     * Backing list for every position. getItems hands out this same instance, so a caller's
     * changes show up after the next refresh.
     */
    private final ArrayList<FreshCodeItem> items = new ArrayList<>();
    /**
     * Reused buffer for getDetailItems: each call clears and refills it, so a list returned
     * earlier changes with the next call.
     */
    private final ArrayList<FreshCodeItem> detailItems = new ArrayList<>();


    public FreshCodeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public ArrayList<FreshCodeItem> getItems() {
        return items;
    }

    /**
     * With reset false the new rows go after the current ones, e.g. 3 rows plus 2 gives 5. With
     * reset true the list is emptied first, so the result is just the 2.
     */
    public void update(ArrayList<FreshCodeItem> addItems, boolean reset) {
        if(reset){
            items.clear();
        }
        items.addAll(addItems);
        notifyDataSetChanged();
    }

    // Collects the items whose detail is checked
    public ArrayList<FreshCodeItem> getDetailItems(){
        detailItems.clear();
        // Every row is tested, product rows included, so each item is expected to carry a detail.
        // The result keeps list order.
        for(int i=0; i<items.size(); i++){
            FreshCodeItem item = items.get(i);
            if(item.getDetail().isCheck()){
                detailItems.add(item);
            }
        }
        return detailItems;
    }

    public void initItems(String id){
        for(int i=0; i<items.size(); i++){
            FreshCodeItem item = items.get(i);
            // Only product rows are matched, and only their detail flag is cleared; detail rows
            // with the same id keep their check state.
            if(item.getViewType() == FreshCodeAdapter.FRESHCODE){
                // A null id argument matches no row, since equals returns false for null.
                if(item.getId().equals(id)){
                    item.getDetail().setCheck(false);
                }
            }
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // FRESHCODE_DETAIL_OPTION, FRESHCODE_NONE and any unknown code all fall through to the
        // empty layout, and onBindViewHolder leaves those rows untouched.
        if(viewType == FRESHCODE){
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_freshcode_item, parent, false);
            return new FreshCodeItemListViewHolder(v);
        }else if (viewType == FRESHCODE_DETAIL) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_freshcode_detail_item, parent, false);
            return new FreshCodeDetailItemListViewHolder(v);
        }else {
            View v = LayoutInflater.from(mContext).inflate(R.layout.view_freshcode_none_layout, parent, false);
            return new NonePrivateViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FreshCodeItem item = items.get(position);
        if(item != null){
            if(item.getViewType() == FRESHCODE){
                FreshCodeItemListViewHolder freshCodeItemViewHolder = (FreshCodeItemListViewHolder) holder;
                freshCodeItemViewHolder.textViewGoodsName.setText(item.getName());
                // Line-break tags in the description become two spaces, because the text view
                // shows the string as plain text.
                freshCodeItemViewHolder.textViewDescription.setText(item.getDescription().replace("</br>", "  "));

                Glide.with(mContext)
                        .load(item.getImgUrl())
                        .into(freshCodeItemViewHolder.imageView);
            }else if (item.getViewType() == FRESHCODE_DETAIL) {
                FreshCodeDetailItemListViewHolder freshCodeDetailItemViewHolder = (FreshCodeDetailItemListViewHolder) holder;

                // The check state is set again on every bind because holders are recycled and may
                // still show another row's state.
                if(item.getDetail().isCheck()){
                    freshCodeDetailItemViewHolder.textViewCheck.setBackground(ContextCompat.getDrawable(mContext, R.drawable.check_on));
                    freshCodeDetailItemViewHolder.textViewLine.setVisibility(View.VISIBLE);
                }else{
                    freshCodeDetailItemViewHolder.textViewCheck.setBackground(ContextCompat.getDrawable(mContext, R.drawable.check_off));
                    freshCodeDetailItemViewHolder.textViewLine.setVisibility(View.GONE);
                }

                // The click changes the model first and then redraws only this holder, without
                // notifying the adapter. The stored flag therefore stays in step with the screen,
                // and getDetailItems sees the change.
                freshCodeDetailItemViewHolder.textViewTouch.setOnClickListener(v -> {
                    if(item.getDetail().isCheck()){
                        item.getDetail().setCheck(false);
                        freshCodeDetailItemViewHolder.textViewCheck.setBackground(ContextCompat.getDrawable(mContext, R.drawable.check_off));
                        freshCodeDetailItemViewHolder.textViewLine.setVisibility(View.GONE);

                    }else{
                        item.getDetail().setCheck(true);
                        freshCodeDetailItemViewHolder.textViewCheck.setBackground(ContextCompat.getDrawable(mContext, R.drawable.check_on));
                        freshCodeDetailItemViewHolder.textViewLine.setVisibility(View.VISIBLE);
                    }

                });

                freshCodeDetailItemViewHolder.textViewName.setText(item.getDetail().getName());
                // The price string goes through AppUtil.getConvertNumberFormat, and the format
                // string appends a fixed suffix to it.
                freshCodeDetailItemViewHolder.textViewPrice.setText(String.format("%s\uc6d0", AppUtil.getConvertNumberFormat(item.getDetail().getPrice())));
            }
        }
    }

    @Override
    public int getItemViewType(int position){
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holder for the empty layout; it binds nothing.
     */
    private static class NonePrivateViewHolder extends RecyclerView.ViewHolder {
        private NonePrivateViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class FreshCodeItemListViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewGoodsName;
        private final TextView textViewDescription;
        private final ImageView imageView;
        public FreshCodeItemListViewHolder(View v) {
            super(v);
            textViewGoodsName = v.findViewById(R.id.textViewGoodsName);
            textViewDescription = v.findViewById(R.id.textViewDescription);
            imageView = v.findViewById(R.id.imageView);
        }
    }

    private static class FreshCodeDetailItemListViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewTouch;
        private final TextView textViewName;
        private final TextView textViewPrice;
        private final TextView textViewCheck;
        private final TextView textViewLine;
        public FreshCodeDetailItemListViewHolder(View v) {
            super(v);
            textViewTouch = v.findViewById(R.id.textViewTouch);
            textViewName = v.findViewById(R.id.textViewName);
            textViewPrice = v.findViewById(R.id.textViewPrice);
            textViewCheck = v.findViewById(R.id.textViewCheck);
            textViewLine = v.findViewById(R.id.textViewLine);
        }
    }
}
