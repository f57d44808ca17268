/*
 * Holds one discount coupon entry and lets it cross Android component boundaries as a Parcelable.
 * The entry has an id, a name, a discount amount, a partner, use conditions, target members, a
 * period, a status, a pin, a view type and a checked flag. writeToParcel and the Parcel
 * constructor move these eleven fields in one fixed order, and CREATOR hands the Parcel
 * constructor to the framework. The no-argument constructor sets every string to "" and every
 * number to 0, so objects built that way have no null fields until a setter passes one.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DiscountCouponItemRecord implements Parcelable {
    private long couponId;              // mobile 쿠폰 리스트 아이디값
    private String couponName;          // 쿠폰 명
    private long price;                 // 할인 금액
    private String joinCompany;         // 제휴사
    private String useCondition;        // 이용 조건
    private String objectMember;        // 대상 회원
    private String period;              // 사용 기간
    private String couponStatus;
    private String pinNumber;           // 쿠폰 번호
    private int viewType;               // 뷰 타입

    /**
     * Defaults to false and is the only field stored in the parcel as a single byte.
     */
    private boolean isChecked;

    /**
     * The framework looks up this static field by the exact name CREATOR to rebuild instances, and
     * newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<DiscountCouponItemRecord> CREATOR = new
            Parcelable.Creator<DiscountCouponItemRecord>() {
                @Override
                public DiscountCouponItemRecord createFromParcel(Parcel source) {
                    return new DiscountCouponItemRecord(source);
                }

                @Override
                public DiscountCouponItemRecord[] newArray(int size) {
                    return new DiscountCouponItemRecord[size];
                }
            };

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side alone
     * shifts every later value. For example, swapping the two longs would load price into
     * couponId.
     */
    protected DiscountCouponItemRecord(Parcel in) {
        couponId = in.readLong();
        couponName = in.readString();
        price = in.readLong();
        joinCompany = in.readString();
        useCondition = in.readString();
        objectMember = in.readString();
        period = in.readString();
        couponStatus = in.readString();
        pinNumber = in.readString();
        viewType = in.readInt();
        // Any nonzero byte counts as true; writeToParcel only ever writes 1 or 0.
        isChecked = in.readByte() != 0;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getJoinCompany() {
        return joinCompany;
    }

    public void setJoinCompany(String joinCompany) {
        this.joinCompany = joinCompany;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public void setObjectMember(String objectMember) {
        this.objectMember = objectMember;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public String getPinNumber() {
        return pinNumber;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Uses "" rather than null for every string, so getters on a freshly built record return empty
     * text, not null.
     */
    public DiscountCouponItemRecord() {
        couponId = 0;
        couponName = "";
        price = 0;
        joinCompany = "";
        useCondition = "";
        objectMember = "";
        period = "";
        couponStatus = "";
        pinNumber = "";
        viewType = 0;
        isChecked = false;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeLong(couponId);
        parcel.writeString(couponName);
        parcel.writeLong(price);
        parcel.writeString(joinCompany);
        parcel.writeString(useCondition);
        parcel.writeString(objectMember);
        parcel.writeString(period);
        parcel.writeString(couponStatus);
        parcel.writeString(pinNumber);
        parcel.writeInt(viewType);
        // Booleans are written as a byte, true as 1 and false as 0, to match the readByte check in
        // the Parcel constructor.
        parcel.writeByte((byte) (isChecked ? 1 : 0));
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
