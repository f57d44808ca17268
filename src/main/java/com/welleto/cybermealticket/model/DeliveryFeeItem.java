/*
 * Holds one delivery fee entry for a store (fee and store ids, a fee value and name, and an
 * amount) and carries it through a Parcel. The fields are boxed Longs and strings, but the parcel
 * methods treat the Longs as primitives.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliveryFeeItem implements Parcelable {

    /**
     * The three Long fields start as null until a setter or the Parcel constructor assigns them.
     */
    private Long feeId = null;
    private Long storeId = null;
    private String feeValue = "";
    private String feeName = "";
    private Long amount = null;

    public DeliveryFeeItem() {

    }

    /**
     * Reads two longs, two strings and a long, in the order writeToParcel writes them; items built
     * here always have non-null Longs.
     */
    protected DeliveryFeeItem(Parcel in) {
        feeId = in.readLong();
        storeId = in.readLong();
        feeValue = in.readString();
        feeName = in.readString();
        amount = in.readLong();
    }

    /**
     * writeLong takes a primitive, so feeId, storeId and amount are auto-unboxed here. Each must
     * be non-null before the item is parceled, or a NullPointerException is thrown.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(feeId);
        dest.writeLong(storeId);
        dest.writeString(feeValue);
        dest.writeString(feeName);
        dest.writeLong(amount);
    }

    public Long getFeeId() {
        return feeId;
    }

    public void setFeeId(Long feeId) {
        this.feeId = feeId;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public String getFeeValue() {
        return feeValue;
    }

    public void setFeeValue(String feeValue) {
        this.feeValue = feeValue;
    }

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeliveryFeeItem> CREATOR = new Creator<DeliveryFeeItem>() {
        @Override
        public DeliveryFeeItem createFromParcel(Parcel in) {
            return new DeliveryFeeItem(in);
        }

        @Override
        public DeliveryFeeItem[] newArray(int size) {
            return new DeliveryFeeItem[size];
        }
    };
}
