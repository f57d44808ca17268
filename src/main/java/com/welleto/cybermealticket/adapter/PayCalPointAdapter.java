/*
 * Lists the payment sources for an order and works out how the order amount is split across them
 * after a coupon discount. The sources are company points or a coupon header, olive points and an
 * optional partial PG row. updateAdapter builds the rows from the point balances and syncs each
 * row's checked state with the listener's pay-method flags. A tap reaches onClick, then
 * checkPayPoint, which toggles the row, reports it to the listener and calls updateValues to
 * recompute the amount fields and redraw. setTotalAmount must be called before any amount is read,
 * since totalAmount starts at 0 and only updateValues derives the other amounts from it.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.adapter.viewHolder.PayCompanyViewHolder;
import com.welleto.cybermealticket.adapter.viewHolder.PayOliveViewHolder;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.listener.OnPayCalPointListener;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.model.DiscountCouponItemRecord;
import com.welleto.cybermealticket.model.PointListItemRecord;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.type.PaymentType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Passes itself as the click listener to every row holder, and each holder calls back with the
 * view tapped and the record it is bound to.
 */
public class PayCalPointAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnClickListener {

    /**
     * Row view types; COMPANY_POINT, OLIVE_POINT and PARTIAL_PG are also the keys sent to
     * setPayMethod and isPayMethod on the listener, and PaymentType.toPayCalPointViewType maps
     * into them.
     */
    public static final int NONE = 0;
    public static final int COMPANY_POINT = 2;
    public static final int OLIVE_POINT = 3;
    public static final int PARTIAL_PG = 4;
    public static final int BOTTOM = 5;
    public static final int COUPON_HEADER = 10;

    private final Context mContext;

    private ArrayList<PointListItemRecord> data = new ArrayList<>();
    private final OnPayCalPointListener onPayCalPointListener;
    /**
     * Starts as an empty record rather than null, but setCouponItem can store null, so every
     * reader checks for null first.
     */
    private DiscountCouponItemRecord selectCouponItem = new DiscountCouponItemRecord();

    /**
     * totalAmount comes only from setTotalAmount; updateValues writes realAmount, oliveAmount,
     * companyAmount and pgAmount, and the getters read them as of its last run.
     */
    private long totalAmount = 0;
    private long realAmount = 0;
    private long oliveAmount = 0;
    private long companyAmount = 0;
    private long pgAmount = 0;

    private long totalPoint = 0;
    private long availablePoint = 0;

    private long olivePoint = 0;

    /**
     * Cumulative points are added to the available company points, and the unlimited policy lets
     * company points cover the whole amount left after the coupon.
     */
    private long availableCumulativePoint = 0;
    private boolean isUnlimitedCumulativePolicy = false;

    private final boolean isCompanyDisable;
    private final boolean isOliveDisable;
    private final boolean isEnablePartialPG;
    private final boolean isPartialPGDisable;

    private RecyclerView mRecyclerView;

    public PayCalPointAdapter(Context context, StoreItem storeItem, OnPayCalPointListener listener) {
        this.mContext = context;
        this.isCompanyDisable = !storeItem.isCompanyPoint();
        this.isOliveDisable = !storeItem.isUseOlivePoint();
        this.isEnablePartialPG=storeItem.isPartialPg();
        // Partial PG is disabled whenever the store does not use olive points, so both rows are
        // enabled or disabled together.
        this.isPartialPGDisable = isOliveDisable;

        onPayCalPointListener = listener;
    }

    /**
     * This rebuilds the rows from scratch. The company row is added only for non-private logins
     * (private logins get the discount-coupon row instead), the olive row always, and the partial PG row only when the store allows it. The list order
     * sets the display order.
     */
    public void updateAdapter(long totalPoint, long availablePoint, long totalOlivePoint, long availableCumulativePoint ,String isUnlimitedCumulativePolicyY) {

        ArrayList<PointListItemRecord> arrayList = new ArrayList<>();

        if (!AppManager.getInstance().isLoginTypePrivate()) {
            PointListItemRecord pointListItemRecord = new PointListItemRecord(COMPANY_POINT);
            pointListItemRecord.setPoint(totalPoint);
            // The flag must not be null, because equals is called on it; only the exact string "Y"
            // counts as unlimited.
            pointListItemRecord.setUnlimitedCumulativePolicy(isUnlimitedCumulativePolicyY.equals("Y"));
            // The available figure combines both balances, so 3000 available plus 2000 cumulative
            // is stored as 5000.
            pointListItemRecord.setAvailablePoint(availablePoint+availableCumulativePoint);

            pointListItemRecord.setCheckDisable(isCompanyDisable);

            // A disabled row forces the listener's flag off so a stale selection cannot carry into
            // payment, while an enabled row restores its check from the listener so the choice
            // survives a rebuild.
            if (isCompanyDisable) {
                onPayCalPointListener.setPayMethod(COMPANY_POINT, false);
            } else {
                pointListItemRecord.setChecked(onPayCalPointListener.isPayMethod(COMPANY_POINT));
            }
            arrayList.add(pointListItemRecord);
        } else {
            arrayList.add(new PointListItemRecord(COUPON_HEADER));
        }

        PointListItemRecord oliveRecord = new PointListItemRecord(OLIVE_POINT);
        oliveRecord.setTotalOlivePoint(totalOlivePoint);

        oliveRecord.setCheckDisable(isOliveDisable);

        if (isOliveDisable) {
            onPayCalPointListener.setPayMethod(OLIVE_POINT, false);
        } else {
            oliveRecord.setChecked(onPayCalPointListener.isPayMethod(OLIVE_POINT));
        }
        arrayList.add(oliveRecord);

        if(isEnablePartialPG){
            PointListItemRecord partialPgRecord = new PointListItemRecord(PARTIAL_PG);
            partialPgRecord.setCheckDisable(isPartialPGDisable);

            if (isPartialPGDisable) {
                onPayCalPointListener.setPayMethod(PARTIAL_PG,false);
            } else {
                partialPgRecord.setChecked(onPayCalPointListener.isPayMethod(PARTIAL_PG));
            }

            arrayList.add(partialPgRecord);
        }


        // The list is replaced whole, and notifyDataSetChanged below redraws every row.
        data = arrayList;

        this.totalPoint = totalPoint;
        this.availablePoint = availablePoint;
        this.olivePoint = totalOlivePoint;

        this.availableCumulativePoint = availableCumulativePoint;
        this.isUnlimitedCumulativePolicy = isUnlimitedCumulativePolicyY.equals("Y");

        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for updateTotalPrice, which needs to know whether a layout pass is running.
        mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == COMPANY_POINT) {
            return PayCompanyViewHolder.getViewHolder(inflater, parent);
        } else if (viewType == OLIVE_POINT) {
            return PayOliveViewHolder.getViewHolder(inflater, parent);
        } else if(viewType == BOTTOM){
            View view=inflater.inflate(R.layout.view_pay_point_coupon_item,parent,false);
            return new CouponBottomViewHolder(view);
        } else if(viewType == COUPON_HEADER){
            View view=inflater.inflate(R.layout.view_pay_coupon_section_item,parent,false);
            return new CouponHeaderViewHolder(view);
        } else if(viewType == PARTIAL_PG){
            // Partial PG reuses the olive row layout, and onBindViewHolder then retitles it and
            // hides its point text.
            return PayOliveViewHolder.getViewHolder(inflater, parent);
        }
        // Any type not matched above, including NONE, gets the empty placeholder row.
        return NoneViewHolder.getViewHolder(mContext, parent, false, false, mContext.getString(R.string.pay_point_none));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointListItemRecord pointListItemRecord = data.get(position);
        int viewType = pointListItemRecord.getViewType();
        if (viewType == COMPANY_POINT) {
            PayCompanyViewHolder viewHolder = (PayCompanyViewHolder) holder;
            viewHolder.setupBindView(mContext, pointListItemRecord, this);
            if(isUnlimitedCumulativePolicy){
                // Under the unlimited policy both the total and the available fields show a fixed
                // label instead of numbers.
                viewHolder.setTextViewPointTotal("무제한","무제한");
            }else{
                // Both figures include cumulative points; with totalPoint 10000, availablePoint
                // 4000 and cumulative 1000, the row shows 11000 and 5000.
                viewHolder.setTextViewPointTotal(AppUtil.getConvertNumberFormat(String.valueOf(totalPoint+availableCumulativePoint)),AppUtil.getConvertNumberFormat(String.valueOf(availablePoint+availableCumulativePoint)));
            }
        } else if (viewType == OLIVE_POINT) {
            PayOliveViewHolder viewHolder = (PayOliveViewHolder) holder;
            viewHolder.setupBindView(pointListItemRecord, this);
        } else if(viewType == BOTTOM){
            ((CouponBottomViewHolder) holder).constraintWhole.setVisibility(CyberMealCons.COMPANY_INFO.isPointVisible() ? View.VISIBLE : View.GONE);
            ((CouponBottomViewHolder) holder).imageButtonGift.setOnClickListener(v -> {
                // The gift button does nothing when no listener was supplied.
                if(onPayCalPointListener!=null){
                    onPayCalPointListener.showGift();
                }
            });
        } else if(viewType == COUPON_HEADER){
            ((CouponHeaderViewHolder) holder).setupBindView(selectCouponItem,this);
        } else if(viewType == PARTIAL_PG){
            PayOliveViewHolder viewHolder = (PayOliveViewHolder) holder;
            viewHolder.setupBindView(pointListItemRecord, this);
            // Overrides the olive labels set by setupBindView, so these calls must stay after it.
            viewHolder.setTextViewTitle(mContext.getString(R.string.partial_pg));
            viewHolder.setTextViewPointTotal("");
            viewHolder.unVisiblePgPoint();
        }
    }

    /**
     * Routes by payload type: the coupon header sends its coupon record, and point rows send their
     * PointListItemRecord together with the tapped view's id.
     */
    @Override
    public void onClick(View v, Object object) {
        if (object instanceof DiscountCouponItemRecord) {
            DiscountCouponItemRecord coupon = (DiscountCouponItemRecord) object;
            if(onPayCalPointListener!=null){
                onPayCalPointListener.showSearchCoupon(coupon);
            }
        } else if (object instanceof PointListItemRecord) {
            PointListItemRecord pointListItemRecord = (PointListItemRecord) object;
            // Partial PG only toggles from the touch area and has no detail view, while company
            // points also toggle from the check button and both point rows open details from
            // textViewShowTouch.
            if(pointListItemRecord.getViewType() == PARTIAL_PG ){
                if(v.getId() == R.id.textViewTouch){
                    checkPayPoint(pointListItemRecord);
                }
            } else if (pointListItemRecord.getViewType() == PayCalPointAdapter.COMPANY_POINT) {
                if (v.getId() == R.id.imageButtonCheck || v.getId() == R.id.textViewTouch) {
                    checkPayPoint(pointListItemRecord);
                } else if (v.getId() == R.id.textViewShowTouch) {
                    touchDetail(pointListItemRecord);
                }
            } else if (pointListItemRecord.getViewType() == PayCalPointAdapter.OLIVE_POINT) {
                if (v.getId() == R.id.textViewTouch) {
                    checkPayPoint(pointListItemRecord);
                } else if (v.getId() == R.id.textViewShowTouch) {
                    touchDetail(pointListItemRecord);
                }
            }
        }
    }

    /**
     * A disabled row only shows a toast and leaves its state and the amounts unchanged; otherwise
     * the toggle is stored on the record, reported to the listener, and all amounts are
     * recomputed.
     */
    private void checkPayPoint(PointListItemRecord pointListItemRecord) {
        if (pointListItemRecord.isCheckDisable()) {
            Toast.makeText(mContext, mContext.getText(R.string.msg_disable_check_point), Toast.LENGTH_SHORT).show();
        } else {
            boolean isChecked = !pointListItemRecord.isChecked();
            pointListItemRecord.setChecked(isChecked);
            onPayCalPointListener.setPayMethod(pointListItemRecord.getViewType(), isChecked);
            updateValues();
        }
    }

    /**
     * Disabled rows ignore taps on their detail area, so no point list opens for them.
     */
    private void touchDetail(PointListItemRecord pointListItemRecord) {
        if (pointListItemRecord.isCheckDisable()) {
            return;
        }
        if (onPayCalPointListener != null) {
            onPayCalPointListener.showPointList(pointListItemRecord.getViewType());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public boolean isCheckPointType(PaymentType paymentType) {
        // Converts the payment type to its row view type and reuses the Y/N lookup.
        return "Y".equals(checkPointYn(paymentType.toPayCalPointViewType()));
    }

    /**
     * Returns the checked state of the first row with this view type, and "N" when no such row
     * exists, for example the company row under a private login or the PG row in a store without
     * partial PG.
     */
    public String checkPointYn(int viewType) {
        boolean isCheck = false;
        for (PointListItemRecord pointListItemRecord : data) {
            if (pointListItemRecord.getViewType() == viewType) {
                isCheck = pointListItemRecord.isChecked();
                break;
            }
        }
        return isCheck ? "Y" : "N";
    }

    /**
     * True when any of the three payment rows is checked; the coupon alone does not count.
     */
    public boolean isCheckPayment() {
        if (checkPointYn(COMPANY_POINT).equals("Y")) {
            return true;
        }
        if (checkPointYn(OLIVE_POINT).equals("Y")) {
            return true;
        }
        return checkPointYn(PARTIAL_PG).equals("Y");
    }

    public void updateTotalPrice() {
        // RecyclerView throws if notified during a layout pass, so the refresh is skipped then,
        // and also before the adapter is attached.
        if (mRecyclerView != null && !mRecyclerView.isComputingLayout()) {
            this.notifyDataSetChanged();
        }
    }

    public void setCouponItem(DiscountCouponItemRecord selectCouponItem) {
        this.selectCouponItem = selectCouponItem;
        // Stores the coupon and redraws, but does not recompute amounts; updateValues or one of
        // the parameter methods must run before the amounts are read.
        this.notifyDataSetChanged();
    }

    // Coupon discount is applied first; company points, olive points and partial PG then cover the remainder in that order.
    public void updateValues() {
        // Coupon step: a total of 10000 with a 3000 coupon leaves 7000, and a 12000 coupon leaves
        // 0 rather than a negative amount.
        realAmount = totalAmount;
        long couponPrice = selectCouponItem == null ? 0 : selectCouponItem.getPrice();
        if (couponPrice > 0) {
            realAmount = realAmount > couponPrice ? realAmount - couponPrice : 0;
        }

        // Reset first so that any unchecked source contributes 0 on this pass.
        companyAmount = 0;
        oliveAmount = 0;
        pgAmount = 0;

        if (checkPointYn(COMPANY_POINT).equals("Y")) {
            if(isUnlimitedCumulativePolicy){
                companyAmount = realAmount;
            }else{
                // With 4000 available, 1000 cumulative and a realAmount of 7000, company points
                // cover 5000.
                companyAmount = Math.min(availablePoint+availableCumulativePoint, realAmount);
            }
        }

        if (checkPointYn(OLIVE_POINT).equals("Y")) {
            // Olive points are used in full when they do not reach the end of the bill, otherwise
            // only the remainder: with realAmount 7000 and company 5000, olive points of 1000 give
            // 1000, and olive points of 3000 give 2000.
            if (realAmount > olivePoint+companyAmount) {
                oliveAmount = olivePoint;
            } else {
                oliveAmount = realAmount > companyAmount ? realAmount - companyAmount : 0;
            }
        }

        if(checkPointYn(PARTIAL_PG).equals("Y")){
            // PG covers whatever company and olive points leave; continuing the example, 7000 -
            // 5000 - 1000 = 1000.
            if(realAmount > companyAmount+ oliveAmount){
                pgAmount = realAmount - companyAmount - oliveAmount;
            } else {
                pgAmount = 0;
            }
        }

        updateTotalPrice();
    }

    /**
     * Recomputes, then returns the amount not covered by company and olive points; pgAmount is not
     * subtracted, so with partial PG checked this equals pgAmount, which is 1000 in the example
     * above.
     */
    public long getNeedPoint() {
        updateValues();
        long payAmount = companyAmount + oliveAmount;
        long needPoint = realAmount > payAmount ? realAmount - payAmount : 0;
        return needPoint;
    }

    /**
     * Recomputes before building the map, so both realAmount and payAmount hold the amount after
     * the coupon; couponId is sent only when the caller asks for it and the coupon has a positive
     * price.
     */
    public HashMap<String, String> getParams(boolean isUseCoupon) {
        updateValues();

        HashMap<String, String> params = new HashMap<>();
        params.put("totalAmount", String.valueOf(totalAmount));
        params.put("realAmount", String.valueOf(realAmount));
        params.put("payAmount", String.valueOf(realAmount));

        params.put("pgAmount", String.valueOf(pgAmount));

        if (isUseCoupon && selectCouponItem != null && selectCouponItem.getPrice() > 0) {
            params.put("couponId", String.valueOf(selectCouponItem.getCouponId()));
        }

        return params;
    }

    /**
     * Sends only the total and the amount after the coupon, with no PG or coupon id entries.
     */
    public HashMap<String, String> getMobileOrderParams() {
        updateValues();

        HashMap<String, String> params = new HashMap<>();
        params.put("totalAmount", String.valueOf(totalAmount));
        params.put("payAmount", String.valueOf(realAmount));

        return params;
    }

    public HashMap<String, String> getParamsMobileCoupon() {
        updateValues();

        HashMap<String, String> params = new HashMap<>();
        params.put("totalAmount", String.valueOf(totalAmount));
        params.put("payAmount", String.valueOf(realAmount));
        params.put("pgAmount", String.valueOf(pgAmount));
        return params;
    }

    /**
     * Does not recompute and returns the company and olive amounts as of the last updateValues.
     */
    public long getPayAmount() {
        return companyAmount + oliveAmount;
    }

    public long getPgAmount(){
        return pgAmount;
    }

    public long getTotalPoint() {
        return totalPoint;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    /**
     * Does not recompute, so amounts stay stale until updateValues or a parameter method runs.
     */
    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Holds the gift button and the container that onBindViewHolder shows or hides by the company
     * point visibility setting.
     */
    private static class CouponBottomViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout constraintWhole;
        private final ImageButton imageButtonGift;

        private CouponBottomViewHolder(@NonNull View itemView) {
            super(itemView);
            imageButtonGift = itemView.findViewById(R.id.imageButtonGift);
            constraintWhole = itemView.findViewById(R.id.constraintWhole);
        }
    }

    private static class CouponHeaderViewHolder extends RecyclerView.ViewHolder{
        private final ImageView imageViewCouponSearch;
        private final TextView textViewCoupon;
        private DiscountCouponItemRecord discountCouponItemRecord;
        private OnClickListener onClickListener;

        private CouponHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            imageViewCouponSearch=itemView.findViewById(R.id.imageViewCouponSearch);
            textViewCoupon=itemView.findViewById(R.id.textViewCoupon);
        }

        /**
         * The click handler reads the fields at tap time rather than captured values, so a rebind
         * changes which coupon is reported to showSearchCoupon.
         */
        public void setupBindView(DiscountCouponItemRecord discountCouponItemRecord,OnClickListener onClickListener){
            this.discountCouponItemRecord = discountCouponItemRecord;
            this.onClickListener = onClickListener;
            imageViewCouponSearch.setOnClickListener(v -> {
                if(this.onClickListener!=null){
                    this.onClickListener.onClick(v,this.discountCouponItemRecord);
                }
            });

            // A null coupon shows as "-0"; otherwise the price is prefixed with a minus sign
            // before AppUtil formats it, so 3000 is passed as "-3000".
            long couponAmount = discountCouponItemRecord != null ? discountCouponItemRecord.getPrice() : 0;
            textViewCoupon.setText(AppUtil.getConvertNumberFormat("-"+couponAmount));
        }
    }
}
