/*
 * Holds one selectable menu option row: its name text and a check image that the binding adapter
 * can show or hide.
 */
package com.welleto.cybermealticket.adapter.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;

public class MenuOptionViewHolder extends RecyclerView.ViewHolder {

  public TextView textViewName;
  public ImageView imageViewCheck;

  public MenuOptionViewHolder(@NonNull View itemView) {
    super(itemView);

    textViewName = itemView.findViewById(R.id.textViewName);
    imageViewCheck = itemView.findViewById(R.id.imageViewCheck);
  }

  /**
   * Inflates with attachToRoot false, leaving RecyclerView to attach the row.
   */
  public static MenuOptionViewHolder getViewHolder(Context context, ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_menu_option_item, parent, false);
    return new MenuOptionViewHolder(view);
  }

}
