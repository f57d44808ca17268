/*
 * Holds one mobile order line, which mixes payment amounts, point data and display fields for a
 * goods entry, and moves it between Android components as a Parcelable. The only constructor reads
 * from a Parcel, so instances come through CREATOR and are then adjusted with setters. The Parcel
 * constructor and writeToParcel must handle the same fields in the same order and with the same
 * types, or every later field is shifted and misread.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MobileOrderItem implements Parcelable {
    private long storeId;
    private String productType;
    private long totalAmount;
    /**
     * realAmount, pgAmount and desc are final and have no accessors here; they get their values
     * only from the parcel and pass through writeToParcel unchanged.
     */
    private final long realAmount;
    private String pointType;
    private long payAmount;
    private final long pgAmount;
    private int counter;
    private List<Long> pointIds;

    private String goodsId;
    private int viewType;
    private String title;
    private long price;
    private final String desc;
    private String endDate;
    private String imageUrl;

    /**
     * Reads fields in exactly the order writeToParcel writes them: long, string, long, long,
     * string, long, long, int, list, then the goods fields. Any new field has to be added at the
     * same position in both methods.
     */
    protected MobileOrderItem(Parcel in) {
        storeId = in.readLong();
        productType = in.readString();
        totalAmount = in.readLong();
        realAmount = in.readLong();
        pointType = in.readString();
        payAmount = in.readLong();
        pgAmount = in.readLong();
        counter = in.readInt();
        // Uses the Long class loader to rebuild the list that writeList stored; a null list
        // written there reads back as null, so getPointIds can return null.
        pointIds = in.readArrayList(Long.class.getClassLoader());
        goodsId = in.readString();
        viewType = in.readInt();
        title = in.readString();
        price = in.readLong();
        desc = in.readString();
        endDate = in.readString();
        imageUrl = in.readString();
    }

    /**
     * Android uses this public static CREATOR to rebuild items from a Parcel; newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<MobileOrderItem> CREATOR = new Creator<MobileOrderItem>() {
        @Override
        public MobileOrderItem createFromParcel(Parcel in) {
            return new MobileOrderItem(in);
        }

        @Override
        public MobileOrderItem[] newArray(int size) {
            return new MobileOrderItem[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(storeId);
        dest.writeString(productType);
        dest.writeLong(totalAmount);
        dest.writeLong(realAmount);
        dest.writeString(pointType);
        dest.writeLong(payAmount);
        dest.writeLong(pgAmount);
        dest.writeInt(counter);
        // writeList stores each Long with a type tag, which readArrayList in the constructor needs
        // to restore the values.
        dest.writeList(pointIds);
        dest.writeString(goodsId);
        dest.writeInt(viewType);
        dest.writeString(title);
        dest.writeLong(price);
        dest.writeString(desc);
        dest.writeString(endDate);
        dest.writeString(imageUrl);
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * Returns the stored list itself, so any change the caller makes to it also changes this item.
     */
    public List<Long> getPointIds() {
        return pointIds;
    }

    public void setPointIds(List<Long> pointIds) {
        this.pointIds = pointIds;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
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

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
