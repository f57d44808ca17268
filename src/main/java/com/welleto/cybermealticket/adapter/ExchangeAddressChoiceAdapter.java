/*
 * Lists address records, with a single placeholder record when the list is empty. View type 0
 * gives the placeholder layout, and any type that SpotType.hasSpotType accepts gives an address
 * row. The listener passed to the constructor decides whether rows can be picked: when it is
 * non-null, both the row and the GPS label forward clicks with the record, and when it is null the
 * GPS label is hidden. A separate menu listener, set later, receives ellipsis clicks on records
 * whose option is on.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.type.SpotType;

import java.util.ArrayList;

public class ExchangeAddressChoiceAdapter extends RecyclerView.Adapter {
    /**
     * This value is stored as the view type on the placeholder record that update creates.
     */
    private static final int NONE = 0;

    private final Context mContext;
    private final ArrayList<AddressRecord> items = new ArrayList<>();
    private final OnClickListener onClickListener;
    private OnClickListener onMenuClickListener;

    public ExchangeAddressChoiceAdapter(Context context, OnClickListener onClickListener) {
        this.mContext = context;
        this.onClickListener = onClickListener;
    }

    /**
     * Copies the items into the internal list. An empty input gets one placeholder, e.g. 0
     * addresses becomes 1 item of type NONE, which shows the none_address string.
     */
    public void update(ArrayList<AddressRecord> items){
        this.items.clear();
        this.items.addAll(items);
        if(this.items.size() == 0) {
            AddressRecord info = new AddressRecord();
            info.setViewType(NONE);
            this.items.add(info);
        }
        notifyDataSetChanged();
    }

    public void setOnMenuClickListener(OnClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == NONE){
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            return new NoneViewHolder(view, mContext.getString(R.string.none_address));
        }  else if(SpotType.hasSpotType(viewType)) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_address_list_item, parent, false);
            return new AddressListViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final AddressRecord addressItem = items.get(position);

        // Placeholder rows need no binding, because NoneViewHolder received its text when it was
        // created.
        if(addressItem.getViewType() == NONE){
            return;
        } else {
            final AddressListViewHolder addressListViewHolder = (AddressListViewHolder) holder;
            // The row listener is always attached but forwards only when a click listener was
            // supplied.
            addressListViewHolder.constraintLayout.setOnClickListener(e -> {
                if(onClickListener != null) onClickListener.onClick(e, addressItem);
            });

            addressListViewHolder.textViewSpotName.setText(addressItem.getSpotName());
            // Only an exactly empty spot name hides the label; any other value shows it.
            if("".equals(addressItem.getSpotName())){
                addressListViewHolder.textViewSpotName.setVisibility(View.GONE);
            } else {
                addressListViewHolder.textViewSpotName.setVisibility(View.VISIBLE);
            }
            addressListViewHolder.textViewAddress.setText(addressItem.getFullAddress());
            // 목록만 보여주는 경우와 수신처를 선택하는 경우와 클릭 동작
            addressListViewHolder.textViewGps.setVisibility(onClickListener == null ? View.GONE:View.VISIBLE);
            // The GPS label gets the same listener as the row, so both report the same record.
            if(onClickListener != null) {
                addressListViewHolder.textViewGps.setOnClickListener(e->onClickListener.onClick(e, addressItem));
            }

            // The ellipsis click reads onMenuClickListener at click time, so
            // setOnMenuClickListener can be called after rows are bound.
            if(addressItem.getOptionOn()){
                addressListViewHolder.imageViewEllipsis.setVisibility(View.VISIBLE);
                addressListViewHolder.imageViewEllipsis.setOnClickListener(e->{
                    if(onMenuClickListener != null) onMenuClickListener.onClick(e, addressItem);
                });
            }
        }


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type stored on each record decides which holder onCreateViewHolder builds.
        return items.get(position).getViewType();
    }

    public static class AddressListViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewSpotName;
        private final TextView textViewAddress;
        private final TextView textViewGps;
        private final ConstraintLayout constraintLayout;
        private final ImageView imageViewEllipsis;

        public AddressListViewHolder(@NonNull View itemView) {
            super(itemView);
            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            textViewSpotName = itemView.findViewById(R.id.textViewSpotName);
            textViewAddress = itemView.findViewById(R.id.textViewAddress);
            textViewGps = itemView.findViewById(R.id.textViewGps);
            imageViewEllipsis = itemView.findViewById(R.id.imageViewEllipsis);
        }
    }
}
