/*
 * Shows an empty-list placeholder with one message text, set at construction and changeable later
 * through setTitle.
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

public class NoneTicketViewHolder extends RecyclerView.ViewHolder {
  public TextView textViewNone;

  /**
   * Inflates the placeholder layout and applies the title at once through the two-argument
   * constructor.
   */
  public static NoneTicketViewHolder getView(Context context, ViewGroup parent, String title) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_none_layout, parent, false);
    return new NoneTicketViewHolder(view, title);
  }

  public NoneTicketViewHolder(@NonNull View itemView, String title) {
    super(itemView);
    textViewNone = itemView.findViewById(R.id.textViewNone);
    setTitle(title);
  }

  /**
   * Also fixes the message view's height, in pixels as TextView.setHeight expects, before setting
   * the title; the factory does not use this constructor.
   */
  public NoneTicketViewHolder(@NonNull View itemView, String title, int height) {
    super(itemView);
    textViewNone = itemView.findViewById(R.id.textViewNone);
    textViewNone.setHeight(height);
    setTitle(title);
  }

  public void setTitle(String title) {
    textViewNone.setText(title);
  }
}
