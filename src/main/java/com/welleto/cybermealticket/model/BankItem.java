/*
 * Holds one bank entry with an id, a name and a string field named android. It can only be built
 * from a Parcel, since no other constructor exists, and writeToParcel writes the same three fields
 * back.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BankItem implements Parcelable {
    /**
     * Final and assigned only in the Parcel constructor. No getter or setter exposes it, so it is
     * used only when the entry is written back to a parcel.
     */
    private final long bankId;
    private String bankName;
    private String android;

    /**
     * Reads the id, name and android string in the same order writeToParcel writes them.
     */
    protected BankItem(Parcel in) {
        bankId = in.readLong();
        bankName = in.readString();
        android = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(bankId);
        dest.writeString(bankName);
        dest.writeString(android);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BankItem> CREATOR = new Creator<BankItem>() {
        @Override
        public BankItem createFromParcel(Parcel in) {
            return new BankItem(in);
        }

        @Override
        public BankItem[] newArray(int size) {
            return new BankItem[size];
        }
    };

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String value) {
        this.android = value;
    }
}
