/*
 * Holds one ticket as Gson reads it from JSON. StatePaymentRecyclerAdapter binds each ticket to a
 * row and joins the employee name and department for display. Status is the only field with a
 * setter, so it can be changed locally after parsing. Every other field comes only from JSON.
 */
package com.welleto.cybermealticket.smartorder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ticket {

    @Expose
    @SerializedName("ticketId")
    private int id;

    @Expose
    @SerializedName("ticketCode")
    private String code;

    /**
     * Filled from the orderStatus key. setStatus can overwrite it locally without parsing again.
     */
    @Expose
    @SerializedName("orderStatus")
    private String status;

    @Expose
    @SerializedName("storeId")
    private int storeId;

    @Expose
    @SerializedName("storeName")
    private String storeName;

    @Expose
    @SerializedName("departName")
    private String departName;

    @Expose
    @SerializedName("spotName")
    private String spotName;

    @Expose
    @SerializedName("empName")
    private String empName;

    @Expose
    @SerializedName("createDate")
    private String createDate;

    /**
     * Filled from the totalAmount key. Because the field is primitive, a missing key gives 0.
     */
    @Expose
    @SerializedName("totalAmount")
    private int price;

    /**
     * Filled from the addressDetail key.
     */
    @Expose
    @SerializedName("addressDetail")
    private String orderAddress;

    /**
     * Filled from the subMemo key, not from a key named memo.
     */
    @Expose
    @SerializedName("subMemo")
    private String memo;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }


    public String getDepartName() {
        return departName;
    }

    public String getSpotName() {
        return spotName;
    }

    public String getEmpName() {
        return empName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getPrice() {
        return price;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public String getMemo() {
        return memo;
    }
}
