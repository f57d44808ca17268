/*
 * Represents one order ticket and parcels it. It holds a pay amount, a delivery fee and an id,
 * plus strings for delivery time, name, order date, fridge name, spot name, status and a date
 * status. Every field defaults to 0 or "", and the parcel carries the three ints and then the
 * seven strings in declaration order. isFreshCodeProgress and getStatusStr both read the status
 * string: the first tests for "progress", and the second turns the three known codes into Korean
 * display labels.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FreshCodeTicketItem implements Parcelable {
    private int payAmount = 0;
    private int deliveryFee = 0;
    private int id = 0;
    private String deliveryTime = "";
    private String name = "";
    private String orderDate = "";
    private String spotFridgeName = "";
    private String spotName = "";
    private String status = "";
    private String dateStatus = "";

    public FreshCodeTicketItem() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(payAmount);
        parcel.writeInt(deliveryFee);
        parcel.writeInt(id);
        parcel.writeString(deliveryTime);
        parcel.writeString(name);
        parcel.writeString(orderDate);
        parcel.writeString(spotFridgeName);
        parcel.writeString(spotName);
        parcel.writeString(status);
        parcel.writeString(dateStatus);
    }

    /**
     * Reads the three ints and then the seven strings, matching writeToParcel. A string written as
     * null comes back null and replaces the "" default.
     */
    protected FreshCodeTicketItem(Parcel in) {
        payAmount = in.readInt();
        deliveryFee = in.readInt();
        id = in.readInt();
        deliveryTime = in.readString();
        name = in.readString();
        orderDate = in.readString();
        spotFridgeName = in.readString();
        spotName = in.readString();
        status = in.readString();
        dateStatus = in.readString();
    }

    public static final Creator<FreshCodeTicketItem> CREATOR = new Creator<FreshCodeTicketItem>() {
        @Override
        public FreshCodeTicketItem createFromParcel(Parcel in) {
            return new FreshCodeTicketItem(in);
        }

        @Override
        public FreshCodeTicketItem[] newArray(int size) {
            return new FreshCodeTicketItem[size];
        }
    };

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setDeliveryFee(int deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getSpotFridgeName() {
        return spotFridgeName;
    }

    public void setSpotFridgeName(String spotFridgeName) {
        this.spotFridgeName = spotFridgeName;
    }

    public String getSpotName() {
        return spotName;
    }

    public void setSpotName(String spotName) {
        this.spotName = spotName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Calls equals on status, so status must not be null. The default "" gives false, and the
     * match is exact and case-sensitive, so "Progress" also gives false.
     */
    public boolean isFreshCodeProgress() {
        return status.equals("progress");
    }

    /**
     * Maps "progress" to the label for order placed, "complete" to delivered and "cancel" to order
     * cancelled. Any other value falls out of the switch and returns "". A switch on a null String
     * throws NullPointerException, so status must be set before calling this.
     */
    public String getStatusStr() {
        switch (status) {
            case "progress":
                return "주문완료";
            case "complete":
                return "배송완료";
            case "cancel":
                return "주문취소됨";
        }
        return "";
    }

    public void setDateStatus(String dateStatus) {
        this.dateStatus = dateStatus;
    }
}
