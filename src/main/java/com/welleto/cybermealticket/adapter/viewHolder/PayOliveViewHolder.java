/*
 * Binds one gift-point row. The check icon and a formatted olive point total come from a
 * PointListItemRecord, while row visibility follows the shared CyberMealCons.COMPANY_INFO. Callers
 * build the holder through getViewHolder and call setupBindView on each bind. They set the title
 * separately with setTextViewTitle, since binding leaves it untouched. Only the two touch labels
 * report clicks, each with the tapped view and the bound record.
 */
package com.welleto.cybermealticket.adapter.viewHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.model.PointListItemRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;

public class PayOliveViewHolder extends RecyclerView.ViewHolder {
    private final TextView textViewPointTotal;
    private final TextView textViewTitle;
    private final TextView textViewTouch;
    private final TextView textViewShowTouch;
    private final ImageButton imageButtonCheck;
    private final ConstraintLayout constraintWhole;
    private PointListItemRecord itemRecord;
    private OnClickListener onClickListener;

    public static PayOliveViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_pay_gift_section_item, parent, false);
        return new PayOliveViewHolder(view);
    }

    private PayOliveViewHolder(View itemView) {
        super(itemView);
        textViewTitle = itemView.findViewById(R.id.textViewTitle);
        textViewTouch = itemView.findViewById(R.id.textViewTouch);
        textViewPointTotal = itemView.findViewById(R.id.textViewPointTotal);
        textViewShowTouch = itemView.findViewById(R.id.textViewShowTouch);
        imageButtonCheck = itemView.findViewById(R.id.imageButtonCheck);
        constraintWhole = itemView.findViewById(R.id.constraintWhole);
    }

    public void setupBindView(PointListItemRecord itemRecord, OnClickListener onClickListener) {
        this.itemRecord = itemRecord;
        this.onClickListener = onClickListener;
        constraintWhole.setVisibility(CyberMealCons.COMPANY_INFO.isPointVisible() ? View.VISIBLE : View.GONE);
        imageButtonCheck.setImageResource(itemRecord.isChecked() ? R.drawable.icon_olive_gift_check_on : R.drawable.icon_olive_gift_check_off);
        // The total is rendered through AppUtil.getConvertNumberFormat on the string form of the
        // number. setTextViewPointTotal can later replace it with a string the caller has already
        // formatted.
        textViewPointTotal.setText(AppUtil.getConvertNumberFormat(String.valueOf(itemRecord.getTotalOlivePoint())));
        // Handlers read the fields, so after a rebind they report the newest record. A null
        // listener turns taps into no-ops.
        textViewTouch.setOnClickListener(view -> {
            if (this.onClickListener != null) {
                this.onClickListener.onClick(view, this.itemRecord);
            }
        });
        textViewShowTouch.setOnClickListener(view -> {
            if (this.onClickListener != null) {
                this.onClickListener.onClick(view, this.itemRecord);
            }
        });

    }

    public void setTextViewTitle(String title) {
        textViewTitle.setText(title);
    }

    public void setTextViewPointTotal(String pointTotal) {
        textViewPointTotal.setText(pointTotal);
    }

    /**
     * Hides the total and the arrow. The arrow is looked up here on each call because the
     * constructor keeps no reference to it.
     */
    public void unVisiblePgPoint() {
        textViewPointTotal.setVisibility(View.GONE);
        TextView textViewArrow = itemView.findViewById(R.id.textViewArrow);
        textViewArrow.setVisibility(View.GONE);
    }
}
