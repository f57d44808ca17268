/*
 * Caches the views of the header of a mobile-order menu detail list: the photo, price and name
 * texts, a quantity stepper, and option and memo areas. It sets no values or listeners itself.
 * After the factory inflates the header layout, the adapter binds values and click handlers
 * directly through these public fields.
 */
package com.welleto.cybermealticket.adapter.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;

public class MobileOrderHeaderViewHolder extends RecyclerView.ViewHolder {

  public ImageView imageViewMenuPhoto;
  public TextView textViewMenuRealPrice, textViewMenuRawPrice, textViewMenuName, textViewMinus, textViewPlus, textViewQuantity, textViewMemo, textViewOption, textView101;
  /**
   * The plus/minus buttons and the memo area are each wrapped in a layout, so the adapter can hide
   * a whole group with one visibility change instead of hiding each child.
   */
  public LinearLayout linearLayoutPlusMinusButtons, linearLayoutMemo;

  public MobileOrderHeaderViewHolder(@NonNull View itemView) {
    super(itemView);

    imageViewMenuPhoto = itemView.findViewById(R.id.imageViewMenuPhoto);
    textViewMenuRealPrice = itemView.findViewById(R.id.textViewMenuRealPrice);
    textViewMenuRawPrice = itemView.findViewById(R.id.textViewMenuRawPrice);
    textViewMenuName = itemView.findViewById(R.id.textViewMenuName);
    textViewMinus = itemView.findViewById(R.id.textViewMinus);
    textViewPlus = itemView.findViewById(R.id.textViewPlus);
    textViewQuantity = itemView.findViewById(R.id.textViewQuantity);
    textViewMemo = itemView.findViewById(R.id.textViewMemo);
    textViewOption = itemView.findViewById(R.id.textViewOption);
    textView101 = itemView.findViewById(R.id.textView101);
    linearLayoutPlusMinusButtons = itemView.findViewById(R.id.linearLayoutPlusMinusButtons);
    linearLayoutMemo = itemView.findViewById(R.id.linearLayoutMemo);
  }

  /**
   * Inflates with attachToRoot false, because RecyclerView attaches the header itself.
   */
  public static MobileOrderHeaderViewHolder getViewHolder(Context context, ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_mobile_order_detail_header_layout, parent, false);
    return new MobileOrderHeaderViewHolder(view);
  }

}
