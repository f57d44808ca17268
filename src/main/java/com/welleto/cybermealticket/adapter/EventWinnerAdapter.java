/*
 * Shows event winners in a RecyclerView, using an internal list that update fills from the
 * caller's list. Each item's getViewType picks its layout: WINNER rows show the name, store and
 * ticket code, and any other type gets a placeholder layout with fixed text. The constructor fills
 * the list through update, so the first load and later loads take the same path.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.EventResultItem;

import java.util.ArrayList;

public class EventWinnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int WINNER = 1;
    public static final int NONE = 0;

    private final Context mContext;
    /**
     * This is a separate list; update copies the element references in, so later adds or removes
     * on the caller's list do not show here.
     */
    private final ArrayList<EventResultItem> items = new ArrayList<>();

    public EventWinnerAdapter(Context mContext, ArrayList<EventResultItem> items) {
        this.mContext = mContext;
        update(items, true);
    }

    /**
     * With clear true the list is emptied first; with false the items are appended. An empty input
     * adds nothing, and no placeholder is inserted here, so a placeholder appears only if the
     * caller passes an item with type NONE.
     */
    public void update(ArrayList<EventResultItem> items, boolean clear) {
        if(clear) this.items.clear();
        if(items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == NONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout_store, parent, false);
            return new NoneViewHolder(view);
        } else if(viewType == WINNER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_event_winner_item, parent, false);
            return new EventWinnerViewHolder(view);
        }
        // Any unknown view type falls back to the placeholder layout, so a holder is returned for
        // every type.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout_store, parent, false);
        return new NoneViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type decides the layout; onBindViewHolder checks the same value to decide
        // whether to cast to EventWinnerViewHolder.
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EventResultItem eventResultItem = this.items.get(position);

        // Only winner rows are bound; the placeholder holder already set its text in its
        // constructor.
        if(eventResultItem.getViewType() == WINNER) {
            EventWinnerViewHolder eventWinnerViewHolder = (EventWinnerViewHolder) holder;
            eventWinnerViewHolder.textViewName.setText(eventResultItem.winnerSecuredName());
            eventWinnerViewHolder.textViewStoreName.setText(eventResultItem.getPayedStoreName());
            eventWinnerViewHolder.textViewTicketNumber.setText(eventResultItem.getPayedTicketCode());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static class EventWinnerViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewName;
        private final TextView textViewStoreName;
        private final TextView textViewTicketNumber;

        public EventWinnerViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.textViewName);
            textViewStoreName = itemView.findViewById(R.id.textViewStoreName);
            textViewTicketNumber = itemView.findViewById(R.id.textViewTicketNumber);
        }
    }

    private static class NoneViewHolder extends RecyclerView.ViewHolder {
        public TextView noneTextView;
        public NoneViewHolder(@NonNull View itemView) {
            super(itemView);
            noneTextView = itemView.findViewById(R.id.textViewNone);
            // Fixed text is set once per holder, because placeholder rows are never rebound.
            noneTextView.setText("아직 당첨자가 없습니다.");
        }
    }
}
