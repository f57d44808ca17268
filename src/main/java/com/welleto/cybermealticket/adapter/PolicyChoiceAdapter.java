/*
 * Lists PointPolicyItemRecord entries by name and lets the user pick one; the pick is kept in
 * selectPolicyItem and exposed through getSelectPolicyItem(). A tap stores the tapped record and
 * rebinds every row. The bind of the row holding that record is what calls
 * PolicyChoiceActivity.executePolicyChoice().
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
import com.welleto.cybermealticket.point.PolicyChoiceActivity;

import java.util.ArrayList;

public class PolicyChoiceAdapter extends RecyclerView.Adapter {
    private final ArrayList<PointPolicyItemRecord> items;
    private final Context mContext;
    /**
     * Null until the first tap. It is compared by reference, so a record with equal content but a
     * different object does not count as chosen.
     */
    private PointPolicyItemRecord selectPolicyItem = null;

    public PointPolicyItemRecord getSelectPolicyItem() {
        return selectPolicyItem;
    }

    public PolicyChoiceAdapter(Context context, ArrayList<PointPolicyItemRecord> policyItems) {
        mContext = context;
        items = policyItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_policy_list_item, parent, false);
        return new PolicyListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointPolicyItemRecord item = items.get(position);
        PolicyListViewHolder listViewHolder = (PolicyListViewHolder) holder;
        listViewHolder.textViewTouch.setOnClickListener(v -> {
            selectPolicyItem = item;
            // Rebinding all rows is how the callback in onBindViewHolder is reached for the new
            // choice.
            notifyDataSetChanged();
        });

        listViewHolder.textViewTitle.setText(item.getPolicyName());
        // The context must be a PolicyChoiceActivity or this cast fails. The call runs on each
        // bind of the chosen row, not just once per tap.
        if (selectPolicyItem == item) {
            ((PolicyChoiceActivity) mContext).executePolicyChoice();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PolicyListViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewTitle;
        private final TextView textViewTouch;

        public PolicyListViewHolder(@NonNull View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewTouch = itemView.findViewById(R.id.textViewTouch);
        }
    }
}
