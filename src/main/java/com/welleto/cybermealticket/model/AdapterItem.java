/*
 * Holds one row for a sectioned list: a title, an optional payload and a view type that the owner
 * sets after construction. The view type defaults to 0, and the payload stays null when the
 * one-argument constructor is used.
 */
package com.welleto.cybermealticket.model;

/**
 * One row of a sectioned list: a title, an optional payload object and the row's view type.
 */
public class AdapterItem {
    private String title = "";
    private Object object;
    private int viewType;

    public AdapterItem(String title) {
        this.title = title;
    }

    public AdapterItem(String title, Object object) {
        this.title = title;
        this.object = object;
    }

    public String getTitle() {
        return title;
    }

    public Object getObject() {
        return object;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
