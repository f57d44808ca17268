/*
 * Carries a store coupon between screens as a Parcelable: its identity, display text, dates,
 * status, pin and coupon numbers, price and a view type. Writing and reading are two hand-kept
 * lists of eighteen fields. writeToParcel emits them in declaration order and the protected Parcel
 * constructor consumes them in that same order, with validDate, useDate and price as longs and
 * viewType as an int. CREATOR is the entry point Android uses to rebuild an instance, and the
 * getters and setters only read or replace single fields.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mobile coupon (goods) of a store, passed between screens as a Parcelable.
 */
public class MobileCouponStoreItem implements Parcelable {
    /**
     * Every String field starts as an empty string, so a fresh instance holds no null text until a
     * setter or a parcel read supplies one.
     */
    private String couponId = "";
    private String imageUrl = "";
    private String couponName = "";
    private String createDate = "";
    /**
     * validDate and useDate are longs while createDate and endDate are strings; nothing in this
     * class converts between the two forms.
     */
    private long validDate;
    private long useDate;
    /**
     * status and couponStatus are separate strings, and no method here ties one to the other.
     */
    private String status = "";
    private String pinNumber = "";
    private String couponNumber = "";
    private String useArea = "";
    /**
     * A String, not a number, so it is passed on as text with no arithmetic done here.
     */
    private String remainAmount = "";
    private String goodsId = "";
    private String title = "";
    /**
     * A long, unlike the String remainAmount above.
     */
    private long price;
    private String desc = "";
    private String endDate = "";
    private String couponStatus = "";
    /**
     * Parcelled as an int after all the coupon data. Nothing here sets it except setViewType, so
     * it stays 0 unless a caller assigns it.
     */
    private int viewType;

    public MobileCouponStoreItem() {
    }

    /**
     * Must read four Strings, two longs, seven Strings, a long, three Strings and an int, exactly
     * as writeToParcel writes them. One mismatch corrupts every field after it.
     */
    protected MobileCouponStoreItem(Parcel in) {
        couponId = in.readString();
        imageUrl = in.readString();
        couponName = in.readString();
        createDate = in.readString();
        validDate = in.readLong();
        useDate = in.readLong();
        status = in.readString();
        pinNumber = in.readString();
        couponNumber = in.readString();
        useArea = in.readString();
        remainAmount = in.readString();
        goodsId = in.readString();
        title = in.readString();
        price = in.readLong();
        desc = in.readString();
        endDate = in.readString();
        couponStatus = in.readString();
        viewType = in.readInt();
    }

    public static final Creator<MobileCouponStoreItem> CREATOR = new Creator<MobileCouponStoreItem>() {
        @Override
        public MobileCouponStoreItem createFromParcel(Parcel in) {
            return new MobileCouponStoreItem(in);
        }

        @Override
        public MobileCouponStoreItem[] newArray(int size) {
            return new MobileCouponStoreItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this list and the constructor's reads in lockstep whenever fields change.
        dest.writeString(couponId);
        dest.writeString(imageUrl);
        dest.writeString(couponName);
        dest.writeString(createDate);
        dest.writeLong(validDate);
        dest.writeLong(useDate);
        dest.writeString(status);
        dest.writeString(pinNumber);
        dest.writeString(couponNumber);
        dest.writeString(useArea);
        dest.writeString(remainAmount);
        dest.writeString(goodsId);
        dest.writeString(title);
        dest.writeLong(price);
        dest.writeString(desc);
        dest.writeString(endDate);
        dest.writeString(couponStatus);
        dest.writeInt(viewType);
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public long getValidDate() {
        return validDate;
    }

    public void setValidDate(long validDate) {
        this.validDate = validDate;
    }

    public long getUseDate() {
        return useDate;
    }

    public void setUseDate(long useDate) {
        this.useDate = useDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPinNumber() {
        return pinNumber;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    public String getCouponNumber() {
        return couponNumber;
    }

    public void setCouponNumber(String couponNumber) {
        this.couponNumber = couponNumber;
    }

    public String getUseArea() {
        return useArea;
    }

    public void setUseArea(String useArea) {
        this.useArea = useArea;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
