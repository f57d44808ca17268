/*
 * Caches the subtitle and detail text views of one content row in a mobile-order detail list. The
 * static factory inflates the row, and binding values is left to the adapter.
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

public class MobileOrderContentViewHolder extends RecyclerView.ViewHolder {

  public TextView textViewMenuSubDetail, textViewMenuSubTitle;

  public MobileOrderContentViewHolder(@NonNull View itemView) {
    super(itemView);

    textViewMenuSubDetail = itemView.findViewById(R.id.textViewMenuSubDetail);
    textViewMenuSubTitle = itemView.findViewById(R.id.textViewMenuSubTitle);
  }

  /**
   * Inflates unattached so that RecyclerView can add the row itself.
   */
  public static MobileOrderContentViewHolder getViewHolder(Context context, ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_exchange_detail_content_layout, parent, false);
    return new MobileOrderContentViewHolder(view);
  }

}
