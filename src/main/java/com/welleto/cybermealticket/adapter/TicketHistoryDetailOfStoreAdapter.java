/*
 * Lists ticket usage records grouped by store. Records with a positive parent id are treated as
 * sub records and shown inside their parent's row instead of as rows of their own. The constructor
 * and update split incoming records into items and subItems. getItemCount and onBindViewHolder use
 * only items, and each summary row searches subItems for its first child. Every row uses the
 * single view type fixed at construction, and taps on a store or sub store are reported through
 * the supplied listener with the tapped record.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.TicketViewHolder;
import com.welleto.cybermealticket.databinding.ItemTicketBinding;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;

public class TicketHistoryDetailOfStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int NONE = 0;
    public static final int SUMMARY = 1;
    public static final int TICKET = 2;

    private final Context mContext;
    private final ArrayList<TicketItemRecord> items;
    private final ArrayList<TicketItemRecord> subItems;
    /**
     * Fixed view type returned for every position. Both onCreateViewHolder and onBindViewHolder
     * branch on it to choose the summary or the ticket row.
     */
    private final int itemViewType;
    private final OnClickListener listener;

    public TicketHistoryDetailOfStoreAdapter(final Context context, final ArrayList<TicketItemRecord> list, final int itemViewType, final OnClickListener listener) {
        mContext = context;
        this.itemViewType = itemViewType;
        final ArrayList<TicketItemRecord> containItems = new ArrayList<>();
        final ArrayList<TicketItemRecord> containSubItems = new ArrayList<>();
        for(final TicketItemRecord record : list) {
            // A positive parent id marks a sub record, while zero or a negative value makes it a
            // top-level row.
            if(record.getAhnlabSalesParentId() > 0) {
                containSubItems.add(record);
            } else {
                containItems.add(record);
            }
        }
        items = containItems;
        subItems = containSubItems;
        this.listener = listener;
    }

    public void update(final ArrayList<TicketItemRecord> list, final boolean isInit) {
        // isInit replaces both lists; otherwise new records are appended. A sub record that
        // arrives in a later call still attaches to a parent already shown, because setup searches
        // all of subItems on the rebind.
        if (isInit) {
            items.clear();
            subItems.clear();
        }
        final ArrayList<TicketItemRecord> containItems = new ArrayList<>();
        final ArrayList<TicketItemRecord> containSubItems = new ArrayList<>();
        for(final TicketItemRecord record : list) {
            if(record.getAhnlabSalesParentId() > 0) {
                containSubItems.add(record);
            } else {
                containItems.add(record);
            }
        }
        items.addAll(containItems);
        subItems.addAll(containSubItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        if(viewType == NONE) {
            return null;
        } else if(viewType == SUMMARY) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.view_use_by_store_layout, parent, false);
            return new ViewHolder(view);
        } else if(viewType == TICKET) {
            final ItemTicketBinding itemTicketBinding =
                    ItemTicketBinding.inflate(LayoutInflater.from(mContext), parent, false);
            return new TicketViewHolder(itemTicketBinding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Positions index only top-level records, so sub records never take a position of their
        // own.
        final TicketItemRecord record = items.get(position);
        if(itemViewType == SUMMARY) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.setup(record, listener);
        } else if(itemViewType == TICKET) {
            final TicketViewHolder viewHolder = (TicketViewHolder) holder;
            viewHolder.setup(record);
        }
    }

    @Override
    public int getItemViewType(final int position) {
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout constraintLayoutStore;
        public TextView textViewStoreName;
        public TextView textViewStorePrice;

        public ConstraintLayout constraintLayoutSubStore;
        public TextView textViewSubStoreName;
        public TextView textViewSubStorePrice;

        public ViewHolder(final View view) {
            super(view);
            constraintLayoutStore = view.findViewById(R.id.constraintLayoutStore);
            textViewStoreName = view.findViewById(R.id.textViewStoreName);
            textViewStorePrice = view.findViewById(R.id.textViewStorePrice);

            constraintLayoutSubStore = view.findViewById(R.id.constraintLayoutSubStore);
            textViewSubStoreName = view.findViewById(R.id.textViewSubStoreName);
            textViewSubStorePrice = view.findViewById(R.id.textViewSubStorePrice);
        }

        public void setup(final TicketItemRecord record, OnClickListener listener) {
            constraintLayoutStore.setOnClickListener(v -> {
                // A null listener is accepted, and taps are then ignored.
                if(null != listener) {
                    listener.onClick(v, record);
                }
            });

            textViewStoreName.setText(record.getStoreName());

            // Total points go through the same number formatting as the sub row, with no unit
            // suffix.
            final String price = AppUtil.getConvertNumberFormat(String.valueOf(record.getTotalPoint()));
            textViewStorePrice.setText(price);

            // show the first sub record that belongs to this record
            constraintLayoutSubStore.setVisibility(View.GONE);
            for(final TicketItemRecord subRecord : subItems) {
                // Linear scan over all sub records on each bind. For a record with id 10, the
                // first sub record whose parent id is 10 fills the sub row, and the break ignores
                // any later matches.
                if(subRecord.getAhnlabSalesParentId() == record.getAhnlabSalesId()) {
                    constraintLayoutSubStore.setVisibility(View.VISIBLE);
                    textViewSubStoreName.setText(subRecord.getStoreName());

                    final String subPrice = AppUtil.getConvertNumberFormat(String.valueOf(subRecord.getTotalPoint()));
                    textViewSubStorePrice.setText(subPrice);

                    constraintLayoutSubStore.setOnClickListener(v -> {
                        if(null != listener) {
                            listener.onClick(v, subRecord);
                        }
                    });
                    break;
                }
            }
        }
    }
}
