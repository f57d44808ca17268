/*
 * Lists events in a RecyclerView and shows a fixed message row when there are none. update fills
 * the list and, if the list ends up empty, inserts a single item of view type NONE so that the
 * message row appears. Event rows show a name, a condition and a rounded image. Tapping an event
 * row passes its OliveEventItem to the listener given at construction.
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
import com.welleto.cybermealticket.model.OliveEventItem;

import java.util.ArrayList;

public class OliveEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final OnClickListener listener;
    public static final int NONE = 0;
    public static final int OLIVE_EVENT = 1;


    /**
     * Owned by the adapter; rows are added only through update.
     */
    private final ArrayList<OliveEventItem> items = new ArrayList<>();

    public OliveEventAdapter(Context mContext, OnClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    /**
     * isInit true replaces the rows, and false appends to them.
     */
    public void update(ArrayList<OliveEventItem> records, boolean isInit) {
        if (isInit) {
            items.clear();
        }

        if (records.size() > 0) {
            items.addAll(records);
        }

        // If the list is empty after merging, e.g. isInit true with no records, it gets exactly
        // one NONE row, so getItemCount returns 1 and the message is shown.
        if (items.size() == 0) {
            OliveEventItem item = new OliveEventItem();
            item.setViewType(NONE);
            this.items.add(item);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == NONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout_store, parent, false);
            return new NoneViewHolder(view);
        } else if (viewType == OLIVE_EVENT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_event_item, parent, false);
            return new EventListViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout_store, parent, false);
            return new NoneViewHolder(view);

        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final OliveEventItem item = items.get(position);

        // NONE rows need no binding, because their text is set once in the holder's constructor.
        if (item.getViewType() == OLIVE_EVENT) {

            EventListViewHolder eventListViewHolder = (EventListViewHolder) holder;
            // The point area of the shared event layout is hidden for every row in this list.
            eventListViewHolder.linearLayoutPoint.setVisibility(View.GONE);
            eventListViewHolder.textViewName.setText(item.getEventName());
            eventListViewHolder.textViewDescription.setText(item.getEventCondition());

            // The image URL is used as the item gives it, then fitted and given corners of radius
            // 30.
            Glide.with(mContext)
                    .load(item.getImageUrl())
                    .transform(new FitCenter(), new RoundedCorners(30))
                    .into(eventListViewHolder.imageViewIcon);

            // The item captured here is the one bound at this position, and it is passed whole to
            // the listener.
            eventListViewHolder.constraintLayoutContainer.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onClick(view, item);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 아이템이 없을 경우 표시해줍니다.
     */
    private static class NoneViewHolder extends RecyclerView.ViewHolder {

        public TextView noneTextView;

        /**
         * The message is fixed and set once at creation, since onBindViewHolder does nothing for
         * this view type.
         */
        public NoneViewHolder(@NonNull View itemView) {
            super(itemView);
            noneTextView = itemView.findViewById(R.id.textViewNone);
            noneTextView.setText("등록된 이벤트가 없습니다.");
        }
    }

    /**
     * 이벤트 처리 뷰
     */
    private static class EventListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Whole row area that receives the click.
         */
        private final ConstraintLayout constraintLayoutContainer;

        private final TextView textViewName;
        private final TextView textViewDescription;
        private final ImageView imageViewIcon;
        /**
         * Looked up so that this adapter can hide it.
         */
        private final LinearLayout linearLayoutPoint;

        public EventListViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.textViewName);
            textViewDescription = itemView.findViewById(R.id.textViewDescription);
            imageViewIcon = itemView.findViewById(R.id.imageViewIcon);
            linearLayoutPoint = itemView.findViewById(R.id.linearLayoutPoint);
            constraintLayoutContainer = itemView.findViewById(R.id.constraintLayoutContainer);
        }
    }

}
