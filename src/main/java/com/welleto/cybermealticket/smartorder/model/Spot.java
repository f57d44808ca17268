/*
 * Holds one spot as read by Gson and converts it to the AddressRecord form, which takes every
 * value as a string.
 */
package com.welleto.cybermealticket.smartorder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welleto.cybermealticket.model.AddressRecord;

/**
 * Store or robot spot where an order is received; Gson reads it from api/spot/list.
 */
public class Spot {

    @Expose
    @SerializedName("spotId")
    private final int id;

    @Expose
    @SerializedName("spotName")
    private final String name;

    @Expose
    @SerializedName("latitude")
    private final double latitude;

    @Expose
    @SerializedName("longitude")
    private final double longitude;

    @Expose
    @SerializedName("zipCode")
    private final String zipCode;

    @Expose
    @SerializedName("address")
    private final String address;

    @Expose
    @SerializedName("addressDetail")
    private final String addressDetail;

    public Spot(int id, String name, double latitude, double longitude, String zipCode, String address, String addressDetail) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.zipCode = zipCode;
        this.address = address;
        this.addressDetail = addressDetail;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getAddress() {
        return address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    /**
     * The same spot as the address record that the payment screen takes.
     */
    public AddressRecord convertToAddressRecord() {
        // Numbers become strings here: id 12 gives "12" and latitude 37.5 gives "37.5". The string
        // fields are handed to the setters as they are.
        AddressRecord record = new AddressRecord();
        record.setSpotId(String.valueOf(id));
        record.setSpotName(name);
        record.setZipCode(zipCode);
        record.setAddress(address);
        record.setAddressDetail(addressDetail);
        record.setLatitude(String.valueOf(latitude));
        record.setLongitude(String.valueOf(longitude));
        return record;
    }
}
