/*
 * Shows companies as a single-choice list. Tapping a row's touch area records that company as
 * selected and redraws every row, so only the selected one gets the gray background. Selection is
 * compared by object identity, and getSelectCompanyItem lets the caller read the choice; it stays
 * null until the first tap.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.CompanyInfoRecord;

import java.util.ArrayList;

public class LoginEmpListAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is kept by reference, so changes to it need a notify call from the caller.
     */
    private final ArrayList<CompanyInfoRecord> items;
    private final Context mContext;
    private CompanyInfoRecord selectCompanyItem = null;

    public LoginEmpListAdapter(Context mContext, ArrayList<CompanyInfoRecord> items) {
        this.mContext = mContext;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.view_login_emp_list_item, parent, false);
        return new LoginEmpListViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CompanyInfoRecord item = items.get(position);
        LoginEmpListViewHolder loginEmpListViewHolder = (LoginEmpListViewHolder)holder;
        // The listener is set again on every bind because holders are recycled for other
        // positions.
        loginEmpListViewHolder.textViewTouch.setOnClickListener(view -> {
            this.selectCompanyItem = item;
            this.notifyDataSetChanged();
        });
        loginEmpListViewHolder.textViewTitle.setText(item.getCompanyName());
        // This is a reference comparison, so an equal but separate CompanyInfoRecord does not
        // count as selected.
        boolean isSelected = selectCompanyItem == item;
        loginEmpListViewHolder.constraintLayout.setBackgroundResource(isSelected ? R.color.pastel_gray_1 : R.color.white);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class LoginEmpListViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout constraintLayout;
        private final TextView textViewTitle;
        private final TextView textViewTouch;

        public LoginEmpListViewHolder(@NonNull View layout) {
            super(layout);
            constraintLayout = layout.findViewById(R.id.constraintLayout);
            textViewTitle = layout.findViewById(R.id.textViewTitle);
            textViewTouch = layout.findViewById(R.id.textViewTouch);
        }
    }

    /**
     * Returns null when no row has been tapped.
     */
    public CompanyInfoRecord getSelectCompanyItem(){
        return this.selectCompanyItem;
    }
}
