/*
 * Carries one transfer purchase between screens as a Parcelable: the buyer, the product with its
 * point and count figures, deposit account details, a status string and a view type. writeToParcel
 * and the protected Parcel constructor handle fifteen fields in one fixed order, and CREATOR
 * rebuilds instances through that constructor. isReady and isComplete test status against fixed
 * uppercase strings, and convertComplete uses them to turn status into a Korean label.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An account-transfer purchase (virtual account) and its deposit status, passed as a Parcelable.
 */
public class TransferItem implements Parcelable {
    private long userId;
    private String userName = "";
    private long transferId;
    private String createDate = "";
    private String productType = "";
    private String productName = "";
    /**
     * productPoint, productUnit, count and totalPrice are all longs, and no method here multiplies
     * them or checks them against one another.
     */
    private long productPoint;
    private long productUnit;
    private long count;
    private long totalPrice;
    /**
     * isReady and isComplete match this against "READY" and "COMPLETE"; convertComplete treats any
     * other value as cancelled.
     */
    private String status = "";
    private String bankName = "";
    /**
     * Used as spelled. It travels in the parcel as a string, like bankName.
     */
    private String vaccout = "";
    /**
     * A String here, unlike the long orderId of OrderItemRecord.
     */
    private String orderId = "";
    /**
     * Parcelled last as an int, and stays 0 unless setViewType assigns it.
     */
    private int viewType;

    public TransferItem() {
    }

    /**
     * Reads long, String, long, three Strings, four longs, four Strings and an int, exactly as
     * writeToParcel writes them. One mismatch shifts every later field.
     */
    protected TransferItem(Parcel in) {
        userId = in.readLong();
        userName = in.readString();
        transferId = in.readLong();
        createDate = in.readString();
        productType = in.readString();
        productName = in.readString();
        productPoint = in.readLong();
        productUnit = in.readLong();
        count = in.readLong();
        totalPrice = in.readLong();
        status = in.readString();
        bankName = in.readString();
        vaccout = in.readString();
        orderId = in.readString();
        viewType = in.readInt();
    }

    public static final Creator<TransferItem> CREATOR = new Creator<TransferItem>() {
        @Override
        public TransferItem createFromParcel(Parcel in) {
            return new TransferItem(in);
        }

        @Override
        public TransferItem[] newArray(int size) {
            return new TransferItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor, so change both together.
        dest.writeLong(userId);
        dest.writeString(userName);
        dest.writeLong(transferId);
        dest.writeString(createDate);
        dest.writeString(productType);
        dest.writeString(productName);
        dest.writeLong(productPoint);
        dest.writeLong(productUnit);
        dest.writeLong(count);
        dest.writeLong(totalPrice);
        dest.writeString(status);
        dest.writeString(bankName);
        dest.writeString(vaccout);
        dest.writeString(orderId);
        dest.writeInt(viewType);
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getTransferId() {
        return transferId;
    }

    public void setTransferId(long transferId) {
        this.transferId = transferId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getProductPoint() {
        return productPoint;
    }

    public void setProductPoint(long productPoint) {
        this.productPoint = productPoint;
    }

    public long getProductUnit() {
        return productUnit;
    }

    public void setProductUnit(long productUnit) {
        this.productUnit = productUnit;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(long totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getVaccout() {
        return vaccout;
    }

    public void setVaccout(String vaccout) {
        this.vaccout = vaccout;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isReady() {
        // Constant-first equals, so a null status returns false instead of throwing.
        return "READY".equals(status);
    }

    public boolean isComplete() {
        // The test is case-sensitive, so "complete" does not count.
        return "COMPLETE".equals(status);
    }

    /**
     * Status "COMPLETE" gives "입금완료" and "READY" gives "입금대기". Everything else, including "", null
     * or a lowercase "ready", falls through to "취소".
     */
    public String convertComplete() {
        if (isComplete()) {
            return "입금완료";
        } else if (isReady()) {
            return "입금대기";
        }
        return "취소";
    }
}
