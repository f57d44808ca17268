/*
 * Pairs a department id with its name and carries them through a Parcel.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DepartItemRecord implements Parcelable {

    /**
     * Defaults of 0 and "" leave a new record with no null field.
     */
    private long departId = 0;
    private String departName = "";

    public DepartItemRecord() {

    }

    /**
     * Reads the long id before the name, matching writeToParcel; swapping either side would
     * misread both values.
     */
    protected DepartItemRecord(Parcel in) {
        departId = in.readLong();
        departName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(departId);
        dest.writeString(departName);
    }

    public long getDepartId() {
        return departId;
    }

    public void setDepartId(long departId) {
        this.departId = departId;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DepartItemRecord> CREATOR = new Creator<DepartItemRecord>() {
        @Override
        public DepartItemRecord createFromParcel(Parcel in) {
            return new DepartItemRecord(in);
        }

        @Override
        public DepartItemRecord[] newArray(int size) {
            return new DepartItemRecord[size];
        }
    };
}
