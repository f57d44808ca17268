/*
 * Describes a menu item read from JSON, plus order state kept on the client: the loaded options,
 * the chosen sub-options and a purchase count. getCalculatedPrice combines these into a line
 * total. The Parcelable form carries only id, name, status, price, discount and image url. A Menu
 * rebuilt from a parcel therefore has no category list, no options, no selected sub-options and a
 * count of 0.
 */
package com.welleto.cybermealticket.smartorder.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Menu implements Parcelable {

    public static final Creator<Menu> CREATOR = new Creator<Menu>() {
        @Override
        public Menu createFromParcel(Parcel in) {
            return new Menu(in);
        }

        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
        }
    };

    @Expose
    @SerializedName("menuId")
    private final Integer id;

    @Expose
    @SerializedName("categoryList")
    private ArrayList<Category> categoryList;

    @Expose
    @SerializedName("menuName")
    private final String name;

    @Expose
    @SerializedName("menuStatus")
    private final String status;

    @Expose
    @SerializedName("price")
    private final Integer price;

    @Expose
    @SerializedName("discountPrice")
    private final Integer discountPrice;

    @Expose
    @SerializedName("imageFileUrl")
    private final String imageUrl;

    /**
     * Has no Gson annotations, and setOptions is the only shown way to fill it.
     */
    private ArrayList<MenuOption> options;

    /**
     * Starts at 0. increasePurchaseCount stops at 20 and decreasePurchaseCount stops at 1, so once
     * the count is in 1..20 those two calls keep it there. setPurchaseCount can still set any
     * value.
     */
    private int purchaseCount = 0;

    private ArrayList<MenuOption> selectedSubOptions;

    /**
     * Reads in exactly the order writeToParcel writes: id, name, status, price, discount, image
     * url. Change both methods together or the fields will shift.
     */
    protected Menu(Parcel in) {
        id = in.readInt();
        name = in.readString();
        status = in.readString();
        price = in.readInt();
        discountPrice = in.readInt();
        imageUrl = in.readString();
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns only the first category when the menu lists several, and returns null when the list
     * is missing or empty.
     */
    public Category getCategory() {
        if (categoryList != null && !categoryList.isEmpty()) {
            return categoryList.get(0);
        } else {
            return null;
        }
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getDiscountPrice() {
        return discountPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<MenuOption> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<MenuOption> options) {
        this.options = options;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int count) {
        this.purchaseCount = count;
    }

    /**
     * At 20 the call does nothing, so the count stays 20.
     */
    public void increasePurchaseCount() {
        if (purchaseCount < 20) { // 최대 20개
           purchaseCount++;
        }
    }

    public void decreasePurchaseCount() {
        if (purchaseCount > 1) { // 최소 1개
            purchaseCount--;
        }
    }

    public ArrayList<MenuOption> getSelectedSubOptions() {
        return selectedSubOptions;
    }

    public void setSelectedSubOptions(ArrayList<MenuOption> selectedSubOptions) {
        this.selectedSubOptions = selectedSubOptions;
    }

    /**
     * Sums the prices of the selected sub-options, adds the unit price, and multiplies by the
     * count. A non-zero discount price replaces the regular price. For example, options of 500 and
     * 1000, price 5000, discount 4000 and count 2 give (1500+4000)*2 = 11000. With discount 0 the
     * same inputs give (1500+5000)*2 = 13000. selectedSubOptions must be set first because the
     * loop reads it directly.
     */
    public int getCalculatedPrice() {
        int optionsTotal = 0;
        for (MenuOption option : selectedSubOptions) {
            optionsTotal += option.getPrice();
        }
        if (discountPrice == null || discountPrice == 0) {
            return (optionsTotal + price) * purchaseCount;
        } else {
            return (optionsTotal + discountPrice) * purchaseCount;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeString(status);
        parcel.writeInt(price);
        // A null discount is written as 0, and getCalculatedPrice treats 0 the same as null, so
        // the price choice is the same after a round trip.
        parcel.writeInt((discountPrice != null) ? discountPrice : 0);
        parcel.writeString(imageUrl);
    }
}
