/*
 * Shows a single curation purchase date as a tappable text.
 */
package com.welleto.cybermealticket.adapter.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.util.UtilDate;

public class CurationPurchaseViewHolder extends RecyclerView.ViewHolder {

  private final TextView textViewDate;

  public static CurationPreBuyViewHolder getView(Context context, ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_curation_purchase_item, parent, false);

    return new CurationPreBuyViewHolder(view);
  }

  public CurationPurchaseViewHolder(@NonNull View itemView) {
    super(itemView);

    textViewDate = itemView.findViewById(R.id.textViewDate);
  }

  /**
   * Converts the advance date from yyyy-MM-dd to MM/dd, so the 3rd day of month 12 reads 12/03. It
   * hands the listener straight to the date view, so passing null clears any handler set by an
   * earlier bind.
   */
  public void setUp(TicketItemRecord ticket, View.OnClickListener listener) {

    textViewDate.setText(UtilDate.toFormat("MM/dd", UtilDate.toDate("yyyy-MM-dd", ticket.getAdvanceDate())));
    textViewDate.setOnClickListener(listener);
  }

}
