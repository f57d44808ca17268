/*
 * Lists point-charge requests with the policy name, the formatted requested amount, the creation
 * date, and one of three status labels. An empty-flagged record shows a fixed no-request message
 * instead. The list is held by reference, and updateAdapter replaces it and redraws every row. The
 * status label is chosen from the record's status string each time a row is bound.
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

public class PointChargeRequestHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW = 1;
    private static final int NONE = 2;

    /**
     * Not final so that updateAdapter can swap in a new list.
     */
    private ArrayList<PointPolicyItemRecord> mChildEntries;
    private final Context mContext;

    public PointChargeRequestHistoryAdapter(Context context, ArrayList<PointPolicyItemRecord> recordArrayList){
        mContext = context;
        mChildEntries = recordArrayList;
    }

    /**
     * Replaces the list and calls notifyDataSetChanged, so every row is rebound against the new
     * data.
     */
    public void updateAdapter(ArrayList<PointPolicyItemRecord> recordArrayList){
        mChildEntries = recordArrayList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // The empty flag alone decides between placeholder and request row.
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
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_point_charge_request_history_item, parent, false);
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
        // Placeholder rows need no binding. The cast holds because non-empty records always get
        // VIEW.
        if (!record.isEmptyItem()) {
            ViewHolder viewHolder = (ViewHolder) holder;

            viewHolder.titleTextView.setText(record.getPolicyName());
            // The numeric request point is turned into a string first because the formatter takes
            // a string.
            String requestPoint = AppUtil.getConvertNumberFormat(String.valueOf(record.getRequestPoint()));

            viewHolder.point1TextView.setText(requestPoint);
            viewHolder.dateTextView.setText(record.getCreateDate());

            // The status must be non-null here, since equals is called on it. "APPROVE" shows the
            // approve label and "READY" shows the wait label. Any other value, including an
            // unexpected one, shows the deny label.
            if (record.getStatus().equals("APPROVE")) {
                // Each branch sets all three labels because holders are recycled. Setting only the
                // visible one could leave a label from an earlier record showing.
                viewHolder.apTextView.setVisibility(View.VISIBLE);
                viewHolder.waitTextView.setVisibility(View.GONE);
                viewHolder.denyTextView.setVisibility(View.GONE);
            }else if (record.getStatus().equals("READY")) {
                viewHolder.apTextView.setVisibility(View.GONE);
                viewHolder.waitTextView.setVisibility(View.VISIBLE);
                viewHolder.denyTextView.setVisibility(View.GONE);
            }else{
                viewHolder.apTextView.setVisibility(View.GONE);
                viewHolder.waitTextView.setVisibility(View.GONE);
                viewHolder.denyTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mChildEntries.size();
    }

    /**
     * Caches the six views of a request row. Exactly one of the three status labels is visible
     * after binding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleTextView;
        private final TextView point1TextView;
        private final TextView dateTextView;
        private final TextView apTextView;
        private final TextView waitTextView;
        private final TextView denyTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.textViewTitle);
            point1TextView = (TextView) itemView.findViewById(R.id.textviewpoint1);
            dateTextView = (TextView) itemView.findViewById(R.id.textdate);
            apTextView = (TextView) itemView.findViewById(R.id.textviewap);
            waitTextView = (TextView) itemView.findViewById(R.id.textviewwait);
            denyTextView = (TextView) itemView.findViewById(R.id.textviewdeny);
        }
    }

    /**
     * The no-request message is fixed, so it is set at construction.
     */
    public static class NoneViewHolder extends RecyclerView.ViewHolder {
        public NoneViewHolder(@NonNull View v) {
            super(v);
            TextView textView = v.findViewById(R.id.textViewNone);
            textView.setText("충전 신청 내역이 없습니다.");
        }
    }

}
