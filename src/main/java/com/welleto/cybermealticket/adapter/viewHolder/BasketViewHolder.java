/*
 * Holds the row views of one basket entry: name, option, a remove control, total price, a count,
 * and minus/plus controls grouped in one layout. The static factory inflates the row layout. The
 * constructor looks up each child view once, so an adapter can bind and rewire them each time the
 * row is reused.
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

public class BasketViewHolder extends RecyclerView.ViewHolder {

    public TextView
            textViewName,
            textViewOption,
            textViewRemove,
            textViewTotalPrice,
            textViewCount,
            textViewMinus,
            textViewPlus;

    public LinearLayout linearLayoutPlusMinus;

    public BasketViewHolder(@NonNull View itemView) {
        super(itemView);
        textViewName = itemView.findViewById(R.id.textViewName);
        textViewOption = itemView.findViewById(R.id.textViewOption);
        textViewRemove = itemView.findViewById(R.id.textViewRemove);
        textViewTotalPrice = itemView.findViewById(R.id.textViewTotalPrice);
        textViewCount = itemView.findViewById(R.id.textViewCount);
        textViewMinus = itemView.findViewById(R.id.textViewMinus);
        textViewPlus = itemView.findViewById(R.id.textViewPlus);
        linearLayoutPlusMinus = itemView.findViewById(R.id.linearLayoutPlusMinus);
    }

    /**
     * Passes false for attachToRoot because RecyclerView attaches the row itself, and a view that
     * already has a parent cannot be added to the list again.
     */
    public static BasketViewHolder getViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_basket_layout, parent, false);
        return new BasketViewHolder(view);
    }
}
