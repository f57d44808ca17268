/*
 * Shows point-charge records as RecyclerView rows, each with the policy name, the charged and
 * remaining amounts, and the creation date. A record flagged as empty gets a placeholder row with
 * a fixed no-history message instead. getItemViewType, onCreateViewHolder and onBindViewHolder all
 * read the same position from one shared list. That list is held by reference, not copied, and
 * updateAdapter swaps it for a new one and redraws.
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
import com.welleto.cybermealticket.model.PointPolicyItemRecord;
import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;

public class PointChargeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view types. getItemViewType picks one per record, and onCreateViewHolder maps each
     * back to its layout and holder.
     */
    private static final int VIEW = 1;
    private static final int NONE = 2;

    /**
     * Not final so that updateAdapter can replace it.
     */
    private ArrayList<PointPolicyItemRecord> mChildEntries;
    private final Context mContext;

    public PointChargeHistoryAdapter(Context context, ArrayList<PointPolicyItemRecord> recordArrayList){
        mContext = context;
        mChildEntries = recordArrayList;
    }

    /**
     * Replaces the whole list, and notifyDataSetChanged rebinds every visible row with no diffing.
     */
    public void updateAdapter(ArrayList<PointPolicyItemRecord> recordArrayList){
        mChildEntries = recordArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        PointPolicyItemRecord record = mChildEntries.get(position);
        if (record.isEmptyItem()) {
            return NONE;
        }else{
            return VIEW;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_point_charge_history_item, parent, false);
            return new ViewHolder(view);
        }else if (viewType == NONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            return new NoneViewHolder(view);
        }
        // Reached only for a type other than VIEW or NONE, which getItemViewType never returns.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointPolicyItemRecord record = mChildEntries.get(position);
        // Placeholder rows need no binding because their text is set once in NoneViewHolder. The
        // cast holds because a non-empty record always gets the VIEW type.
        if (!record.isEmptyItem()) {
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.titleTextView.setText(record.getPolicyName());
            // Only the charged amount goes through AppUtil number formatting. The remaining amount
            // is shown as the record returns it.
            String chargePoint = AppUtil.getConvertNumberFormat(record.getChargePoint());

            viewHolder.point1TextView.setText("충전금액 : " + chargePoint + ", 남은금액 : " + record.getRemainPoint());
            viewHolder.dateTextView.setText(record.getCreateDate());
        }
    }

    @Override
    public int getItemCount() {
        return mChildEntries.size();
    }

    /**
     * Looks up the three text views once per inflated row, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleTextView;
        private final TextView point1TextView;
        private final TextView dateTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.textViewTitle);
            point1TextView = (TextView) itemView.findViewById(R.id.textviewpoint1);
            dateTextView = (TextView) itemView.findViewById(R.id.textdate);
        }
    }

    /**
     * The message is set in the constructor because it never depends on position.
     */
    public static class NoneViewHolder extends RecyclerView.ViewHolder {
        public NoneViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView textView = itemView.findViewById(R.id.textViewNone);
            textView.setText("충전 내역이 없습니다.");
        }
    }
}
