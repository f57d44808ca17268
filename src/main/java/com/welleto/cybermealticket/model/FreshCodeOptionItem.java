/*
 * Models one option row of a menu, with its id, menu id, name, price, a default flag and a chosen
 * quantity, and moves it between Android components as a Parcelable. CREATOR rebuilds an instance
 * through the protected Parcel constructor. That constructor must read the six fields in the same
 * order, and with the same types, that writeToParcel writes them.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a fresh code menu and the quantity chosen for it.
 */
public class FreshCodeOptionItem implements Parcelable {
    private int id;
    private String menuId = "";
    private String name = "";
    private int price;
    /**
     * Kept as a String, not a boolean, and nothing in this class reads or converts its value.
     */
    private String isDefault = "";
    private int quantity;

    public FreshCodeOptionItem() {
    }

    /**
     * Reads int, String, String, int, String, int in that order. A field added, removed or moved
     * here without the same change in writeToParcel shifts every later read onto the wrong data.
     */
    protected FreshCodeOptionItem(Parcel in) {
        id = in.readInt();
        menuId = in.readString();
        name = in.readString();
        price = in.readInt();
        isDefault = in.readString();
        quantity = in.readInt();
    }

    public static final Creator<FreshCodeOptionItem> CREATOR = new Creator<FreshCodeOptionItem>() {
        @Override
        public FreshCodeOptionItem createFromParcel(Parcel in) {
            return new FreshCodeOptionItem(in);
        }

        @Override
        public FreshCodeOptionItem[] newArray(int size) {
            return new FreshCodeOptionItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor above, so change both together.
        dest.writeInt(id);
        dest.writeString(menuId);
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeString(isDefault);
        dest.writeInt(quantity);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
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

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
