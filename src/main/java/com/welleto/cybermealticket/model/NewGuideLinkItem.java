/*
 * Carries a guide link record (guide type, company type, company id and link) between Android
 * components as a Parcelable; it can only be created from a Parcel, and the constructor must read
 * the four strings in the order writeToParcel writes them.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewGuideLinkItem implements Parcelable {
    /**
     * guideType, companyType and link are fixed once they are read from the parcel; only companyId
     * can be changed afterward.
     */
    private final String guideType;
    private final String companyType;
    private String companyId;
    private final String link;

    protected NewGuideLinkItem(Parcel in) {
        guideType = in.readString();
        companyType = in.readString();
        companyId = in.readString();
        link = in.readString();
    }

    public static final Creator<NewGuideLinkItem> CREATOR = new Creator<NewGuideLinkItem>() {
        @Override
        public NewGuideLinkItem createFromParcel(Parcel in) {
            return new NewGuideLinkItem(in);
        }

        @Override
        public NewGuideLinkItem[] newArray(int size) {
            return new NewGuideLinkItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(guideType);
        parcel.writeString(companyType);
        parcel.writeString(companyId);
        parcel.writeString(link);
    }

    public String getCompanyType() { return companyType; }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getLink() {
        return link;
    }
}
