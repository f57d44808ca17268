/*
 * Builds a configurable empty-state placeholder from the none layout: a message, an optional icon,
 * an optional border view and a background layout. The constructors set icon and border visibility
 * once, and the five-argument one also sets the text size. The setters let an adapter restyle the
 * holder afterwards. The two factories choose the five- or four-argument constructor depending on
 * whether a text size is given.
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

public class NoneViewHolder extends RecyclerView.ViewHolder {

    private final TextView noneTextView, textViewBorder;
    private final ConstraintLayout constraintLayout;
    private final ImageView imageViewIcon;

    /**
     * Leaves icon and border visibility as the layout defines them and only sets the message text.
     */
    public NoneViewHolder(@NonNull View itemView, String title) {
        super(itemView);
        imageViewIcon = itemView.findViewById(R.id.imageViewIcon);
        noneTextView = itemView.findViewById(R.id.textViewNone);
        textViewBorder = itemView.findViewById(R.id.textViewBorder);
        constraintLayout = itemView.findViewById(R.id.constraintLayout);

        noneTextView.setText(title);
    }

    public NoneViewHolder(@NonNull View itemView, String title, boolean isVisibleIcon, boolean isVisibleBorder) {
        super(itemView);
        imageViewIcon = itemView.findViewById(R.id.imageViewIcon);
        // A hidden icon uses GONE and frees its space, while a hidden border uses INVISIBLE and
        // keeps its room, so the surrounding layout does not shift.
        imageViewIcon.setVisibility(isVisibleIcon ? View.VISIBLE : View.GONE);
        noneTextView = itemView.findViewById(R.id.textViewNone);
        textViewBorder = itemView.findViewById(R.id.textViewBorder);
        textViewBorder.setVisibility(isVisibleBorder ? View.VISIBLE : View.INVISIBLE);

        constraintLayout = itemView.findViewById(R.id.constraintLayout);
        noneTextView.setText(title);
    }

    public NoneViewHolder(@NonNull View itemView, String title, boolean isVisibleIcon, boolean isVisibleBorder, float textSize) {
        super(itemView);
        imageViewIcon = itemView.findViewById(R.id.imageViewIcon);
        imageViewIcon.setVisibility(isVisibleIcon ? View.VISIBLE : View.GONE);
        noneTextView = itemView.findViewById(R.id.textViewNone);
        textViewBorder = itemView.findViewById(R.id.textViewBorder);
        textViewBorder.setVisibility(isVisibleBorder ? View.VISIBLE : View.INVISIBLE);

        constraintLayout = itemView.findViewById(R.id.constraintLayout);
        noneTextView.setText(title);
        // The one-argument setTextSize reads the value as scaled pixels, so 14f renders like 14sp
        // text.
        noneTextView.setTextSize(textSize);
    }

    public static NoneViewHolder getViewHolder(Context context, ViewGroup parent, boolean isVisibleIcon, boolean isVisibleBorder, String title, float textSize) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_none_layout, parent, false);
        return new NoneViewHolder(view, title, isVisibleIcon, isVisibleBorder, textSize);
    }

    public static NoneViewHolder getViewHolder(Context context, ViewGroup parent, boolean isVisibleIcon, boolean isVisibleBorder, String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_none_layout, parent, false);
        return new NoneViewHolder(view, title, isVisibleIcon, isVisibleBorder);
    }

    public void setTitle(String title) {
        noneTextView.setText(title);
    }

    public void setTitleColor(int color) {
        noneTextView.setTextColor(color);
    }

    /**
     * Takes a resolved colour int, not a resource id; passing an R.color id directly would be read
     * as a colour value.
     */
    public void setBgColor(int color) {

        constraintLayout.setBackgroundColor(color);
    }

    /**
     * Can only turn the border on. A holder whose border was shown this way keeps it until a
     * constructor sets it again.
     */
    public void setTextViewBorderVisible() {

        textViewBorder.setVisibility(View.VISIBLE);
    }

    public void setTextFontSize(float textSize) {

        noneTextView.setTextSize(textSize);
    }

}
