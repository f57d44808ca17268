/*
 * Holds direct references to the text fields of one point-policy row (policy name, use and charge
 * limits, charge unit, period, weekdays, time, confirm) and to the constraintLayoutApply
 * container. It looks them up once, when the holder is made, so binding code can set them without
 * searching again. The class sets no text or listeners itself; its fields are public so that the
 * adapter using it fills them.
 */
package com.welleto.cybermealticket.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;

public class PointPolicyViewHolder extends RecyclerView.ViewHolder {
    public TextView textViewPolicyName;
    public TextView textViewUseLimitTitle;
    public TextView textViewUseLimit;
    public TextView textViewChargeLimitTitle;
    public TextView textViewChargeLimit;
    public TextView textViewChargeUnitTitle;
    public TextView textViewChargeUnit;
    public TextView textViewPeriodDateTitle;
    public TextView textViewPeriodDate;
    public TextView textViewWeekTitle;
    public TextView textViewWeek;
    public TextView textViewTimeTitle;
    public TextView textViewTime;
    public TextView textViewConfirmTitle;
    public TextView textViewConfirm;
    public ConstraintLayout constraintLayoutApply;

    /**
     * Any id that the inflated layout lacks leaves its field null, because findViewById returns
     * null when nothing matches.
     */
    public PointPolicyViewHolder(@NonNull View itemView) {
        super(itemView);
        textViewPolicyName = itemView.findViewById(R.id.textViewPolicyName);
        textViewUseLimitTitle = itemView.findViewById(R.id.textViewUseLimitTitle);
        textViewUseLimit = itemView.findViewById(R.id.textViewUseLimit);
        textViewChargeLimitTitle = itemView.findViewById(R.id.textViewChargeLimitTitle);
        textViewChargeLimit = itemView.findViewById(R.id.textViewChargeLimit);
        textViewChargeUnitTitle = itemView.findViewById(R.id.textViewChargeUnitTitle);
        textViewChargeUnit = itemView.findViewById(R.id.textViewChargeUnit);
        // The period fields are looked up under the ids textViewPriodDateTitle and
        // textViewPriodDate, so the layout must use exactly those ids for them to be found.
        textViewPeriodDateTitle = itemView.findViewById(R.id.textViewPriodDateTitle);
        textViewPeriodDate = itemView.findViewById(R.id.textViewPriodDate);
        textViewWeekTitle = itemView.findViewById(R.id.textViewWeekTitle);
        textViewWeek = itemView.findViewById(R.id.textViewWeek);
        textViewTimeTitle = itemView.findViewById(R.id.textViewTimeTitle);
        textViewTime = itemView.findViewById(R.id.textViewTime);
        textViewConfirmTitle = itemView.findViewById(R.id.textViewConfirmTitle);
        textViewConfirm = itemView.findViewById(R.id.textViewConfirm);
        constraintLayoutApply = itemView.findViewById(R.id.constraintLayoutApply);
    }
}
