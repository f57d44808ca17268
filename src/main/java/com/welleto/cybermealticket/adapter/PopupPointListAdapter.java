/*
 * Builds the list of point policies offered in a payment popup from PointListItemRecord entries.
 * For each record it picks one of three row layouts, or a no-payable-policy message row for any
 * other type. Plain and cumulative rows can be ticked when the record's getAvailableYn() is "Y";
 * ticking flips the record's checked flag and redraws that row, while unavailable rows only show a
 * toast. The checked flags live in the caller's list, which getItems() hands back, so the
 * selection is read from the records rather than kept in the adapter. Labels switch between point
 * and meal-ticket wording through AppManager's isPointType().
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.model.PointListItemRecord;
import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;

public class PopupPointListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row type codes matched against PointListItemRecord.getViewType() in both onCreateViewHolder
     * and onBindViewHolder. A record with any other value gets the empty-message row.
     */
    public final static int BODY_OLIVE = 10;
    public final static int BODY = 3;
    public final static int BODY_CUMULATE = 11;

    private final Context mContext;
    /**
     * Captured on attach. The tap handlers use it to avoid notifying during a layout pass, and
     * they skip the redraw while it is null.
     */
    private RecyclerView mRecyclerView;
    /**
     * The caller's list itself, shared with getItems(), so checked flags changed by taps are seen
     * by the code that built the list.
     */
    private final ArrayList<PointListItemRecord> items;

    public ArrayList<PointListItemRecord> getItems() {
        return items;
    }

    public PopupPointListAdapter(Context context, ArrayList<PointListItemRecord> items) {
        mContext = context;
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == BODY_OLIVE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_point_detail_olive_point_layout, parent, false);
            return new BodyOlivePointListViewHolder(view);
        } else if (viewType == BODY) {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_pay_point_item, parent, false);
            return new BodyPointListViewHolder(view);
        } else if (viewType == BODY_CUMULATE) {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_pay_cumulative_point_item, parent, false);
            return new BodyCumulativePointListViewHolder(view);
        } else {
            // Any other type gets a NoneViewHolder row carrying the message 결제 가능한 정책이 없습니다 ("no
            // policy is available for payment"). Nothing is bound to that row later.
            return NoneViewHolder.getViewHolder(
                    mContext, parent, true, false, "결제 가능한 정책이 없습니다.");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each record is handled by its own type, which is the same value onCreateViewHolder
        // received for it, so the casts below match the holder that was made.
        PointListItemRecord record = items.get(position);
        if (record.getViewType() == BODY_OLIVE) {
            BodyOlivePointListViewHolder viewHolder = (BodyOlivePointListViewHolder) holder;

            // The title switches between point wording (가용포인트) and meal-ticket wording (가용식권)
            // depending on AppManager's point-type setting.
            String availableTitle = AppManager.getInstance().isPointType() ? "가용포인트" : "가용식권";
            viewHolder.textViewAvailableTitle.setText(availableTitle);
            viewHolder.textViewPolicyName.setText(record.getGiftName());
            viewHolder.textViewAvailable.setText(record.getRemainPointNumberFormat());
            // Olive rows show the remaining value from getRemainPointNumberFormat() plus fixed
            // placeholders: a dash for the period and 제한없음 ("no limit") for both limits. They have
            // no check control and take no taps.
            viewHolder.textViewPriodDate.setText("-");
            viewHolder.textViewOneLimit.setText("제한없음");
            viewHolder.textViewOneDayLimit.setText("제한없음");

        } else if (record.getViewType() == BODY) {
            BodyPointListViewHolder viewHolder = (BodyPointListViewHolder) holder;

            // The icon follows the record's checked flag, so a recycled holder never keeps another
            // row's state.
            viewHolder.imageButtonCheck.setImageResource(
                    record.isChecked() ? R.drawable.coupon_cell_check_on : R.drawable.coupon_cell_check_off
            );
            viewHolder.textViewPolicyName.setText(record.getPolicyName());
            String availableTitle = AppManager.getInstance().isPointType() ? "가용포인트" : "가용식권";
            viewHolder.textViewAvailableTitle.setText(availableTitle);
            // Remaining and charge amounts are turned into strings and passed through
            // AppUtil.getConvertNumberFormat; for example, getChargePoint() of 30000 goes in as
            // "30000".
            viewHolder.textViewAvailable.setText(AppUtil.getConvertNumberFormat(String.valueOf(record.getRemainPoint())));
            String chargePointTitle = AppManager.getInstance().isPointType() ? "충전포인트" : "충전식권";
            viewHolder.textViewChargePointTitle.setText(chargePointTitle);
            viewHolder.textViewChargePoint.setText(AppUtil.getConvertNumberFormat(String.valueOf(record.getChargePoint())));
            viewHolder.textViewPriodDate.setText(record.getConvertPeriodDate());
            viewHolder.textViewOneLimit.setText(record.getOnePointStr());
            viewHolder.textViewOneDayLimit.setText(record.getOneDayPointStr());
            viewHolder.textViewWeek.setText(record.getConvertUseWeek());
            viewHolder.textViewTime.setText(record.getConvertMealTime());
            // getAvailableYn() must be non-null here. Exactly "Y" gives the white-filled outline
            // background; any other value, including "y" or "N", gives the gray one.
            viewHolder.constraintLayoutBody.setBackgroundResource(
                    record.getAvailableYn().equals("Y") ? R.drawable.round_outline_gray_backgroud_white : R.drawable.round_outline_gray_background
            );

            // Only available rows can be toggled. Listeners are set on every bind, in both
            // branches, so a recycled holder never carries the previous row's handler.
            if (record.getAvailableYn().equals("Y")) {
                viewHolder.textViewTouch.setOnClickListener(v -> {
                    boolean checked = !record.isChecked();
                    record.setChecked(checked);
                    // Writes the same value through the list as well. The record was fetched from
                    // items at this position, so while the list is unchanged both refer to one
                    // object.
                    items.get(position).setChecked(checked);

                    // Notifying a RecyclerView during layout throws IllegalStateException, so the
                    // redraw is skipped then. The flag is already changed and appears on the next
                    // bind.
                    if ((mRecyclerView != null) && (!mRecyclerView.isComputingLayout())) {
                        notifyItemChanged(position);
                    }
                });

                viewHolder.imageButtonCheck.setOnClickListener(v -> {
                    boolean checked = !record.isChecked();
                    record.setChecked(checked);
                    items.get(position).setChecked(checked);

                    if ((mRecyclerView != null) && (!mRecyclerView.isComputingLayout())) {
                        notifyItemChanged(position);
                    }
                });
            } else {
                // Unavailable rows keep their check state and answer a tap with the
                // payment_point_current_msg string.
                viewHolder.textViewTouch.setOnClickListener(v -> {
                    Toast toast = new Toast(mContext);
                    toast.setGravity(Gravity.LEFT | Gravity.TOP, 0, 0);
                    String str = mContext.getString(R.string.payment_point_current_msg);
                    // Spaces become non-breaking (U+00A0), so the toast text does not wrap at
                    // them.
                    Toast.makeText(mContext, str.replace(" ", "\u00A0"), Toast.LENGTH_SHORT).show();
                });

                viewHolder.imageButtonCheck.setOnClickListener(v -> {
                    Toast toast = new Toast(mContext);
                    toast.setGravity(Gravity.LEFT | Gravity.TOP, 0, 0);
                    String str = mContext.getString(R.string.payment_point_current_msg);
                    Toast.makeText(mContext, str.replace(" ", "\u00A0"), Toast.LENGTH_SHORT).show();
                });
            }
        } else if (record.getViewType() == BODY_CUMULATE) {
            BodyCumulativePointListViewHolder viewHolder = (BodyCumulativePointListViewHolder) holder;

            viewHolder.imageButtonCheck.setImageResource(
                    record.isChecked() ? R.drawable.coupon_cell_check_on : R.drawable.coupon_cell_check_off
            );
            // Cumulative rows append 누적 포인트 ("cumulative points") to the policy name; for example,
            // "Lunch" becomes "Lunch(누적 포인트)".
            viewHolder.textViewPolicyName.setText(String.format("%s(누적 포인트)", record.getPolicyName()));
            // A charge limit of 0 is shown as 무제한 ("unlimited"). Any other limit shows
            // getAvailableCumulativePoint() formatted.
            if (record.getChargeLimit() == 0) {
                viewHolder.textViewAvailablePoint.setText("무제한");
            }else{
                viewHolder.textViewAvailablePoint.setText(AppUtil.getConvertNumberFormat(String.valueOf(record.getAvailableCumulativePoint())));
            }
            // The limit text is getChargeLimitStr() followed directly by getChargeTypeStr(), with
            // no separator.
            viewHolder.textViewChargeLimit.setText(String.format("%s%s", record.getChargeLimitStr(), record.getChargeTypeStr()));
            viewHolder.textViewOneLimit.setText(record.getOnePointStr());
            viewHolder.textViewOneDayLimit.setText(record.getOneDayPointStr());
            viewHolder.textViewWeek.setText(record.getConvertUseWeek());
            viewHolder.textViewTime.setText(record.getConvertMealTime());
            // Same availability rule as plain rows: exactly "Y" selects the white background and
            // enables ticking below.
            viewHolder.constraintLayoutBody.setBackgroundResource(
                    record.getAvailableYn().equals("Y") ? R.drawable.round_outline_gray_backgroud_white : R.drawable.round_outline_gray_background
            );

            // Toggling mirrors the plain rows: flip the flag, write it through items, and redraw
            // unless the RecyclerView is absent or mid-layout.
            if (record.getAvailableYn().equals("Y")) {
                viewHolder.textViewTouch.setOnClickListener(v -> {
                    boolean checked = !record.isChecked();
                    record.setChecked(checked);
                    items.get(position).setChecked(checked);

                    if ((mRecyclerView != null) && (!mRecyclerView.isComputingLayout())) {
                        notifyItemChanged(position);
                    }
                });

                viewHolder.imageButtonCheck.setOnClickListener(v -> {
                    boolean checked = !record.isChecked();
                    record.setChecked(checked);
                    items.get(position).setChecked(checked);

                    if ((mRecyclerView != null) && (!mRecyclerView.isComputingLayout())) {
                        notifyItemChanged(position);
                    }
                });
            } else {
                // Unavailable cumulative rows show the same non-breaking-space toast as plain rows
                // and do not change.
                viewHolder.textViewTouch.setOnClickListener(v -> {
                    Toast toast = new Toast(mContext);
                    toast.setGravity(Gravity.LEFT | Gravity.TOP, 0, 0);
                    String str = mContext.getString(R.string.payment_point_current_msg);
                    Toast.makeText(mContext, str.replace(" ", "\u00A0"), Toast.LENGTH_SHORT).show();
                });

                viewHolder.imageButtonCheck.setOnClickListener(v -> {
                    Toast toast = new Toast(mContext);
                    toast.setGravity(Gravity.LEFT | Gravity.TOP, 0, 0);
                    String str = mContext.getString(R.string.payment_point_current_msg);
                    Toast.makeText(mContext, str.replace(" ", "\u00A0"), Toast.LENGTH_SHORT).show();
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The record's own type is what onCreateViewHolder receives, which is how each record gets
        // its matching holder.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for olive rows: name, available title and amount, period and both limits, with no
     * check control.
     */
    private static class BodyOlivePointListViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewPolicyName;
        private final TextView textViewAvailableTitle;
        private final TextView textViewAvailable;
        private final TextView textViewPriodDate;
        private final TextView textViewOneLimit;
        private final TextView textViewOneDayLimit;

        public BodyOlivePointListViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewPolicyName = itemView.findViewById(R.id.textViewPolicyName);
            textViewAvailableTitle = itemView.findViewById(R.id.textViewAvailableTitle);
            textViewAvailable = itemView.findViewById(R.id.textViewAvailable);
            textViewPriodDate = itemView.findViewById(R.id.textViewPriodDate);
            textViewOneLimit = itemView.findViewById(R.id.textViewOneLimit);
            textViewOneDayLimit = itemView.findViewById(R.id.textViewOneDayLimit);
        }
    }

    /**
     * Holder for plain rows, including the check button, the touch label and the body container
     * whose background marks availability.
     */
    private static class BodyPointListViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewPolicyName;
        private final TextView textViewAvailable;
        private final TextView textViewChargePointTitle;
        private final TextView textViewChargePoint;
        private final TextView textViewPriodDate;
        private final TextView textViewOneLimit;
        private final TextView textViewOneDayLimit;
        private final TextView textViewWeek;
        private final TextView textViewTime;
        private final TextView textViewTouch;
        private final ImageButton imageButtonCheck;
        private final TextView textViewAvailableTitle;
        private final ConstraintLayout constraintLayoutBody;

        public BodyPointListViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewPolicyName = itemView.findViewById(R.id.textViewPolicyName);
            textViewAvailable = itemView.findViewById(R.id.textViewAvailable);
            textViewChargePointTitle = itemView.findViewById(R.id.textViewChargePointTitle);
            textViewChargePoint = itemView.findViewById(R.id.textViewChargePoint);
            textViewPriodDate = itemView.findViewById(R.id.textViewPriodDate);
            textViewOneLimit = itemView.findViewById(R.id.textViewOneLimit);
            textViewOneDayLimit = itemView.findViewById(R.id.textViewOneDayLimit);
            textViewWeek = itemView.findViewById(R.id.textViewWeek);
            textViewTime = itemView.findViewById(R.id.textViewTime);
            textViewTouch = itemView.findViewById(R.id.textViewTouch);
            imageButtonCheck = itemView.findViewById(R.id.imageButtonCheck);
            textViewAvailableTitle = itemView.findViewById(R.id.textViewAvailableTitle);
            constraintLayoutBody = itemView.findViewById(R.id.constraintLayoutBody);
        }
    }

    /**
     * Holder for cumulative rows. It is like the plain holder, but with charge limit and available
     * cumulative amount fields instead of the remaining, charge and period ones.
     */
    private static class BodyCumulativePointListViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewPolicyName;
        private final TextView textViewAvailablePoint;
        private final TextView textViewChargeLimit;
        private final TextView textViewOneLimit;
        private final TextView textViewOneDayLimit;
        private final TextView textViewWeek;
        private final TextView textViewTime;
        private final TextView textViewTouch;
        private final ImageButton imageButtonCheck;
        private final ConstraintLayout constraintLayoutBody;

        public BodyCumulativePointListViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewPolicyName = itemView.findViewById(R.id.textViewPolicyName);
            textViewAvailablePoint = itemView.findViewById(R.id.textViewAvailablePoint);
            textViewChargeLimit = itemView.findViewById(R.id.textViewChargeLimit);
            textViewOneLimit = itemView.findViewById(R.id.textViewOneLimit);
            textViewOneDayLimit = itemView.findViewById(R.id.textViewOneDayLimit);
            textViewWeek = itemView.findViewById(R.id.textViewWeek);
            textViewTime = itemView.findViewById(R.id.textViewTime);
            textViewTouch = itemView.findViewById(R.id.textViewTouch);
            imageButtonCheck = itemView.findViewById(R.id.imageButtonCheck);
            constraintLayoutBody = itemView.findViewById(R.id.constraintLayoutBody);
        }
    }
}
