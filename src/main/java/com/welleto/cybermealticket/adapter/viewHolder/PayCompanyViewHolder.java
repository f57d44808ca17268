/*
 * Binds one payment-method row in a list of point choices. The check icon, arrow and title come
 * from a PointListItemRecord and from shared account state read through the AppManager singleton.
 * A caller builds the holder with getViewHolder and calls setupBindView on every bind. It may then
 * call setTextViewPointTotal to fill the total and available amounts, which setupBindView never
 * sets. Taps on the check icon and both touch labels all go to one OnClickListener, together with
 * the tapped view and the bound record.
 */
package com.welleto.cybermealticket.adapter.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.model.PointListItemRecord;

public class PayCompanyViewHolder extends RecyclerView.ViewHolder {
    private final TextView textViewTouch;
    private final TextView textViewTitle;
    private final TextView textViewPointTotal;
    private final ImageView imageButtonCheck;
    private final TextView textViewArrow;
    private final TextView textViewShowTouch;
    private final TextView textViewPointAvailable;
    private final ConstraintLayout constraintLayoutTouch2, constraintWhole;
    /**
     * Kept in fields rather than captured, so the click lambdas always report the record and
     * listener from the latest bind, even after the holder is recycled.
     */
    private PointListItemRecord itemRecord;
    private OnClickListener onClickListener;

    /**
     * Inflates with attachToRoot false because RecyclerView adds the item view to the parent
     * itself. The constructor is private, so this is the only way to build the holder.
     */
    public static PayCompanyViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_pay_point_section_item, parent, false);
        return new PayCompanyViewHolder(view);
    }

    private PayCompanyViewHolder(View itemView) {
        super(itemView);

        textViewTitle = itemView.findViewById(R.id.textViewTitle);
        imageButtonCheck = itemView.findViewById(R.id.imageButtonCheck);
        textViewArrow = itemView.findViewById(R.id.textViewArrow);
        textViewPointTotal = itemView.findViewById(R.id.textViewPointTotal);
        textViewTouch = itemView.findViewById(R.id.textViewTouch);
        textViewShowTouch = itemView.findViewById(R.id.textViewShowTouch);
        textViewPointAvailable = itemView.findViewById(R.id.textViewPointAvailable);
        constraintLayoutTouch2 = itemView.findViewById(R.id.constraintLayoutTouch2);
        constraintWhole = itemView.findViewById(R.id.constraintWhole);
    }

    public void setupBindView(Context context, PointListItemRecord itemRecord, OnClickListener onClickListener) {
        this.itemRecord = itemRecord;
        this.onClickListener = onClickListener;

        // Hides the whole row when the company does not show points, and hides the second touch
        // area for private user types.
        constraintWhole.setVisibility(AppManager.getInstance().getCompanyInfo().isPointVisible() ? View.VISIBLE : View.GONE);
        constraintLayoutTouch2.setVisibility(AppManager.getInstance().getCompanyInfo().isPrivateUserType() ? View.GONE : View.VISIBLE);

        imageButtonCheck.setImageResource(itemRecord.isChecked() ? R.drawable.icon_olive_gift_check_on : R.drawable.icon_olive_gift_check_off);
        // All three click handlers pass the tapped view, so a listener must tell the check icon
        // and the two labels apart by view. With no listener set, a tap does nothing.
        imageButtonCheck.setOnClickListener(view -> {
            if (this.onClickListener != null) {
                this.onClickListener.onClick(view, this.itemRecord);
            }
        });

        textViewArrow.setText(itemRecord.getViewType() == 4 ? "\ufe0e" : "▶");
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

        // When the point type is on, private logins see the payment_type_point label and other
        // logins see company_point. Either kind of login sees payment_type_card otherwise.
        if (AppManager.getInstance().isLoginTypePrivate()) {
            textViewTitle.setText(context.getString(AppManager.getInstance().isPointType() ? R.string.payment_type_point : R.string.payment_type_card));
        } else {
            textViewTitle.setText(context.getString(AppManager.getInstance().isPointType() ? R.string.company_point : R.string.payment_type_card));
        }
    }

    public void setTextViewPointTotal(String tempTotal, String tempAvailable) {
        textViewPointTotal.setText(tempTotal);
        textViewPointAvailable.setText(tempAvailable);
    }
}
