/*
 * Bundles a list of FreshCodeDetailItemPay entries with an integer pay amount, a receiver name, a
 * receiver phone string and a long spot fridge id, and moves the bundle through a Parcel.
 * writeToParcel writes the list first and then the four single values. The Parcel constructor
 * reads in the same order and delegates each list element to FreshCodeDetailItemPay.CREATOR, so
 * each element's own option list is rebuilt too.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FreshCodeItemPay implements Parcelable {
    private ArrayList<FreshCodeDetailItemPay> menus;
    private int payAmount;
    private String receiverName;
    private String receiverTel;
    private long spotFridgeId;

    public FreshCodeItemPay() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each menu writes its fields through its own writeToParcel, so a layout change in
        // FreshCodeDetailItemPay changes this parcel as well. A null menus list round-trips as
        // null.
        parcel.writeTypedList(menus);
        parcel.writeInt(payAmount);
        parcel.writeString(receiverName);
        parcel.writeString(receiverTel);
        parcel.writeLong(spotFridgeId);
    }

    public void setMenus(ArrayList<FreshCodeDetailItemPay> menus) {
        this.menus = menus;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverTel(String receiverTel) {
        this.receiverTel = receiverTel;
    }

    public void setSpotFridgeId(long spotFridgeId) {
        this.spotFridgeId = spotFridgeId;
    }

    public FreshCodeItemPay(Parcel parcel) {
        // Read first because writeToParcel writes the list before the single values.
        menus = parcel.createTypedArrayList(FreshCodeDetailItemPay.CREATOR);
        payAmount = parcel.readInt();
        receiverName = parcel.readString();
        receiverTel = parcel.readString();
        // Read with readLong to match the writeLong used for this long field.
        spotFridgeId = parcel.readLong();
    }

    public static final Parcelable.Creator<FreshCodeItemPay> CREATOR = new Parcelable.Creator<FreshCodeItemPay>() {
        @Override
        public FreshCodeItemPay createFromParcel(Parcel parcel) {
            return new FreshCodeItemPay(parcel);
        }
        @Override
        public FreshCodeItemPay[] newArray(int i) {
            return new FreshCodeItemPay[i];
        }
    };
}
