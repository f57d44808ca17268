/*
 * Same fragment and title paging as TabAdapter, under another name.
 */
package com.welleto.cybermealticket.adapter;

import androidx.fragment.app.FragmentManager;

public class ViewPagerAdapter extends TabAdapter {
    public ViewPagerAdapter(FragmentManager manager) {
        super(manager);
    }
}
