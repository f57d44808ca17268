/*
 * Shows employee search results in a RecyclerView, where each record chooses its row layout
 * through its own view type. PAY_TOGETHER rows show a check mark and, when tapped, pass the record
 * to the host activity and flip its approve flag. GIFT rows forward taps and the record to a
 * listener set by the host. Selection state is kept by the host activity
 * (DelegationAddEmployeeActivity or PayTogetherAddEmployeeActivity) and is read again on every
 * bind. Company settings from AppManager decide whether birthday and phone number appear in each
 * row's text.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.model.SearchEmpRecord;
import com.welleto.cybermealticket.payment.DelegationAddEmployeeActivity;
import com.welleto.cybermealticket.payment.PayTogetherAddEmployeeActivity;

import java.util.ArrayList;

public class SearchAddEmployeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes, which SearchEmpRecord.getViewType must return; any other value makes
     * onCreateViewHolder return null.
     */
    public final static int PAY_TOGETHER = 1001;
    public final static int GIFT = 1002;
    /**
     * This is the caller's list itself, so updateAdapter changes the caller's list as well.
     */
    private final ArrayList<SearchEmpRecord> mChildEntries;
    private final Context mContext;
    /**
     * Passed on to PayTogetherAddEmployeeActivity.updateRecord so it knows which tab the record
     * was picked from.
     */
    private final int tabIndex;
    private OnClickListener mainOnClickListener;

    /**
     * With isClear the list is replaced, otherwise the records are appended at the end (start
     * equals the current size); every row is then redrawn.
     */
    public void updateAdapter(ArrayList<SearchEmpRecord> searchEmpRecordArrayList, boolean isClear) {
        if(isClear) {
            mChildEntries.clear();
            mChildEntries.addAll(searchEmpRecordArrayList);
        } else {
            int start = mChildEntries.size();
            mChildEntries.addAll(start, searchEmpRecordArrayList);
        }

        notifyDataSetChanged();
    }

    public void setMainOnClickListener(OnClickListener onClickListener) {
        this.mainOnClickListener = onClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView nameImageView;
        private final TextView nameTextView;
        private final RelativeLayout wholdRelativeLayout;

        public ViewHolder(View view) {
            super(view);

            this.nameImageView = view.findViewById(R.id.imageviewname);
            this.nameTextView = view.findViewById(R.id.nametextview);
            this.wholdRelativeLayout = view.findViewById(R.id.wholdrelativelayout);
        }
    }

    public static class CoworkerViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameTextView;

        public CoworkerViewHolder(View view) {
            super(view);

            this.nameTextView = view.findViewById(R.id.textViewName);
        }
    }

    public SearchAddEmployeeAdapter(Context context, ArrayList<SearchEmpRecord> orderList, int tabIndex ) {
        super();
        this.mContext = context;
        this.mChildEntries = orderList;
        this.tabIndex  = tabIndex;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == PAY_TOGETHER) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_employee_item, parent, false);
            return new ViewHolder(itemView);
        } else if (viewType == GIFT) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_coworker_item, parent, false);
            return new CoworkerViewHolder(itemView);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        final SearchEmpRecord entry = mChildEntries.get(i);

        if (entry.getViewType() == PAY_TOGETHER) {
            ViewHolder holder = (ViewHolder) viewHolder;

            // The check mark reflects the host activity's own record set; under any other host
            // hasRecord returns false, so the row shows unchecked.
            if (hasRecord(entry)){
                holder.nameImageView.setBackgroundResource(R.drawable.coupon_cell_check_on);
            } else {
                holder.nameImageView.setBackgroundResource(R.drawable.coupon_cell_check_off);
            }
            // The company flags are read on each bind, so a change to them shows on the next
            // redraw.
            boolean showBirthday = AppManager.getInstance().getCompanyInfo().isUsePointGiftBirthdayYn();
            boolean showPhone = AppManager.getInstance().getCompanyInfo().isUsePointGiftPhoneNumberYn();
            holder.nameTextView.setText(entry.getDescription(showBirthday, showPhone));

            holder.wholdRelativeLayout.setOnClickListener(v -> {
                // The host is told about the record before its approve flag is flipped, so the
                // host sees the old value; e.g. "Y" becomes "N" after updateRecord returns, and
                // then only this row is rebound.
                SearchEmpRecord record = mChildEntries.get(i);
                if (mContext instanceof DelegationAddEmployeeActivity) {
                    ((DelegationAddEmployeeActivity)mContext).updateRecord(record);
                } else if (mContext instanceof PayTogetherAddEmployeeActivity) {
                    ((PayTogetherAddEmployeeActivity)mContext).updateRecord(record, tabIndex);
                }

                mChildEntries.get(i).setApproveYn(record.isApproveYn() ? "N" : "Y");
                notifyItemChanged(i);
            });
        } else if(entry.getViewType() == GIFT){
            CoworkerViewHolder holder = (CoworkerViewHolder)viewHolder;
            // The whole GIFT row is clickable and hands the captured record to the listener, and
            // nothing happens when no listener is set.
            holder.itemView.setOnClickListener(v -> {
                if(mainOnClickListener != null) {
                    mainOnClickListener.onClick(v, entry);
                }
            });
            boolean showBirthday = AppManager.getInstance().getCompanyInfo().isUsePointGiftBirthdayYn();
            boolean showPhone = AppManager.getInstance().getCompanyInfo().isUsePointGiftPhoneNumberYn();
            holder.nameTextView.setText(entry.getDescription(showBirthday, showPhone));
        }
    }

    /**
     * Asks the host activity whether the record is already selected; the answer depends on which
     * of the two activities hosts the list.
     */
    private boolean hasRecord(SearchEmpRecord record){
        if (mContext instanceof DelegationAddEmployeeActivity) {
            return ((DelegationAddEmployeeActivity)mContext).hasRecord(record);
        } else if (mContext instanceof PayTogetherAddEmployeeActivity) {
            return ((PayTogetherAddEmployeeActivity)mContext).hasRecord(record);
        } else {
            return false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each record picks its own layout, so PAY_TOGETHER and GIFT rows can appear in the same
        // list.
        return mChildEntries.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mChildEntries.size();
    }
}
