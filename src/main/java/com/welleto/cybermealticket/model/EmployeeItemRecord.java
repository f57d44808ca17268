/*
 * Carries a single gift-employee string between screens through a Parcel. The Parcel constructor
 * and writeToParcel must handle the same field in the same order.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An employee entry offered for selection, passed between screens as a Parcelable.
 */
public class EmployeeItemRecord implements Parcelable {
    /**
     * Starts empty, so a freshly constructed record returns an empty string instead of null. A
     * value read back from a Parcel is null if null was written.
     */
    private String giftEmployee = "";

    public EmployeeItemRecord() {
    }

    protected EmployeeItemRecord(Parcel in) {
        giftEmployee = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<EmployeeItemRecord> CREATOR = new Creator<EmployeeItemRecord>() {
        @Override
        public EmployeeItemRecord createFromParcel(Parcel in) {
            return new EmployeeItemRecord(in);
        }

        @Override
        public EmployeeItemRecord[] newArray(int size) {
            return new EmployeeItemRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftEmployee);
    }

    public String getGiftEmployee() {
        return giftEmployee;
    }

    public void setGiftEmployee(String giftEmployee) {
        this.giftEmployee = giftEmployee;
    }
}
