/*
 * Builds a charge-request form as a list whose rows come from each record's view type: policy
 * details, an amount input, a notice and a memo input. The amount row gets a
 * TextWatcherMoneyToComma when its holder is created. Binding stores the amount and memo EditTexts
 * in fields, so getChargePoint and getMemo read whatever those views hold at call time.
 * hiddenKeyboard closes the soft keyboard for whichever of the two fields has been bound.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.TextWatcherMoneyToComma;
import com.welleto.cybermealticket.model.PointPolicyItemRecord;

import java.util.ArrayList;

public class PointChargeDetailAdapter extends RecyclerView.Adapter {
    /**
     * These values must match what PointPolicyItemRecord.getViewType returns, because they choose
     * both the layout and the bind branch.
     */
    public static final int VIEW_CHARGE_POLICY = 1;
    public static final int VIEW_CHARGE_POINT = 2;
    public static final int VIEW_CHARGE_NOTICE = 3;
    public static final int VIEW_CHARGE_MEMO = 4;
    private final ArrayList<PointPolicyItemRecord> items;
    /**
     * Remains null until the amount row is bound, so getChargePoint throws NullPointerException
     * before then.
     */
    private EditText editTextViewChargePoint;
    private EditText editTextMemo;
    /**
     * Holds only the watcher of the most recently created amount holder, because each creation
     * overwrites it.
     */
    private TextWatcherMoneyToComma textWatcherMoneyToComma;
    private final Context mContext;

    public PointChargeDetailAdapter(Context context, ArrayList<PointPolicyItemRecord> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type comes from the record, so the order of items fixes the form's layout.
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_CHARGE_POLICY) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_point_charge_item_re, parent, false);
            return new PointPolicyViewHolder(view);
        } else if (viewType == VIEW_CHARGE_POINT) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_point_charge_input_item, parent, false);
            PointChargePointViewHolder pointHolder = new PointChargePointViewHolder(view);
            // Each holder gets its own watcher, bound to its own EditText, registered once.
            textWatcherMoneyToComma = new TextWatcherMoneyToComma(pointHolder.editTextViewChargePoint);
            pointHolder.editTextViewChargePoint.addTextChangedListener(textWatcherMoneyToComma);
            return pointHolder;
        } else if (viewType == VIEW_CHARGE_NOTICE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_point_charge_notice_item, parent, false);
            return new PointChargeNoticeViewHolder(view);
        } else if (viewType == VIEW_CHARGE_MEMO) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_point_charge_input_memo_item, parent, false);
            return new PointChargeMemoViewHolder(view);
        } else {
            // A view type other than the four constants yields null.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointPolicyItemRecord record = items.get(position);
        if (record.getViewType() == VIEW_CHARGE_POLICY) {
            PointPolicyViewHolder viewHolder = (PointPolicyViewHolder) holder;
            viewHolder.textViewPolicyName.setText(record.getPolicyName());
            viewHolder.textViewUseLimit.setText(record.getConvertUseLimit());
            viewHolder.textViewChargeLimit.setText(record.getConvertChargeLimit());
            viewHolder.textViewChargeUnit.setText(record.getChargeUnitNumber());
            viewHolder.textViewPeriodDate.setText(record.getConvertExpirationTypeKrName());
            viewHolder.textViewWeek.setText(record.getConvertUseWeek());
            viewHolder.textViewTime.setText(record.getConvertMealTime());
            viewHolder.textViewConfirm.setText(record.getAutoApproveStr());
            // Policy rows on this screen never show the apply area.
            viewHolder.constraintLayoutApply.setVisibility(View.GONE);
        } else if (record.getViewType() == VIEW_CHARGE_POINT) {
            PointChargePointViewHolder viewHolder = (PointChargePointViewHolder) holder;
            // The title wording depends on the record's point flag: points to request, or a
            // meal-ticket quantity to request.
            viewHolder.textViewChargeTypeTitle.setText(record.isPointType() ? "충전 신청할 포인트" : "충전 신청할 식권 수량");
            // Keeps a reference to the bound view. If several amount rows were bound, the last one
            // bound wins.
            editTextViewChargePoint = viewHolder.editTextViewChargePoint;
        } else if (record.getViewType() == VIEW_CHARGE_MEMO) {
            PointChargeMemoViewHolder viewHolder = (PointChargeMemoViewHolder) holder;
            // Same as the amount field: the last memo row bound is the one getMemo reads.
            editTextMemo = viewHolder.editTextMemo;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Must be called only after the memo row has been bound, or editTextMemo is null.
     */
    public String getMemo() {
        return editTextMemo.getText().toString();
    }

    /**
     * Returns the text as displayed, including whatever formatting the watcher applied, so callers
     * must parse it themselves.
     */
    public String getChargePoint() {
        return editTextViewChargePoint.getText().toString();
    }

    private static class PointChargePointViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewChargeTypeTitle;
        private final EditText editTextViewChargePoint;

        public PointChargePointViewHolder(View itemView) {
            super(itemView);
            textViewChargeTypeTitle = itemView.findViewById(R.id.textViewChargeTypeTitle);
            editTextViewChargePoint = itemView.findViewById(R.id.editTextViewChargePoint);
        }
    }

    private static class PointChargeNoticeViewHolder extends RecyclerView.ViewHolder {
        /**
         * The notice layout is static, so onBindViewHolder sets nothing for this row type.
         */
        public PointChargeNoticeViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class PointChargeMemoViewHolder extends RecyclerView.ViewHolder {
        private final EditText editTextMemo;

        public PointChargeMemoViewHolder(View itemView) {
            super(itemView);
            editTextMemo = itemView.findViewById(R.id.editTextMemo);
        }
    }

    public void hiddenKeyboard() {
        // Each field is handled only once its row has been bound. Any exception thrown while
        // hiding the keyboard is caught and ignored.
        try {
            if (editTextViewChargePoint != null) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextViewChargePoint.getWindowToken(), 0);
            }
            if (editTextMemo != null) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextMemo.getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }
}
