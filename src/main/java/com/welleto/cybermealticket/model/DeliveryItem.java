/*
 * Carries a shipment's courier name, courier invoice link and invoice number. It is filled from a
 * JSON node by getMapper or rebuilt from a Parcel by CREATOR, and writeToParcel writes the three
 * strings in the order the Parcel constructor reads them.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.mapper.BaseMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryItem implements Parcelable {

    /**
     * No initial values, so these stay null until a setter or the mapper assigns them.
     */
    private String courierName;
    private String courierInvoiceUrl;
    private String invoiceNumber;

    public DeliveryItem() {}

    /**
     * Reads three strings in the order writeToParcel writes them; a string written as null reads
     * back as null.
     */
    protected DeliveryItem(Parcel in) {
        courierName = in.readString();
        courierInvoiceUrl = in.readString();
        invoiceNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courierName);
        dest.writeString(courierInvoiceUrl);
        dest.writeString(invoiceNumber);
    }

    /**
     * Each JSON key matches the field it fills. Every call returns a new item, and any
     * JSONException raised while reading reaches the caller.
     */
    public static DeliveryItem getMapper(JSONObject nodeObject) throws JSONException {
        DeliveryItem item = new DeliveryItem();
        item.setCourierName(BaseMapper.getString(nodeObject, "courierName"));
        item.setCourierInvoiceUrl(BaseMapper.getString(nodeObject, "courierInvoiceUrl"));
        item.setInvoiceNumber(BaseMapper.getString(nodeObject, "invoiceNumber"));
        return item;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeliveryItem> CREATOR = new Creator<DeliveryItem>() {
        @Override
        public DeliveryItem createFromParcel(Parcel in) {
            return new DeliveryItem(in);
        }

        @Override
        public DeliveryItem[] newArray(int size) {
            return new DeliveryItem[size];
        }
    };

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getCourierInvoiceUrl() {
        return courierInvoiceUrl;
    }

    public void setCourierInvoiceUrl(String courierInvoiceUrl) {
        this.courierInvoiceUrl = courierInvoiceUrl;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }
}
