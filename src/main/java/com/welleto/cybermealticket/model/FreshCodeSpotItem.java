/*
 * Wraps a list of FreshcodeFridgeItem objects so that a spot can travel as a Parcelable. The whole
 * list is flattened with writeTypedList and rebuilt element by element through
 * FreshcodeFridgeItem.CREATOR.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A fresh code spot with its fridges.
 */
public class FreshCodeSpotItem implements Parcelable {
    /**
     * Starts empty, so getFridges never returns null unless setFridges was given null.
     */
    private ArrayList<FreshcodeFridgeItem> fridges = new ArrayList<>();

    public FreshCodeSpotItem() {
    }

    protected FreshCodeSpotItem(Parcel in) {
        // Replaces the initial empty list. A list that was written as null comes back as null
        // here.
        fridges = in.createTypedArrayList(FreshcodeFridgeItem.CREATOR);
    }

    public static final Creator<FreshCodeSpotItem> CREATOR = new Creator<FreshCodeSpotItem>() {
        @Override
        public FreshCodeSpotItem createFromParcel(Parcel in) {
            return new FreshCodeSpotItem(in);
        }

        @Override
        public FreshCodeSpotItem[] newArray(int size) {
            return new FreshCodeSpotItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(fridges);
    }

    public ArrayList<FreshcodeFridgeItem> getFridges() {
        return fridges;
    }

    public void setFridges(ArrayList<FreshcodeFridgeItem> fridges) {
        this.fridges = fridges;
    }
}
