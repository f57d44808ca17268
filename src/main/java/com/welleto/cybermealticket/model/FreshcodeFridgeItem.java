/*
 * Holds a fridge's long id and its name, and parcels them as a long followed by a string.
 * FreshCodeSpotItem writes and reads lists of these through this CREATOR.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A fridge of a fresh code spot.
 */
public class FreshcodeFridgeItem implements Parcelable {
    /**
     * A long, unlike the int ids of the option types in this package.
     */
    private long id;
    private String name = "";

    public FreshcodeFridgeItem() {
    }

    /**
     * Reads the long before the string, mirroring writeToParcel; reading an int here would misread
     * the id and the name after it.
     */
    protected FreshcodeFridgeItem(Parcel in) {
        id = in.readLong();
        name = in.readString();
    }

    public static final Creator<FreshcodeFridgeItem> CREATOR = new Creator<FreshcodeFridgeItem>() {
        @Override
        public FreshcodeFridgeItem createFromParcel(Parcel in) {
            return new FreshcodeFridgeItem(in);
        }

        @Override
        public FreshcodeFridgeItem[] newArray(int size) {
            return new FreshcodeFridgeItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
