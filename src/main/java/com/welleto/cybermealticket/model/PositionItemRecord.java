/*
 * Holds a position's id and name as a Parcelable, defaulting to 0 and "" so a no-arg instance
 * starts with a non-null name. The Parcel constructor reads both fields in writeToParcel's order.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PositionItemRecord implements Parcelable {
    private long positionId = 0;
    private String positionName = "";

    public PositionItemRecord() {

    }

    /**
     * A name written as null reads back as null, which replaces the "" default.
     */
    protected PositionItemRecord(Parcel in) {
        positionId = in.readLong();
        positionName = in.readString();
    }

    public static final Creator<PositionItemRecord> CREATOR = new Creator<PositionItemRecord>() {
        @Override
        public PositionItemRecord createFromParcel(Parcel in) {
            return new PositionItemRecord(in);
        }

        @Override
        public PositionItemRecord[] newArray(int size) {
            return new PositionItemRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(positionId);
        dest.writeString(positionName);
    }

    public long getPositionId() {
        return positionId;
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }
}
