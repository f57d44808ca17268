/*
 * Holds four paging values (page, size, count and total page), all kept as strings, and passes
 * them through a Parcel in that order. Nothing here converts them to numbers. An instance from the
 * no-arg constructor holds null in all four until the setters run.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FreshCodePaginationItem implements Parcelable {
    private String page;
    private String size;
    private String count;
    private String totalPage;

    public FreshCodePaginationItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order of page, size, count and totalPage must match the read order in the Parcel
     * constructor, since all four are strings and a mismatch would swap values silently.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(page);
        parcel.writeString(size);
        parcel.writeString(count);
        parcel.writeString(totalPage);
    }

    /**
     * Any string that was written as null is read back as null.
     */
    public FreshCodePaginationItem(Parcel parcel) {
        page = parcel.readString();
        size = parcel.readString();
        count = parcel.readString();
        totalPage = parcel.readString();
    }

    public static final Parcelable.Creator<FreshCodePaginationItem> CREATOR = new Parcelable.Creator<FreshCodePaginationItem>() {
        @Override
        public FreshCodePaginationItem createFromParcel(Parcel parcel) {
            return new FreshCodePaginationItem(parcel);
        }

        @Override
        public FreshCodePaginationItem[] newArray(int i) {
            return new FreshCodePaginationItem[i];
        }
    };

    public void setPage(String page) {
        this.page = page;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
