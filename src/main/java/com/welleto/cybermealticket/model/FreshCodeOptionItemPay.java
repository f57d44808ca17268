/*
 * Carries one chosen option's id, name, unit price and quantity as a Parcelable, built in one step
 * by the four-argument constructor. Compared with FreshCodeOptionItem it drops menuId and
 * isDefault. No method multiplies price by quantity, so nothing here yields a line total.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chosen option as sent with a fresh code order.
 */
public class FreshCodeOptionItemPay implements Parcelable {
    private int id;
    private String name = "";
    private int price;
    private int quantity;

    /**
     * Assigns name as given, so a null argument replaces the empty-string default.
     */
    public FreshCodeOptionItemPay(int id, String name, int price, int quantity) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
    }

    /**
     * Reads int, String, int, int, matching writeToParcel field for field.
     */
    protected FreshCodeOptionItemPay(Parcel in) {
        id = in.readInt();
        name = in.readString();
        price = in.readInt();
        quantity = in.readInt();
    }

    public static final Creator<FreshCodeOptionItemPay> CREATOR = new Creator<FreshCodeOptionItemPay>() {
        @Override
        public FreshCodeOptionItemPay createFromParcel(Parcel in) {
            return new FreshCodeOptionItemPay(in);
        }

        @Override
        public FreshCodeOptionItemPay[] newArray(int size) {
            return new FreshCodeOptionItemPay[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any new field must be written here and read in the Parcel constructor at the same
        // position.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeInt(quantity);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
