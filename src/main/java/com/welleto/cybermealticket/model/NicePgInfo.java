/*
 * Holds card payment receipt details for a store (names, number, address, phone, card, approval
 * code, installment quota and bank) and passes them between Android components as a Parcelable. A
 * new instance starts with every field set to the empty string, and the setters or the Parcel
 * constructor then fill it in. getConvertCardQuota turns the stored quota into display text
 * instead of returning it raw.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NicePgInfo implements Parcelable {

    /**
     * The "" defaults keep a freshly constructed object free of nulls; values read from a parcel
     * or passed to setters can still be null.
     */
    private String storeName = "";
    private String storeNumber = "";
    private String storeAgentName = "";
    private String storeAddress = "";
    private String storePhone = "";
    private String cardName = "";
    private String authCode = "";
    private String cardQuota = "";
    private String bankName = "";

    public NicePgInfo() {}

    /**
     * Reads the nine strings in the order writeToParcel writes them; a change in either method
     * must be mirrored in the other.
     */
    protected NicePgInfo(Parcel in) {
        storeName = in.readString();
        storeNumber = in.readString();
        storeAgentName = in.readString();
        storeAddress = in.readString();
        storePhone = in.readString();
        cardName = in.readString();
        authCode = in.readString();
        cardQuota = in.readString();
        bankName = in.readString();
    }

    public static final Creator<NicePgInfo> CREATOR = new Creator<NicePgInfo>() {
        @Override
        public NicePgInfo createFromParcel(Parcel in) {
            return new NicePgInfo(in);
        }

        @Override
        public NicePgInfo[] newArray(int size) {
            return new NicePgInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeName);
        dest.writeString(storeNumber);
        dest.writeString(storeAgentName);
        dest.writeString(storeAddress);
        dest.writeString(storePhone);
        dest.writeString(cardName);
        dest.writeString(authCode);
        dest.writeString(cardQuota);
        dest.writeString(bankName);
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public String getStoreAgentName() {
        return storeAgentName;
    }

    public void setStoreAgentName(String storeAgentName) {
        this.storeAgentName = storeAgentName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * Returns the fixed Korean label for a lump-sum payment when the quota is "00"; any other
     * value comes back as stored, so "03" stays "03". It calls equals on cardQuota, so the field
     * must be non-null at this point.
     */
    public String getConvertCardQuota() {
        if (cardQuota.equals("00"))
            return "일시불";
        else
            return cardQuota;
    }

    public void setCardQuota(String cardQuota) {
        this.cardQuota = cardQuota;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
