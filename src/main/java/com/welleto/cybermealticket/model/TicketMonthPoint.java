/*
 * Carries six usage totals, all kept as strings, between components through a Parcel. Every value
 * is final and set only by the Parcel constructor, so an instance cannot change once built. The
 * getters return the raw strings, leaving any parsing or number formatting to callers.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketMonthPoint implements Parcelable {


    /**
     * Stored as text and never parsed here; a null written into the Parcel comes back as null from
     * its getter.
     */
    private final String useTotalPoint;

    private final String useCompanyPoint;

    private final String useUserPoint;

    private final String useOlivePoint;

    private final String useTotalCount;

    private final String useOliveMallPoint;


    /**
     * Reads in the same order that writeToParcel writes; useTotalCount sits between the olive and
     * olive-mall values on both sides, so any reordering must change both places together.
     */
    protected TicketMonthPoint(Parcel in) {
        useTotalPoint = in.readString();
        useCompanyPoint = in.readString();
        useUserPoint = in.readString();
        useOlivePoint = in.readString();
        useTotalCount = in.readString();
        useOliveMallPoint = in.readString();
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<TicketMonthPoint> CREATOR = new Creator<TicketMonthPoint>() {
        @Override
        public TicketMonthPoint createFromParcel(Parcel in) {
            return new TicketMonthPoint(in);
        }

        @Override
        public TicketMonthPoint[] newArray(int size) {
            return new TicketMonthPoint[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(useTotalPoint);
        dest.writeString(useCompanyPoint);
        dest.writeString(useUserPoint);
        dest.writeString(useOlivePoint);
        dest.writeString(useTotalCount);
        dest.writeString(useOliveMallPoint);
    }

    public String getUseTotalPoint() {
        return useTotalPoint;
    }

    public String getUseCompanyPoint() {
        return useCompanyPoint;
    }

    public String getUseUserPoint() {
        return useUserPoint;
    }

    public String getUseOlivePoint() {
        return useOlivePoint;
    }

    public String getUseTotalCount() {
        return useTotalCount;
    }

    public String getUseOliveMallPoint() {
        return useOliveMallPoint;
    }
}
