/*
 * Backs a spinner with a string array, showing drop-down rows in the store layout and recording
 * the title of the selected entry. setSelected swallows an out-of-range index, so the previous
 * selectedTitle stays in place.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welleto.cybermealticket.R;

/**
 * 스피너를 디자인하기 위한 클래스
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final String[] items;
    /**
     * Set only through setSelected; it starts empty.
     */
    private String selectedTitle = "";

    public CustomSpinnerAdapter(Context context, int textViewResourceId,
                                String[] objects, int dropDownResId) {
        super(context, textViewResourceId, objects);
        this.items = objects;
        this.context = context;

        setDropDownViewResource(dropDownResId);
    }

    public String getSelectedTitle() {
        return selectedTitle;
    }

    public void setSelected(int i) {
        try {
            selectedTitle = items[i];
        } catch (Exception ignore){}
    }

    /**
     * Drop-down rows always inflate the store drop-down layout, reusing convertView when given,
     * and set the item text on it. The closed spinner still uses ArrayAdapter's
     * textViewResourceId.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_spinner_dropdown_store_layout, parent, false);
        }

        TextView textView = convertView.findViewById(R.id.textView);
        textView.setText(items[position]);
        return convertView;
    }
}
