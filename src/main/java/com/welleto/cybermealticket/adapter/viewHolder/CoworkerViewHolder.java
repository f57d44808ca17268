/*
 * Shows one coworker search result as a tappable name row. getView inflates the item layout, the
 * constructor caches the name and content views, and setUp binds a record each time the holder is
 * reused.
 */
package com.welleto.cybermealticket.adapter.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.SearchEmpRecord;

public class CoworkerViewHolder extends RecyclerView.ViewHolder {

  public TextView textViewName;

  public LinearLayout linearLayoutContent;

  public static CoworkerViewHolder getView(Context context, ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_coworker_item, parent, false);

    return new CoworkerViewHolder(view);
  }

  public CoworkerViewHolder(@NonNull View itemView) {
    super(itemView);

    linearLayoutContent = itemView.findViewById(R.id.linearLayoutContent);
    textViewName = itemView.findViewById(R.id.textViewName);
  }

  public void setUp(SearchEmpRecord record, View.OnClickListener listener) {

    textViewName.setText(record.getEmpName());

    // Wraps the listener so that a null listener turns the tap into a no-op. The view passed on is
    // the content layout, not the whole item.
    linearLayoutContent.setOnClickListener(view -> {
      if (listener != null) {
        listener.onClick(view);
      }
    });
  }
}
