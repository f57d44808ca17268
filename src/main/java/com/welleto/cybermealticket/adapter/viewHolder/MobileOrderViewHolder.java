/*
 * Caches the views of one mobile-order menu list item: a photo, two price texts, a title and
 * labels. It also holds two optional sections, tag and introduction, each wrapped in its own
 * ConstraintLayout. The static factory inflates the list item layout unattached, and the adapter
 * binds every field, since this holder sets no values or listeners.
 */
package com.welleto.cybermealticket.adapter.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;

public class MobileOrderViewHolder extends RecyclerView.ViewHolder {

  public TextView
          textViewRealPrice,
          textViewRawPrice,
          textViewTitle,
          textViewTouch,
          textViewTag,
          textViewIntroduce,
          textViewSoldOut;
  public ImageView imageViewPhoto;
  /**
   * Wrapping layouts for the tag and introduction texts, so each section, background included, can
   * be hidden with a single visibility change.
   */
  public ConstraintLayout constraintLayoutTag, constraintLayoutIntroduce;

  public MobileOrderViewHolder(@NonNull View itemView) {
    super(itemView);

    imageViewPhoto = itemView.findViewById(R.id.imageViewPhoto);
    textViewRealPrice = itemView.findViewById(R.id.textViewRealPrice);
    textViewRawPrice = itemView.findViewById(R.id.textViewRawPrice);
    textViewTitle = itemView.findViewById(R.id.textViewTitle);
    textViewTouch = itemView.findViewById(R.id.textViewTouch);
    constraintLayoutTag = itemView.findViewById(R.id.constraintLayoutTag);
    textViewTag = itemView.findViewById(R.id.textViewTag);
    constraintLayoutIntroduce = itemView.findViewById(R.id.constraintLayoutIntroduce);
    textViewIntroduce = itemView.findViewById(R.id.textViewIntroduce);
    textViewSoldOut = itemView.findViewById(R.id.textViewSoldOut);
  }

  public static MobileOrderViewHolder getViewHolder(Context context, ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_exchange_list_item, parent, false);

    return new MobileOrderViewHolder(view);
  }
}
