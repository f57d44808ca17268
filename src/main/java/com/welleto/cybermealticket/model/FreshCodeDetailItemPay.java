/*
 * Carries an integer detail id, a list of FreshCodeOptionItemPay options and an integer quantity,
 * and flattens them into a Parcel and rebuilds them from one. writeToParcel writes detailId, then
 * the typed option list, then quantity. The Parcel constructor reads them back in that same order
 * and hands each option to FreshCodeOptionItemPay.CREATOR.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FreshCodeDetailItemPay implements Parcelable {
    private int detailId;
    private ArrayList<FreshCodeOptionItemPay> options;
    private int quantity;

    public FreshCodeDetailItemPay() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(detailId);
        // writeTypedList writes a length and then each element's own parcel data. A null list is
        // written as -1 and comes back as null, not as an empty list.
        parcel.writeTypedList(options);
        parcel.writeInt(quantity);
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setOptions(ArrayList<FreshCodeOptionItemPay> options) {
        this.options = options;
    }

    public ArrayList<FreshCodeOptionItemPay> getOptions() {
        return options;
    }

    public FreshCodeDetailItemPay(Parcel parcel) {
        detailId = parcel.readInt();
        // Sits between the two int reads to mirror writeToParcel; moving it would misread
        // quantity.
        options = parcel.createTypedArrayList(FreshCodeOptionItemPay.CREATOR);
        quantity = parcel.readInt();
    }

    public static final Parcelable.Creator<FreshCodeDetailItemPay> CREATOR = new Parcelable.Creator<FreshCodeDetailItemPay>() {
        @Override
        public FreshCodeDetailItemPay createFromParcel(Parcel parcel) {
            return new FreshCodeDetailItemPay(parcel);
        }
        @Override
        public FreshCodeDetailItemPay[] newArray(int i) {
            return new FreshCodeDetailItemPay[i];
        }
    };
}
