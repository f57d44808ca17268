/*
 * Holds one product line of an order as Gson reads it, with its chosen options. The base price and
 * payCount count are kept apart from the options. getOptionTotalPrice returns only the option sum,
 * so callers combine it with price and count themselves.
 */
package com.welleto.cybermealticket.smartorder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderProduct {

    @Expose
    @SerializedName("productId")
    private int id;

    @Expose
    @SerializedName("productName")
    private String name;

    @Expose
    @SerializedName("payCount")
    private int count;

    @Expose
    @SerializedName("price")
    private int price;

    @Expose
    @SerializedName("imageFileUrl")
    private String imageFileUrl;

    @Expose
    @SerializedName("orderProductOptionList")
    private ArrayList<OrderProductOption> options;

    public String getImageFileUrl() {
        return imageFileUrl;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public int getPrice() {
        return price;
    }

    public ArrayList<OrderProductOption> getOptions() {
        return options;
    }

    /**
     * Adds each option's price, so options of 300 and 700 give 1000, and an empty list gives 0.
     * options must be non-null because the loop reads it directly.
     */
    public int getOptionTotalPrice() {
        int total = 0;
        for (OrderProductOption option : options) {
            total += option.getPrice();
        }
        return total;
    }
}
