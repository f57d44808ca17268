/*
 * Holds one option of an ordered product as Gson reads it. OrderProduct.getOptionTotalPrice adds
 * up getPrice across these options. A missing price reads as 0 because the field is a primitive
 * int.
 */
package com.welleto.cybermealticket.smartorder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

// 주문상품 옵션
public class OrderProductOption {

    @Expose
    @SerializedName("optionId")
    private int id;

    @Expose
    @SerializedName("optionName")
    private String name;

    @SerializedName("optionPrice")
    private int price;

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }
}
