/*
 * Builds the pay screen for one chosen gift: a header row with quantity controls and point and
 * coupon totals, then body rows that each hold a section the user must check. The header reads
 * prices from giftItem and multiplies them by counter, the quantity held in this adapter. Plus and
 * minus taps change counter, write it back to giftItem and update the header's views in place
 * without a rebind. Body rows keep their checked and expanded state on their own records, so a
 * rebind after setupCheckAll or scrolling restores it. The screen calls isValidation before paying
 * and getCounter to read the chosen quantity.
 */
package com.welleto.cybermealticket.olivegift.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.OliveGiftRecord;
import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;

public class OliveGiftPayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row kinds read from each record's viewType. The header is drawn mostly from giftItem, and
     * body rows from their own records.
     */
    public static final int NONE = 0;
    public static final int VIEW_HEADER = 1;
    public static final int VIEW_BODY = 2;

    private final Context mContext;
    private final ArrayList<OliveGiftRecord> items;
    /**
     * The gift being bought. Its point and coupon values feed every total, and each plus or minus
     * tap writes its gift count.
     */
    private final OliveGiftRecord giftItem;
    /**
     * Quantity chosen by the user. It starts at 1, and the minus button never takes it below 1.
     */
    private int counter = 1;

    public OliveGiftPayAdapter(Context mContext, ArrayList<OliveGiftRecord> items, OliveGiftRecord giftItem) {
        this.mContext = mContext;
        this.items = items;
        this.giftItem = giftItem;
    }

    public int getCounter() {
        return counter;
    }

    /**
     * Walks rows in list order and stops at the first unchecked body row, showing a toast built
     * from its section text and returning false. Header rows are skipped, so an empty list or a
     * list with no body rows passes.
     */
    public boolean isValidation() {
        for (int i = 0, size = items.size(); i < size; i++) {
            if (items.get(i).getViewType() == VIEW_BODY && !items.get(i).isChecked()) {
                AppUtil.showToast(mContext, items.get(i).getSection() + "을 확인하시기 바랍니다.");
                return false;
            }
        }

        return true;
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_point_gift_pay_header, parent, false);
            return new PointGiftHeaderViewHolder(view);
        } else if (viewType == VIEW_BODY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_point_gift_pay_body, parent, false);
            return new PointGiftBodyViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OliveGiftRecord oliveGiftRecord = this.items.get(position);
        int viewType = oliveGiftRecord.getViewType();
        if (viewType == VIEW_HEADER) {
            PointGiftHeaderViewHolder pointGiftHeaderViewHolder = (PointGiftHeaderViewHolder) holder;
            // The title shows giftItem's unit point value, not the total.
            pointGiftHeaderViewHolder.textViewGiftTitle.setText(String.format("포인트 %s", AppUtil.getConvertNumberFormat(String.valueOf(giftItem.getGiftPoint()))));
            pointGiftHeaderViewHolder.textViewGiftCount.setText(AppUtil.getConvertNumberFormat(String.valueOf(counter)));

            // Coupon views are shown only when giftItem has a coupon. The name comes from the
            // header row's own record, while the count is giftItem's coupon count times counter: 2
            // coupons at counter 3 shows 6 followed by the 매 suffix.
            if (giftItem.hasCoupon()) {
                pointGiftHeaderViewHolder.textViewCouponTitle.setVisibility(View.VISIBLE);
                pointGiftHeaderViewHolder.textViewCouponCount.setVisibility(View.VISIBLE);
                pointGiftHeaderViewHolder.textViewCouponTitle.setText(oliveGiftRecord.getCouponName());
                String convertNumberFormat = AppUtil.getConvertNumberFormat(String.valueOf(giftItem.getCouponCount() * counter)) + "매";
                pointGiftHeaderViewHolder.textViewCouponCount.setText(convertNumberFormat);
            } else {
                pointGiftHeaderViewHolder.textViewCouponTitle.setVisibility(View.GONE);
                pointGiftHeaderViewHolder.textViewCouponCount.setVisibility(View.GONE);
            }

            // For example, a gift of 5000 points with counter 3 puts 15000, formatted by AppUtil,
            // in the total.
            String convertNumberFormat = AppUtil.getConvertNumberFormat(String.valueOf(giftItem.getGiftPoint() * counter));
            pointGiftHeaderViewHolder.textViewTotal.setText(convertNumberFormat);

            // Plus passes isMinus false and minus passes true. The handlers update this holder's
            // views directly, so the header need not be rebound after a tap.
            pointGiftHeaderViewHolder.textViewPlus.setOnClickListener(view -> clickButton(pointGiftHeaderViewHolder, false));
            pointGiftHeaderViewHolder.textViewMinus.setOnClickListener(view -> clickButton(pointGiftHeaderViewHolder, true));
            pointGiftHeaderViewHolder.buttonCheckAll.setOnClickListener(view -> setupCheckAll());
        } else if (viewType == VIEW_BODY) {
            PointGiftBodyViewHolder pointGiftBodyViewHolder = (PointGiftBodyViewHolder) holder;
            pointGiftBodyViewHolder.textViewSection.setText(oliveGiftRecord.getSection());

            // Check icon and detail text are restored from the record, since a recycled holder may
            // still show another row's state.
            setupCheck(pointGiftBodyViewHolder, oliveGiftRecord.isChecked());
            setupSectionSub(pointGiftBodyViewHolder, oliveGiftRecord);

            // The icon and the touch text both toggle the same checked flag on the record, which
            // isValidation reads later.
            pointGiftBodyViewHolder.imageButtonCheck.setOnClickListener(view -> {
                boolean isCheck = !oliveGiftRecord.isChecked();
                oliveGiftRecord.setChecked(isCheck);
                setupCheck(pointGiftBodyViewHolder, isCheck);
            });

            // A tap on the row area flips between the full and the short detail text and swaps the
            // arrow.
            pointGiftBodyViewHolder.constraintLayoutTouch.setOnClickListener(view -> {
                oliveGiftRecord.setShowDetail(!oliveGiftRecord.isShowDetail());
                setupSectionSub(pointGiftBodyViewHolder, oliveGiftRecord);
            });

            pointGiftBodyViewHolder.textViewTouch.setOnClickListener(view -> {
                boolean isCheck = !oliveGiftRecord.isChecked();
                oliveGiftRecord.setChecked(isCheck);
                setupCheck(pointGiftBodyViewHolder, isCheck);
            });
        }
    }

    /* Body */
    @SuppressLint("NotifyDataSetChanged")
    private void setupCheckAll() {
        // Only body rows are changed. The header record keeps its state.
        for (int i = 0, size = items.size(); i < size; i++) {
            OliveGiftRecord oliveGiftRecord = items.get(i);
            if (oliveGiftRecord.getViewType() == VIEW_BODY) {
                oliveGiftRecord.setChecked(true);
            }
        }

        // A full rebind makes every visible body row redraw its icon from the updated records. It
        // also rebinds the header, which re-reads counter.
        notifyDataSetChanged();
    }

    private void setupCheck(PointGiftBodyViewHolder pointGiftBodyViewHolder, boolean isCheck) {
        int checkResId;
        if (isCheck) {
            checkResId = R.drawable.icon_olive_gift_check_on;
        } else {
            checkResId = R.drawable.icon_olive_gift_check_off;
        }

        pointGiftBodyViewHolder.imageButtonCheck.setImageResource(checkResId);
    }

    private void setupSectionSub(PointGiftBodyViewHolder pointGiftBodyViewHolder, OliveGiftRecord oliveGiftRecord) {
        String sectionSub;
        // Expanded rows show getDetail and collapsed rows show getDetailNone. An empty string
        // hides the sub line instead of leaving a blank gap.
        if (oliveGiftRecord.isShowDetail()) {
            sectionSub = oliveGiftRecord.getDetail();
        } else {
            sectionSub = oliveGiftRecord.getDetailNone();
        }

        pointGiftBodyViewHolder.textViewSectionSub.setText(sectionSub);
        pointGiftBodyViewHolder.textViewSectionSub.setVisibility(sectionSub.isEmpty() ? View.GONE : View.VISIBLE);
        // A down-pointing triangle marks an expanded row and a right-pointing one a collapsed row.
        // The trailing variation selector asks for the text form of the right arrow rather than
        // the emoji form.
        pointGiftBodyViewHolder.textViewArrow.setText(oliveGiftRecord.isShowDetail() ? "\u25bc" : "\u25b6\ufe0e");
    }

    /* Header */
    private void clickButton(PointGiftHeaderViewHolder pointGiftHeaderViewHolder, boolean isMinus) {
        // Minus stops at 1: from counter 1 a minus tap leaves it at 1 but still refreshes the
        // views. Plus has no upper bound.
        if (isMinus) {
            if (counter > 1) {
                counter -= 1;
            }
        } else {
            counter++;
        }

        // Writing the count back to giftItem keeps that shared record in step with the header for
        // code that reads it later. It is written only on a tap, not at bind time.
        giftItem.setGiftCount(counter);
        pointGiftHeaderViewHolder.textViewGiftCount.setText(AppUtil.getConvertNumberFormat(String.valueOf(counter)));
        pointGiftHeaderViewHolder.textViewTotal.setText(AppUtil.getConvertNumberFormat(String.valueOf(giftItem.getGiftPoint() * counter)));

        // The coupon count is refreshed only when giftItem has a coupon, matching the bind step
        // that hides those views otherwise.
        if (giftItem.hasCoupon()) {
            String giftCount = AppUtil.getConvertNumberFormat(String.valueOf(giftItem.getCouponCount() * counter)) + "매";
            pointGiftHeaderViewHolder.textViewCouponCount.setText(giftCount);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PointGiftBodyViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout constraintLayoutTouch;
        private final ImageButton imageButtonCheck;
        private final TextView textViewSection;
        private final TextView textViewArrow;
        private final TextView textViewSectionSub;
        private final TextView textViewTouch;

        public PointGiftBodyViewHolder(View itemView) {
            super(itemView);
            constraintLayoutTouch = itemView.findViewById(R.id.constraintLayoutTouch);
            imageButtonCheck = itemView.findViewById(R.id.imageButtonCheck);
            textViewSection = itemView.findViewById(R.id.textViewTitle);
            textViewArrow = itemView.findViewById(R.id.textViewArrow);
            textViewSectionSub = itemView.findViewById(R.id.textViewSectionSub);
            textViewTouch = itemView.findViewById(R.id.textViewTouch);
        }
    }

    public static class PointGiftHeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewGiftTitle;
        private final TextView textViewPlus;
        private final TextView textViewMinus;
        private final TextView textViewGiftCount;
        private final TextView textViewCouponTitle;
        private final TextView textViewCouponCount;
        private final TextView textViewTotal;
        private final Button buttonCheckAll;

        public PointGiftHeaderViewHolder(View itemView) {
            super(itemView);
            textViewGiftTitle = itemView.findViewById(R.id.textViewGiftTitle);
            textViewPlus = itemView.findViewById(R.id.textViewPlus);
            textViewMinus = itemView.findViewById(R.id.textViewMinus);
            textViewGiftCount = itemView.findViewById(R.id.textViewGiftCount);
            textViewCouponTitle = itemView.findViewById(R.id.textViewCouponTitle);
            textViewCouponCount = itemView.findViewById(R.id.textViewCouponCount);
            textViewTotal = itemView.findViewById(R.id.textViewTotal);
            buttonCheckAll = itemView.findViewById(R.id.buttonCheckAll);
        }
    }
}
