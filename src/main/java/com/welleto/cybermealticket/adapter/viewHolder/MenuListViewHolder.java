/*
 * Caches the image and seven text views of one menu list row for an adapter to fill in; it binds
 * no data itself. It has no inflating factory, so the caller inflates the row layout and passes
 * that view to the constructor.
 */
package com.welleto.cybermealticket.adapter.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;

public class MenuListViewHolder extends RecyclerView.ViewHolder {

  public TextView textViewAdvanceDate, textViewBody, textViewOrigin, textViewPrice, textViewTouch, textViewSpot, textViewSpotGo;
  public ImageView imageView;

  public MenuListViewHolder(@NonNull View itemView) {
    super(itemView);

    textViewAdvanceDate = itemView.findViewById(R.id.textViewAdvanceDate);
    imageView = itemView.findViewById(R.id.imageView);
    textViewBody = itemView.findViewById(R.id.textViewBody);
    textViewOrigin = itemView.findViewById(R.id.textViewOrigin);
    textViewPrice = itemView.findViewById(R.id.textViewPrice);
    textViewTouch = itemView.findViewById(R.id.textViewTouch);
    textViewSpot = itemView.findViewById(R.id.textViewSpot);
    textViewSpotGo = itemView.findViewById(R.id.textViewSpotGo);
  }

}
