/*
 * Shows a settings list in which rows of type ROW carry a switch tied to the shared ShakeManager
 * singleton and every other type is a placeholder row. The switch reads its state from
 * ShakeManager when bound and writes each user toggle straight back, so the singleton, not the
 * adapter, holds the setting. View types come from each LayoutItem's holder type value.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.manager.ShakeManager;
import com.welleto.cybermealticket.model.LayoutItem;

import java.util.ArrayList;

public class MobileEmpCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The value is compared with LayoutItem.getViewHolderType().getValue(), so the item model must
     * use 2 for switch rows.
     */
    public static final int ROW = 2;
    private final ArrayList<LayoutItem> items;

    private static class RowViewHolder extends RecyclerView.ViewHolder {
        SwitchCompat switchOnOff;
        TextView textViewTitle;
        TextView textViewMsg;

        public RowViewHolder(View itemView) {
            super(itemView);

            switchOnOff = (SwitchCompat) itemView.findViewById(R.id.switchOnOff);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewMsg = (TextView) itemView.findViewById(R.id.textViewMsg);
        }
    }

    public MobileEmpCardAdapter(Context context, ArrayList<LayoutItem> items) {
        // The list is kept by reference, so changes the caller makes to it show up after the
        // caller asks for a refresh.
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == ROW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_emp_no_card_setting, parent, false);
            return new RowViewHolder(view);
        } else {
        	// Any type other than ROW falls back to the shared placeholder holder, which
        	// onBindViewHolder leaves untouched.
        	return NoneViewHolder.getViewHolder(parent.getContext(), parent, true, false, "");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LayoutItem item = items.get(position);

        switch (item.getViewHolderType().getValue()) {
            case ROW: {
                final RowViewHolder viewHolder = (RowViewHolder)holder;
                // The stored state is loaded before the new listener is attached, so loading it
                // does not pass through this row's new listener. After that, each toggle calls
                // ShakeManager.setOn directly.
                viewHolder.switchOnOff.setChecked(ShakeManager.getInstance().isOn());
                viewHolder.switchOnOff.setOnCheckedChangeListener((buttonView, isChecked) -> ShakeManager.getInstance().setOn(isChecked));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewHolderType().getValue();
    }
}
