/*
 * Lists point-charge policies, one row per record, showing the record's converted use limit,
 * charge limit, unit, expiration type, weekdays, meal time and approval text. An empty-flagged
 * record shows a placeholder message instead. Tapping a row's apply area passes that row's record
 * to the listener given at construction. The list reference is fixed at construction, and no
 * method here replaces it.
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
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.model.PointPolicyItemRecord;

import java.util.ArrayList;

public class PointChargePolicyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW = 1;
    private static final int NONE = 2;

    /**
     * Final, so the adapter always shows the list it was built with.
     */
    private final ArrayList<PointPolicyItemRecord> mChildEntries;
    private final Context mContext;
    /**
     * May be null. The click handler checks it before each call.
     */
    private final OnClickListener onClickListener;

    public PointChargePolicyAdapter(Context context, ArrayList<PointPolicyItemRecord> recordArrayList, OnClickListener clickListener){
        mContext = context;
        mChildEntries = recordArrayList;
        onClickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty-flagged record selects the placeholder type, and any other record selects the
        // policy row.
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
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_point_charge_item_re, parent, false);
            return new PointPolicyViewHolder(view);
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
        // Placeholder rows have nothing to bind. The cast holds because only non-empty records get
        // the VIEW type and its holder.
        if (!record.isEmptyItem()) {
            PointPolicyViewHolder policyViewHolder = (PointPolicyViewHolder) holder;

            policyViewHolder.textViewPolicyName.setText(record.getPolicyName());
            policyViewHolder.textViewUseLimit.setText(record.getConvertUseLimit());
            policyViewHolder.textViewChargeLimit.setText(record.getConvertChargeLimit());
            policyViewHolder.textViewChargeUnit.setText(record.getChargeUnitNumber());
            policyViewHolder.textViewPeriodDate.setText(record.getConvertExpirationTypeKrName());
            policyViewHolder.textViewWeek.setText(record.getConvertUseWeek());
            policyViewHolder.textViewTime.setText(record.getConvertMealTime());
            policyViewHolder.textViewConfirm.setText(record.getAutoApproveStr());

            // The listener is set again on every bind, so a recycled row reports the record now
            // bound to it. The lambda captures that record.
            policyViewHolder.constraintLayoutApply.setOnClickListener((view -> {
                if (onClickListener != null) {
                    onClickListener.onClick(view, record);
                }
            }));
        }
    }

    @Override
    public int getItemCount() {
        return mChildEntries.size();
    }

    /**
     * The no-policy message is fixed, so it is set once when the holder is built.
     */
    public static class NoneViewHolder extends RecyclerView.ViewHolder {
        public NoneViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView textView = itemView.findViewById(R.id.textViewNone);
            textView.setText("등록된 충전 정책이 없습니다.");
        }

    }
}
