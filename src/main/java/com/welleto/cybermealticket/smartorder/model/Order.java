/*
 * Holds one order as Gson reads it from JSON. Its products are OrderProduct entries. The class has
 * only getters, so every value comes from parsing. In several places the Java field name differs
 * from the JSON key through SerializedName.
 */
package com.welleto.cybermealticket.smartorder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Order {

    @Expose
    @SerializedName("orderNumber")
    private String orderNumber;

    @Expose
    @SerializedName("orderStatus")
    private String orderStatus;

    @Expose
    @SerializedName("orderProductList")
    private ArrayList<OrderProduct> orderProducts;

    /**
     * Filled from the totalAmount key. Because the field is a primitive int, a missing key leaves
     * 0.
     */
    @Expose
    @SerializedName("totalAmount")
    private int totalPrice;

    /**
     * Filled from the memo key, so getCancelReason returns whatever that key holds.
     */
    @Expose
    @SerializedName("memo")
    private String cancelReason;

    @Expose
    @SerializedName("receiveType")
    private String receiveType;

    /**
     * Primitive int, so a missing key leaves 0.
     */
    @Expose
    @SerializedName("duration")
    private int duration;

    @Expose
    @SerializedName("tray")
    private String tray;

    @Expose
    @SerializedName("pin")
    private String pin;

    @Expose
    @SerializedName("createDate")
    private String createDate;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public ArrayList<OrderProduct> getOrderProducts() {
        return orderProducts;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public int getDuration() {
        return duration;
    }

    public String getTray() {
        return tray;
    }

    public String getPin() {
        return pin;
    }

    public String getCreateDate() {
        return createDate;
    }
}
