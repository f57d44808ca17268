/*
 * Lists ticket records, choosing each row's layout and holder from the record's view type.
 * CURATION and SUBSCRIBE share the ticket layout and holder, and FIND_COWORKER uses the same
 * holder class with the coworker layout. The placeholder types get their message when the holder
 * is created. Only curation, subscribe and purchase rows are bound, and their taps go to
 * SelectListener with the record and its position.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.CurationPreBuyViewHolder;
import com.welleto.cybermealticket.adapter.viewHolder.CurationPurchaseViewHolder;
import com.welleto.cybermealticket.adapter.viewHolder.NoneTicketViewHolder;
import com.welleto.cybermealticket.listener.SelectListener;
import com.welleto.cybermealticket.model.TicketItemRecord;

import java.util.ArrayList;

public class DefaultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int NONE_TICKET = -1; //티켓 없을 경우
    public static final int NONE = 0;
    public static final int FIND_COWORKER = 1;
    public static final int CURATION = 2;
    public static final int CURATION_PURCHASE = 3;
    public static final int SUBSCRIBE = 4;

    private final Context mContext;
    /**
     * Kept by reference, so updateAdapter clearing it also clears the caller's list.
     */
    private final ArrayList<TicketItemRecord> ticketItemList;
    private SelectListener selectListener;

    private final String noneItemMessage;
    private final String storeName;
    /**
     * Read only when a NONE holder is created, so setNoneItemHeight must run before the first
     * layout to take effect.
     */
    private int noneItemHeight = 50;

    public DefaultAdapter(Context mContext, ArrayList<TicketItemRecord> ticketItemList, String storeName, String noneItemMessage) {
        this.mContext = mContext;
        this.ticketItemList = ticketItemList;
        this.storeName = storeName;
        this.noneItemMessage = noneItemMessage;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void updateAdapter(ArrayList<TicketItemRecord> addItem, boolean isClear) {
        if(isClear) {
            ticketItemList.clear();
        }

        ticketItemList.addAll(addItem);
        notifyDataSetChanged();
    }

    public void setNoneItemHeight(int noneItemHeight) {
        this.noneItemHeight = noneItemHeight;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // NONE passes the custom height, while NONE_TICKET uses its own layout and the holder's
        // two-argument constructor.
        if(viewType == NONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            return new NoneTicketViewHolder(view, noneItemMessage, noneItemHeight);
        } else if(viewType == NONE_TICKET) { //티켓 없음
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout_ticket, parent, false);
            return new NoneTicketViewHolder(view, noneItemMessage);
        } else if(viewType == SUBSCRIBE || viewType == CURATION) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_ticket, parent, false);
            return new CurationPreBuyViewHolder(view);
        } else if(viewType == CURATION_PURCHASE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_curation_purchase_item, parent, false);
            return new CurationPurchaseViewHolder(view);
        } else if(viewType == FIND_COWORKER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_coworker_item, parent, false);
            return new CurationPreBuyViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows of the NONE, NONE_TICKET and FIND_COWORKER types get no binding here. Tap handlers
        // call selectListener without a null check, so it must be set before the user taps a row.
        final TicketItemRecord item = ticketItemList.get(position);
        if(item.getViewType() == CURATION || item.getViewType() == SUBSCRIBE) {
            CurationPreBuyViewHolder coworkerViewHolder = (CurationPreBuyViewHolder)holder;
            coworkerViewHolder.setUp(mContext, storeName, item, view -> selectListener.selectItem(item, position));
        } else if(item.getViewType() == CURATION_PURCHASE) {
            CurationPurchaseViewHolder curationPurchaseViewHolder = (CurationPurchaseViewHolder)holder;
            curationPurchaseViewHolder.setUp(item, view -> selectListener.selectItem(item, position));
        }
    }

    @Override
    public int getItemCount() {
        return ticketItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ticketItemList.get(position).getViewType();
    }
}
