/*
 * Lists events with a reward in points that is derived from each item's reward price. The adapter
 * takes a percentage and rounds down to a unit step. Each item carries its own view type: NONE
 * rows show a fixed "no events" message, and IVE_EVENT rows show name, description, icon and
 * points. Taps on an event row are passed to the listener together with the item. setSettingValues
 * changes the percentage and step, which take effect the next time rows are bound.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.model.IveEventItem;
import com.welleto.cybermealticket.type.ADSType;
import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;

public class IveEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final ArrayList<IveEventItem> items = new ArrayList<>();
    private final OnClickListener listener;
    /**
     * rate is the percentage of the reward price given as points; unit is the step the result is
     * rounded down to.
     */
    private double rate = 50;
    private double unit = 10;
    public final static int NONE = 0;
    public final static int IVE_EVENT = 1;

    public IveEventAdapter(Context mContext, ArrayList<IveEventItem> items, OnClickListener listener) {
        this.mContext = mContext;
        // update runs before the listener is set, which is harmless because the listener is only
        // read inside click callbacks.
        update(items, true);
        this.listener = listener;
    }

    /**
     * No refresh is triggered here, so rows already on screen keep their old points until they are
     * bound again.
     */
    public void setSettingValues(double per, double unit){
        rate = per;
        this.unit = unit;
    }

    /**
     * With isDelete true the list is replaced; with false the new items are appended after the
     * existing ones.
     */
    public void update(ArrayList<IveEventItem> updateItems, boolean isDelete){
        if (isDelete){
            items.clear();
        }
        if (updateItems.size() > 0){
            items.addAll(updateItems);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NONE) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout_store, parent, false);
            return new NoneViewHolder(layout);
        } else if (viewType == IVE_EVENT) {
            View layout = LayoutInflater.from(mContext).inflate(R.layout.view_event_item, parent, false);
            return new EventListViewHolder(layout);
        }
        // Any unknown view type falls back to the placeholder layout.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout_store, parent, false);
        return new NoneViewHolder(layout);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IveEventItem item = items.get(position);
        // Only event rows need binding; the placeholder's text is fixed in its constructor.
        if (item.getViewType() == IVE_EVENT){
            EventListViewHolder eventListViewHolder = (EventListViewHolder)holder;
            eventListViewHolder.linearLayoutPoint.setVisibility(View.VISIBLE);
            // Example with the defaults: a price of 1234 at rate 50 gives 617.0. The next line
            // subtracts 617 % 10 = 7, leaving 610.
            double convertToIvePoint = AppUtil.getConvertDouble(item.getAds_reward_price()) * rate / 100;
            // 소수점 이하 제거, unit 단위로 내림
            convertToIvePoint -= convertToIvePoint % unit;
            // The cast truncates to int. With a unit of 0 the remainder is NaN, and the cast then
            // yields 0.
            int resultPoint = (int)convertToIvePoint;
            // The points are formatted by AppUtil and suffixed with "P".
            eventListViewHolder.textViewPoint.setText(String.format("%sP", AppUtil.getConvertNumberFormat(String.valueOf(resultPoint))));
            eventListViewHolder.textViewName.setText(item.getAds_name());
            // The item's ad type code is mapped through ADSType to a display title.
            String type = ADSType.getType(item.getAds_type()).getTitle();
            eventListViewHolder.textViewDescription.setText(String.format("참여방식 : %s %s", type, item.getAds_save_way()));
            // Glide fits the icon inside the view and rounds its corners with a 30-pixel radius.
            Glide.with(mContext).load(item.getAds_icon_img()).transform(new FitCenter(), new RoundedCorners(30)).into(eventListViewHolder.imageViewIcon);
            eventListViewHolder.constraintLayoutContainer.setOnClickListener(v -> {
                if (listener != null) listener.onClick(v, item);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The placeholder always shows the same "no events registered" text.
     */
    private static class NoneViewHolder extends RecyclerView.ViewHolder {
        public TextView noneTextView;

        public NoneViewHolder(View layout) {
            super(layout);
            noneTextView = layout.findViewById(R.id.textViewNone);
            noneTextView.setText("등록된 이벤트가 없습니다.");
        }
    }

    private static class EventListViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewName;
        private final TextView textViewDescription;
        private final ImageView imageViewIcon;
        private final LinearLayout linearLayoutPoint;
        private final TextView textViewPoint;
        private final ConstraintLayout constraintLayoutContainer;

        public EventListViewHolder(View layout) {
            super(layout);
            textViewName = layout.findViewById(R.id.textViewName);
            textViewDescription = layout.findViewById(R.id.textViewDescription);
            imageViewIcon = layout.findViewById(R.id.imageViewIcon);
            linearLayoutPoint = layout.findViewById(R.id.linearLayoutPoint);
            textViewPoint = layout.findViewById(R.id.textViewPoint);
            constraintLayoutContainer = layout.findViewById(R.id.constraintLayoutContainer);
        }
    }
}
