/*
 * Lists employee records as tappable rows and tracks one selected record, shading its row gray. A
 * tap stores that record and redraws every row, so the previously selected row turns white again.
 * Callers read the choice through getSelectEmployeeItem, which is null until a row is tapped.
 */
package com.welleto.cybermealticket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.EmployeeItemRecord;

import java.util.ArrayList;

public class EmpListAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final ArrayList<EmployeeItemRecord> items;
    /**
     * Held by identity, not by equality; it stays null until the first tap.
     */
    private EmployeeItemRecord selectEmployeeItem = null;

    public EmpListAdapter(Context context, ArrayList<EmployeeItemRecord> items) {
        this.mContext = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_login_emp_list_item, parent, false);
        return new LoginEmpListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        EmployeeItemRecord employeeItemRecords = items.get(position);
        LoginEmpListViewHolder loginEmpListViewHolder = (LoginEmpListViewHolder) holder;

        // A full redraw is needed because the row that was highlighted before must be rebound to
        // clear its shade.
        loginEmpListViewHolder.textViewTouch.setOnClickListener(e->{
            selectEmployeeItem = employeeItemRecords;
            notifyDataSetChanged();
        });

        loginEmpListViewHolder.textViewTitle.setText(employeeItemRecords.getGiftEmployee());

        // Compared with ==, so only the exact object that was tapped is highlighted, even if
        // another record holds equal data.
        boolean onTouch = selectEmployeeItem == employeeItemRecords;

        loginEmpListViewHolder.constraintLayout.setBackgroundResource(onTouch ? R.color.pastel_gray_1 : R.color.white);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class LoginEmpListViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewTitle;
        private final TextView textViewTouch;
        private final ConstraintLayout constraintLayout;

        public LoginEmpListViewHolder(@NonNull View itemView) {
            super(itemView);
            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewTouch = itemView.findViewById(R.id.textViewTouch);
        }
    }

    /**
     * Returns null if no row has been tapped.
     */
    public EmployeeItemRecord getSelectEmployeeItem() {
        return selectEmployeeItem;
    }
}
