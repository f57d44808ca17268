/*
 * Shows a list of PointItemRecord rows that the user can tick on or off, each with its policy name
 * and remaining amount. The ticked state is kept inside the records themselves. Each record's
 * getViewType() picks its holder: types 1 and 2 share one selectable row layout, and any other
 * type gets an empty placeholder that is never bound. A tap flips the record's checked flag and
 * redraws only that row, so the caller reads the choice back through getItems() from the same list
 * it passed in.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.PointItemRecord;
import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;

public class PointGiftSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row type codes compared with PointItemRecord.getViewType(); both are drawn and toggled in
     * the same way.
     */
    public final static int POINT_SELECT = 1;
    public final static int OLIVE_POINT_SELECT = 2;

    private final Context mContext;
    /**
     * Set in onAttachedToRecyclerView. While it is null, a tap still changes the record but no row
     * redraw is requested.
     */
    private RecyclerView mRecyclerView;
    /**
     * The caller's list itself, not a copy. getItems() returns the same reference, so checked
     * flags set here are visible to the code that built it.
     */
    private final ArrayList<PointItemRecord> items;

    public ArrayList<PointItemRecord> getItems() {
        return items;
    }

    public PointGiftSelectAdapter(Context context, ArrayList<PointItemRecord> items) {
        this.items = items;
        mContext = context;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == POINT_SELECT || viewType == OLIVE_POINT_SELECT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_point_gift_select_item, parent, false);
            return new PointListViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            return new NonePrivateViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Records whose type is neither 1 nor 2 sit in an empty holder and get nothing bound.
        PointItemRecord item = items.get(position);
        if (item.getViewType() == POINT_SELECT || item.getViewType() == OLIVE_POINT_SELECT) {
            PointListViewHolder listHolder = (PointListViewHolder) holder;
            listHolder.imageButtonCheck.setImageResource(
                    item.isChecked() ? R.drawable.coupon_cell_check_on : R.drawable.coupon_cell_check_off
            );
            listHolder.textViewPolicyName.setText(item.getPolicyName());
            // The remaining value becomes a string, passes through AppUtil.getConvertNumberFormat
            // and gets the won sign appended. For example, getRemainPoint() of 5000 goes in as
            // "5000" and comes out as its formatted text followed by 원.
            listHolder.textViewPoint.setText(String.format("%s원",
                    AppUtil.getConvertNumberFormat(String.valueOf(item.getRemainPoint()))));
            // Listeners are reattached on every bind so a recycled holder toggles the record it
            // now shows. The label and the check icon toggle in the same way.
            listHolder.textViewTouch.setOnClickListener(v -> {
                boolean checked = !item.isChecked();
                item.setChecked(checked);
                items.get(position).setChecked(checked);

                // RecyclerView throws IllegalStateException if it is notified while it computes
                // layout, so the redraw is skipped then. The flag is already flipped and shows on
                // the next bind.
                if ((mRecyclerView != null) && (!mRecyclerView.isComputingLayout())) {
                    notifyItemChanged(position);
                }
            });
            listHolder.imageButtonCheck.setOnClickListener(v -> {
                boolean checked = !item.isChecked();
                item.setChecked(checked);
                items.get(position).setChecked(checked);

                if ((mRecyclerView != null) && (!mRecyclerView.isComputingLayout())) {
                    notifyItemChanged(position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static class PointListViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewPolicyName;
        private final TextView textViewPoint;
        private final TextView textViewTouch;
        private final ImageButton imageButtonCheck;

        public PointListViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewPolicyName = itemView.findViewById(R.id.textViewPolicyName);
            textViewPoint = itemView.findViewById(R.id.textViewPoint);
            textViewTouch = itemView.findViewById(R.id.textViewTouch);
            imageButtonCheck = itemView.findViewById(R.id.imageButtonCheck);
        }
    }

    private static class NonePrivateViewHolder extends RecyclerView.ViewHolder {

        private NonePrivateViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
