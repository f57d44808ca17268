/*
 * Manages a list of point-charge requests to be sent ahead of time. Each item's own getViewType
 * picks between a placeholder, an editable row, a completed row and a failed row. Editable rows
 * can be deleted here or edited through PointChargeSelectActivity.showDialogEdit. Failed rows show
 * their failure reason and route their button to PointChargeResultActivity.showDialogEdit. Items
 * and dateItems are kept as parallel lists: the two-list updateAdapter replaces both, and
 * removeItem deletes the same index from each. Both lists are handed out by reference through the
 * getters.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.PointPolicyItemRecord;
import com.welleto.cybermealticket.point.PointChargeResultActivity;
import com.welleto.cybermealticket.point.PointChargeSelectActivity;
import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;
import java.util.Date;

public class PointChargeSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values must match what PointPolicyItemRecord.getViewType returns, since that value
     * picks the layout and the binding branch.
     */
    public static final int NONE = 0;
    public static final int VIEW_DEFUALT = 1;
    public static final int VIEW_COMPLETE = 2;
    public static final int VIEW_FAILED = 3;

    private ArrayList<PointPolicyItemRecord> items;
    /**
     * Starts empty, so getDateItems returns a list even before the two-list updateAdapter replaces
     * it.
     */
    private ArrayList<Date> dateItems = new ArrayList<>();

    private final Context mContext;

    public PointChargeSelectAdapter(Context cnText, ArrayList<PointPolicyItemRecord> minRequestPrice){
        this.items = minRequestPrice;
        this.mContext = cnText;
    }

    /**
     * Replaces both lists together so that their indexes stay aligned.
     */
    public void updateAdapter(ArrayList<PointPolicyItemRecord> minRequestPrice, ArrayList<Date> itemDates){
        items = minRequestPrice;
        dateItems = itemDates;
        notifyDataSetChanged();
    }

    /**
     * Appends to items only and leaves dateItems unchanged.
     */
    public void updateAdapter(PointPolicyItemRecord minRequestPrice){
        items.add(minRequestPrice);
        notifyDataSetChanged();
    }

    /**
     * Copies only the request point and message into the existing item at position. Its view type
     * and other fields stay, so an edited row keeps its layout. Example: editing row 2 with 5000
     * points sets items[2]'s request point to 5000.
     */
    public void updateAdapter(PointPolicyItemRecord inputItem, int position){
        items.get(position).setRequestPoint(inputItem.getRequestPoint());
        items.get(position).setRequestMsg(inputItem.getRequestMsg());
        notifyDataSetChanged();
    }

    /**
     * Removes the same index from both lists. If either remove throws, for example on an
     * out-of-range index, the exception is swallowed and notifyDataSetChanged is skipped. If only
     * the second remove throws, items is already one shorter.
     */
    public void removeItem(int position){
        try {
            items.remove(position);
            dateItems.remove(position);
            notifyDataSetChanged();
        }catch (Exception e){
        }
    }

    /**
     * Returns the live list, so changes made by the caller show up in this adapter.
     */
    public ArrayList<Date> getDateItems(){
        return dateItems;
    }
    public ArrayList<PointPolicyItemRecord> getItems(){
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // NONE gets the placeholder, and every other type, known or not, gets the request row
        // layout.
        if (viewType == NONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            return new NoneViewHolder(view);
        } else{
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_point_charge_calendar_item_layout, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointPolicyItemRecord item = items.get(position);

        int viewType = item.getViewType();
        // The placeholder has no fields to bind.
        if (viewType == NONE) {
            return;
        }

        ViewHolder viewHolder = (ViewHolder) holder;
        // These four texts are filled for every non-placeholder type. The failure reason is bound
        // each time but stays hidden unless the row is VIEW_FAILED.
        viewHolder.textViewRequestDate.setText(String.format("신청일자 : %s", item.getRequestDateStr()));
        viewHolder.textViewRequestPoint.setText(String.format("충전 신청한 포인트 : %s", AppUtil.getConvertNumberFormat(String.valueOf(item.getRequestPoint()))));
        viewHolder.textViewRequestMsg.setText(String.format("사유 : %s", item.getRequestMsg()));
        viewHolder.textViewFailMsg.setText(String.format("신청미완료 사유 : %s", item.getRequestFailMsg()));

        if (viewType == VIEW_DEFUALT) {
            viewHolder.imageButtonRemove.setVisibility(View.VISIBLE);

            // The lambda captures this bind's position. removeItem calls notifyDataSetChanged, so
            // every remaining row is rebound with its new position.
            viewHolder.imageButtonRemove.setOnClickListener((view -> {
                removeItem(position);
            }));

            viewHolder.textViewFailMsg.setVisibility(View.GONE);
            viewHolder.buttonStatus.setText("수정");

            // The edit dialog opens only when the hosting context is PointChargeSelectActivity.
            // Otherwise the tap does nothing.
            viewHolder.buttonStatus.setOnClickListener((view -> {
                if (mContext instanceof PointChargeSelectActivity) {
                    ((PointChargeSelectActivity)mContext).showDialogEdit(position, item);
                }
            }));
        }else if (viewType == VIEW_COMPLETE) {
            // A completed request is read-only, so the remove button and failure reason are
            // hidden.
            viewHolder.imageButtonRemove.setVisibility(View.GONE);
            viewHolder.textViewFailMsg.setVisibility(View.GONE);
            viewHolder.buttonStatus.setText("요청완료");
        }else if (viewType == VIEW_FAILED) {
            viewHolder.imageButtonRemove.setVisibility(View.GONE);
            viewHolder.textViewFailMsg.setVisibility(View.VISIBLE);
            viewHolder.buttonStatus.setText("확인");
            // The dialog opens only when the host is PointChargeResultActivity.
            viewHolder.buttonStatus.setOnClickListener((view -> {
                if (mContext instanceof PointChargeResultActivity) {
                    ((PointChargeResultActivity)mContext).showDialogEdit(position, item);
                }
            }));
        }
    }

    /**
     * Private, because only this adapter's binding code reaches its views.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageButton imageButtonRemove;
        private final TextView textViewRequestDate;
        private final TextView textViewRequestPoint;
        private final TextView textViewRequestMsg;
        private final TextView textViewFailMsg;
        private final Button buttonStatus;

        private ViewHolder(View itemView) {
            super(itemView);
            imageButtonRemove = itemView.findViewById(R.id.imageButtonRemove);
            textViewRequestDate = itemView.findViewById(R.id.textViewRequestDate);
            textViewRequestPoint = itemView.findViewById(R.id.textViewRequestPoint);
            textViewRequestMsg = itemView.findViewById(R.id.textViewRequestMsg);
            textViewFailMsg = itemView.findViewById(R.id.textViewFailMsg);
            buttonStatus = itemView.findViewById(R.id.buttonStatus);
        }
    }

    /**
     * Shown for a NONE item with a fixed message asking the user to add a date.
     */
    public static class NoneViewHolder extends RecyclerView.ViewHolder {
        public NoneViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView textView = itemView.findViewById(R.id.textViewNone);
            textView.setText("사전 신청할 날짜를 등록해주세요");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
