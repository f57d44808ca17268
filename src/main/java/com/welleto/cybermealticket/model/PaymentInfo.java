/*
 * Groups the inputs of one payment, namely the store, company, user and point info, the advance
 * date, the spot flag, the chosen spot and the menu list, and passes them between Android
 * components as a Parcelable. The fields are public and are filled by the constructor. getSpotText
 * turns the chosen spot into a prompt or a two-line label. writeToParcel and the Parcel
 * constructor handle seven fields in the same order, and each nested record goes through its own
 * Parcelable support.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PaymentInfo implements Parcelable {

    public MainPointInfo mainPointInfo;

    public CompanyInfoRecord companyInfoRecord;

    public StoreItem storeItem;

    public UserInfoRecord userInfo;

    public String advanceDate;

    public boolean isAdvanceSpot;

    public AddressRecord spotItem;

    public ArrayList<StoreMenuInfo> menuList;

    public PaymentInfo(StoreItem storeItem, CompanyInfoRecord companyInfoRecord,
                       UserInfoRecord userInfo, MainPointInfo mainPointInfo,
                       String advanceDate, boolean isAdvanceSpot, AddressRecord spotItem,
                       ArrayList<StoreMenuInfo> menuList) {
        this.storeItem = storeItem;
        this.companyInfoRecord = companyInfoRecord;
        this.userInfo = userInfo;
        this.mainPointInfo = mainPointInfo;
        this.advanceDate = advanceDate;
        this.isAdvanceSpot = isAdvanceSpot;
        this.spotItem = spotItem;
        this.menuList = menuList;
    }

    /**
     * With no spot chosen it returns a selection prompt; otherwise it returns the spot name and
     * the full address on two lines, joined by a newline.
     */
    public String getSpotText() {
        if (spotItem == null) {
            return "수령장소을 선택해주세요";
        }
        return "수령장소 : " + spotItem.getSpotName() + "\n" + spotItem.getFullAddress();
    }

    /**
     * Reads in the same order as writeToParcel. Each nested record is read with its own class's
     * loader so that its Creator can be found.
     */
    protected PaymentInfo(Parcel in) {
        mainPointInfo = in.readParcelable(MainPointInfo.class.getClassLoader());
        companyInfoRecord = in.readParcelable(CompanyInfoRecord.class.getClassLoader());
        storeItem = in.readParcelable(StoreItem.class.getClassLoader());
        userInfo = in.readParcelable(UserInfoRecord.class.getClassLoader());
        advanceDate = in.readString();
        isAdvanceSpot = in.readByte() != 0;
        spotItem = in.readParcelable(AddressRecord.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mainPointInfo, flags);
        dest.writeParcelable(companyInfoRecord, flags);
        dest.writeParcelable(storeItem, flags);
        dest.writeParcelable(userInfo, flags);
        dest.writeString(advanceDate);
        // The boolean goes out as a single byte, 1 for true and 0 for false, and the constructor
        // treats any non-zero byte as true.
        dest.writeByte((byte) (isAdvanceSpot ? 1 : 0));
        dest.writeParcelable(spotItem, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };
}
