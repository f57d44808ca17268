/*
 * Describes a gift coupon record, builds it from JSON with getMapper and moves it between
 * components as a Parcelable. The record holds dates, a memo, a name, a pin, a usage flag, a buyer
 * name, point dates, a code, ids and a price. getMapper reads each JSON key through BaseMapper and
 * stores it with the matching setter. writeToParcel writes the eleven strings and then couponId,
 * empId and price, and the Parcel constructor reads them back in that order. isUsed and
 * getCouponCode work their results out from the stored fields rather than returning a single
 * field.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.mapper.BaseMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftCouponItem implements Parcelable {
    private String createDate;          // 선물한 일자
    private String memo;                // 보낼 메세지
    private String couponName;          // 쿠폰 명   (무료 제조 음료 쿠폰)
    private String pinNumber;           // 구매번호 (배송가능한)
    private String startDate;           // 쿠폰 사용 가능 시작 일자
    private String endDate;             // 쿠폰 사용 가능 마지막 일자
    private String useYn;               // 쿠폰 사용 여부
    private String empName;             // 구매자 이름
    private String pointStartDate;      // 쿠폰 사용 시작 일자
    private String pointEndDate;        // 쿠폰 사용 마지막 일자
    private String couponCode;          // 쿠폰 코드
    private long couponId;              // 쿠폰 아이디
    private long empId;                 // 고객 아이디
    private long price;                 // 쿠폰 금액
    /**
     * getMapper does not set this field, so mapped items stay at 0 until setViewType is called.
     */
    private int viewType;               // 뷰 타입

    public GiftCouponItem() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eleven strings first and the three longs after them. The Parcel constructor must
     * keep this order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(createDate);
        parcel.writeString(memo);
        parcel.writeString(couponName);
        parcel.writeString(pinNumber);
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeString(useYn);
        parcel.writeString(empName);
        parcel.writeString(pointStartDate);
        parcel.writeString(pointEndDate);
        parcel.writeString(couponCode);
        parcel.writeLong(couponId);
        parcel.writeLong(empId);
        parcel.writeLong(price);
    }
    /**
     * Mirrors writeToParcel field for field. Inserting a read or write on one side alone would
     * shift every later value, for example loading empId into couponId.
     */
    protected GiftCouponItem(Parcel in) {
        createDate = in.readString();
        memo = in.readString();
        couponName = in.readString();
        pinNumber = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        useYn = in.readString();
        empName = in.readString();
        pointStartDate = in.readString();
        pointEndDate = in.readString();
        couponCode = in.readString();
        couponId = in.readLong();
        empId = in.readLong();
        price = in.readLong();
    }

    public static final Creator<GiftCouponItem> CREATOR = new Creator<GiftCouponItem>() {
        @Override
        public GiftCouponItem createFromParcel(Parcel source) {
            return new GiftCouponItem(source);
        }

        @Override
        public GiftCouponItem[] newArray(int size) {
            return new GiftCouponItem[size];
        }
    };

    /**
     * Returns the same static CREATOR instance that the field holds.
     */
    public static Parcelable.Creator<GiftCouponItem> getCREATOR() {
        return CREATOR;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getPinNumber() {
        return pinNumber;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setUseYn(String useYn) {
        this.useYn = useYn;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public void setPointStartDate(String pointStartDate) {
        this.pointStartDate = pointStartDate;
    }

    public void setPointEndDate(String pointEndDate) {
        this.pointEndDate = pointEndDate;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public long getEmpId() {
        return empId;
    }

    public void setEmpId(long empId) {
        this.empId = empId;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }


    /**
     * 해당 쿠폰의 사용 여부를 체크 합니다.
     * @return boolean
     */
    public boolean isUsed() {
        // Calling equals on the literal means a null useYn returns false instead of throwing. Only
        // the exact string "Y" counts, so "y" or "YES" return false.
        return "Y".equals(useYn);
    }

    /**
     * 선물 받은 쿠폰에 해당하는 쿠폰 코드(핀번호:쿠폰아이디:금액)를 가져옵니다.
     */
    public String getCouponCode() {
        // Joins pinNumber, couponId and price with colons. For example, pin "AB12", id 7 and price
        // 5000 give "AB12:7:5000". String concatenation turns a null pinNumber into the text
        // "null".
        String pin = pinNumber + ":" + couponId + ":" + price;
        return pin;
    }

    /**
     * Builds a fresh item and copies each JSON key of the same name through BaseMapper.getString
     * or BaseMapper.getLong. Any JSONException propagates to the caller, so a partly filled item
     * is never returned.
     */
    public static GiftCouponItem getMapper(JSONObject jsonObject) throws JSONException {
        GiftCouponItem giftCouponItem = new GiftCouponItem();
        giftCouponItem.setCreateDate(BaseMapper.getString(jsonObject, "createDate"));

        giftCouponItem.setMemo(BaseMapper.getString(jsonObject, "memo"));
        giftCouponItem.setCouponName(BaseMapper.getString(jsonObject, "couponName"));

        giftCouponItem.setPinNumber(BaseMapper.getString(jsonObject, "pinNumber"));
        giftCouponItem.setStartDate(BaseMapper.getString(jsonObject, "startDate"));
        giftCouponItem.setEndDate(BaseMapper.getString(jsonObject, "endDate"));
        giftCouponItem.setUseYn(BaseMapper.getString(jsonObject, "useYn"));
        giftCouponItem.setEmpName(BaseMapper.getString(jsonObject, "empName"));
        giftCouponItem.setPointStartDate(BaseMapper.getString(jsonObject, "pointStartDate"));
        giftCouponItem.setPointEndDate(BaseMapper.getString(jsonObject, "pointEndDate"));
        giftCouponItem.setCouponCode(BaseMapper.getString(jsonObject, "couponCode"));
        // The three numeric keys are read as longs. couponId and price are also the values
        // getCouponCode later joins into the code string.
        giftCouponItem.setCouponId(BaseMapper.getLong(jsonObject, "couponId"));
        giftCouponItem.setEmpId(BaseMapper.getLong(jsonObject, "empId"));
        giftCouponItem.setPrice(BaseMapper.getLong(jsonObject, "price"));

        return giftCouponItem;
    }
}
