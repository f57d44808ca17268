/*
 * Holds a delivery address together with a pickup spot and that spot's delivery terms, and travels
 * between Android components as a Parcelable. Every string field starts as an empty string. The
 * formatting getters build display text from the address, detail and spot name, and treat null and
 * empty values alike. getBasketAddress builds on getFullAddress, so any change to the newline
 * joining also shows up in the basket text.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressRecord implements Parcelable {
	/**
	 * An empty-string default keeps a freshly built record from returning null. The setters can
	 * still store null, which is why the formatting methods check for both null and empty.
	 */
	private String zipCode = "";
	private String address = "";
	private String addressDetail = "";

	private String spotId = "";
	private String spotName = "";
	private String latitude = "";
	private String longitude = "";

	private String deliveryStartTime = "";
	private String deliveryEndTime = "";
	private int minOrderPrice = 0;
	private int deliveryPrice = 0;
	private String deliveryYn = "";

	private String mapImageFileUrl = "";

	/**
	 * Defaults to 0 here, unlike the refund item, and is copied through the parcel unchanged.
	 */
	private int viewType = 0;
	private boolean optionOn = false;

	private long freshCodeSpotsId = 0;

	/**
	 * Reads in the same order writeToParcel writes. optionOn is written as a byte, 1 for true and
	 * 0 for false, and any non-zero byte is read back as true.
	 */
	protected AddressRecord(Parcel in) {
		zipCode = in.readString();
		address = in.readString();
		addressDetail = in.readString();
		spotId = in.readString();
		spotName = in.readString();
		latitude = in.readString();
		longitude = in.readString();
		deliveryStartTime = in.readString();
		deliveryEndTime = in.readString();
		minOrderPrice = in.readInt();
		deliveryPrice = in.readInt();
		deliveryYn = in.readString();
		mapImageFileUrl = in.readString();
		viewType = in.readInt();
		optionOn = in.readByte() != 0;
		freshCodeSpotsId = in.readLong();
	}

	public static final Creator<AddressRecord> CREATOR = new Creator<AddressRecord>() {
		@Override
		public AddressRecord createFromParcel(Parcel in) {
			return new AddressRecord(in);
		}

		@Override
		public AddressRecord[] newArray(int size) {
			return new AddressRecord[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(zipCode);
		dest.writeString(address);
		dest.writeString(addressDetail);
		dest.writeString(spotId);
		dest.writeString(spotName);
		dest.writeString(latitude);
		dest.writeString(longitude);
		dest.writeString(deliveryStartTime);
		dest.writeString(deliveryEndTime);
		dest.writeInt(minOrderPrice);
		dest.writeInt(deliveryPrice);
		dest.writeString(deliveryYn);
		dest.writeString(mapImageFileUrl);
		dest.writeInt(viewType);
		dest.writeByte((byte) (optionOn ? 1 : 0));
		dest.writeLong(freshCodeSpotsId);
	}

	public AddressRecord() {
	}

	/**
	 * Turns a null or empty zip code into an empty string, so callers never receive null from this
	 * getter.
	 */
	public String getZipCode() {
		if(zipCode != null && !zipCode.isEmpty()) {
			return zipCode;
		}
		return "";
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public String getSpotId() {
		return spotId;
	}

	public void setSpotId(String spotId) {
		this.spotId = spotId;
	}

	public String getSpotName() {
		return spotName;
	}

	public void setSpotName(String spotName) {
		this.spotName = spotName;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * Joins the address and its detail with a newline. If only one is present, that one is
	 * returned alone; if neither is, the result is "". For example, address "A" and detail "B"
	 * give "A\nB".
	 */
	public String getFullAddress() {
		String fullAddress = "";
		if(address != null && !address.isEmpty()) {
			fullAddress = address;
		}
		if(addressDetail != null && !addressDetail.isEmpty()) {
			if(fullAddress.isEmpty()) {
				fullAddress = addressDetail;
			}else {
				fullAddress += "\n"+addressDetail;
			}
		}
		return fullAddress;
	}

	/**
	 * Same rule as getFullAddress, with ", " as the separator, so "A" and "B" give "A, B".
	 */
	public String getFullAddressWithComma() {
		String fullAddress = "";
		if(address != null && !address.isEmpty()) {
			fullAddress = address;
		}
		if(addressDetail != null && !addressDetail.isEmpty()) {
			if(fullAddress.isEmpty()) {
				fullAddress = addressDetail;
			}else {
				fullAddress += ", "+addressDetail;
			}
		}
		return fullAddress;
	}

	/**
	 * Puts the spot name in front of the newline form with " - " between them. For example, spot
	 * "S", address "A" and detail "B" give "S - A\nB". With no address at all, the spot name is
	 * returned alone.
	 */
	public String getBasketAddress() {
		String fullAddress = getFullAddress();
		if (spotName != null && !spotName.isEmpty()) {
			if(fullAddress.isEmpty()) {
				fullAddress = spotName;
			}else {
				fullAddress = spotName +" - "+ fullAddress;
			}
		}
		return fullAddress;
	}

	public void setDeliveryStartTime(String deliveryStartTime) {
		this.deliveryStartTime = deliveryStartTime;
	}

	public void setDeliveryEndTime(String deliveryEndTime) {
		this.deliveryEndTime = deliveryEndTime;
	}

	public int getMinOrderPrice() {
		return minOrderPrice;
	}

	public void setMinOrderPrice(int minOrderPrice) {
		this.minOrderPrice = minOrderPrice;
	}

	public void setDeliveryPrice(int deliveryPrice) {
		this.deliveryPrice = deliveryPrice;
	}

	public String getDeliveryYn() {
		return deliveryYn;
	}

	public void setDeliveryYn(String deliveryYn) {
		this.deliveryYn = deliveryYn;
	}

	public String getMapImageFileUrl() {
		return mapImageFileUrl;
	}

	public void setMapImageFileUrl(String mapImageFileUrl) {
		this.mapImageFileUrl = mapImageFileUrl;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public boolean getOptionOn() {
		return optionOn;
	}

	public void setOptionOn(boolean optionOn) {
		this.optionOn = optionOn;
	}

	/**
	 * True only for exactly "Y", and the check is case-sensitive. Null, "y" or any other value
	 * gives false.
	 */
	public boolean isDelivery() {
		if(deliveryYn != null && deliveryYn.equals("Y")) {
			return true;
		}
		return false;
	}

	public long getFreshCodeSpotsId() {
		return freshCodeSpotsId;
	}

	public void setFreshCodeSpotsId(long freshCodeSpotsId) {
		this.freshCodeSpotsId = freshCodeSpotsId;
	}
}
