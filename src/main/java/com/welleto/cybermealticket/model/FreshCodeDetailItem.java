/*
 * Holds one size and price option of a menu, with a selection flag, and travels between screens as
 * a Parcel. Price and discount are kept as strings. isBelowMenuPriceLimit parses the price only
 * when asked and treats any unparseable value as over the limit. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them: the int id, seven strings, then the check
 * flag as a byte.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One size/price detail of a fresh code menu.
 */
public class FreshCodeDetailItem implements Parcelable {
    private int id;
    private String menuId = "";
    private String name = "";
    private String size = "";
    private String weight = "";
    private String price = "";
    private String discount = "";
    private String isSold = "";
    /**
     * Selection state, stored in a Parcel as one byte: 1 for true, 0 for false.
     */
    private boolean check;

    public FreshCodeDetailItem() {
    }

    protected FreshCodeDetailItem(Parcel in) {
        id = in.readInt();
        menuId = in.readString();
        name = in.readString();
        size = in.readString();
        weight = in.readString();
        price = in.readString();
        discount = in.readString();
        isSold = in.readString();
        // Any non-zero byte restores true, which matches the 1 written for a checked item.
        check = in.readByte() != 0;
    }

    public static final Creator<FreshCodeDetailItem> CREATOR = new Creator<FreshCodeDetailItem>() {
        @Override
        public FreshCodeDetailItem createFromParcel(Parcel in) {
            return new FreshCodeDetailItem(in);
        }

        @Override
        public FreshCodeDetailItem[] newArray(int size) {
            return new FreshCodeDetailItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(menuId);
        dest.writeString(name);
        dest.writeString(size);
        dest.writeString(weight);
        dest.writeString(price);
        dest.writeString(discount);
        dest.writeString(isSold);
        dest.writeByte((byte) (check ? 1 : 0));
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

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getIsSold() {
        return isSold;
    }

    public void setIsSold(String isSold) {
        this.isSold = isSold;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * 옵션 가격을 더한 가격이 메뉴 가격 제한 이하인지 여부
     */
    public boolean isBelowMenuPriceLimit(int priceLimit, int optionPrice) {
        try {
            // Adds the option price to the parsed menu price and compares inclusively. For
            // example, price "5000" with option 500 against a limit of 5500 gives 5500 <= 5500, so
            // the result is true.
            return Integer.parseInt(price) + optionPrice <= priceLimit;
        } catch (NumberFormatException e) {
            // An empty, null or non-numeric price, such as "5,000", throws NumberFormatException
            // and reports false, so such items never pass the limit.
            return false;
        }
    }
}
