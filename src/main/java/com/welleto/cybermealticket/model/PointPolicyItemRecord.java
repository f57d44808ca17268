/*
 * Holds one point policy entry as a Parcelable model: the raw values come in through setters,
 * alongside view-state fields such as emptyItem, viewType and the request texts. The Parcel
 * constructor and writeToParcel move every field in one fixed order, so an instance can be rebuilt
 * from a Parcel intact. The getConvert... and ...Number methods turn the raw limits, weekday
 * flags, meal times and expiration settings into Korean display labels. A zero limit is shown as
 * the no-limit label, and numeric formatting is delegated to AppUtil.getConvertNumberFormat.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.util.AppUtil;

public class PointPolicyItemRecord implements Parcelable {
    private String policyId;
    private String policyName;
    private String policyGroupId;
    private String policyGroupName;
    /**
     * limitOncePoint, limitDayPoint and chargeLimit use 0 to mean no limit in their ...Number
     * getters; any other value, negative included, is formatted as a number.
     */
    private long limitOncePoint;
    private long limitDayPoint;
    private long ticketPoint;
    private long chargeLimit;
    private long chargeUnit;
    private long currentChargePoint;
    /**
     * Flag strings in this class are compared against "Y", so any other value, including "",
     * counts as no. A null makes the comparing method throw unless that method catches the
     * exception.
     */
    private String autoApproveYn;
    private String pointType;
    private String status;
    private long availablePoint;
    private String createDate;
    private String availableYn;
    private int position;
    private long totalPoint;
    private String departName;

    /**
     * The fields below are written to and read from the Parcel as well, so the placeholder flag,
     * view type and request texts survive a round trip.
     */
    private boolean emptyItem;
    private int viewType;
    private long requestPoint;
    private String requestMsg;
    private String requestFailMsg;
    private String requestDateStr;
    private String chargeType;
    private String useMondayYn;
    private String useTuesdayYn;
    private String useWednesdayYn;
    private String useThursdayYn;
    private String useFridayYn;
    private String useSaturdayYn;
    private String useSundayYn;
    private String useHolidayYn;
    private String mealCode;
    private String expirationType;
    private String mealStartTimeString;
    private String mealEndTimeString;
    private String expirationTypeKrName;
    private int expirationDays;

    /**
     * chargePoint is a String, unlike the other point amounts, so it travels through writeString
     * and readString rather than the long methods.
     */
    private String chargePoint;

    private long remainPoint;

    private long cardRefundUnit;

    private double cardRefundFees;

    private long payAmount;

    /**
     * The explicit zeroes equal Java's defaults for these fields; every field not listed here
     * stays null, 0 or false until a setter or the Parcel constructor fills it.
     */
    public PointPolicyItemRecord() {
        emptyItem = false;
        remainPoint = 0;
        cardRefundUnit = 0;
        cardRefundFees = 0d;
        payAmount = 0;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them, because the Parcel stores no
     * names. A field added, removed or moved in one method but not the other shifts every later
     * value, for example a long read where a String was written.
     */
    protected PointPolicyItemRecord(Parcel in) {
        policyId = in.readString();
        policyName = in.readString();
        policyGroupId = in.readString();
        policyGroupName = in.readString();
        limitOncePoint = in.readLong();
        limitDayPoint = in.readLong();
        ticketPoint = in.readLong();
        chargeLimit = in.readLong();
        chargeUnit = in.readLong();
        currentChargePoint = in.readLong();
        autoApproveYn = in.readString();
        pointType = in.readString();
        status = in.readString();
        availablePoint = in.readLong();
        createDate = in.readString();
        availableYn = in.readString();
        position = in.readInt();
        totalPoint = in.readLong();
        departName = in.readString();

        // The boolean travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        emptyItem = in.readByte() != 0;
        viewType = in.readInt();
        requestPoint = in.readLong();
        // requestDateStr comes before requestMsg here and in writeToParcel; the two lists must
        // keep this pairing.
        requestDateStr = in.readString();
        requestMsg = in.readString();
        requestFailMsg = in.readString();
        chargeType = in.readString();
        useMondayYn = in.readString();
        useTuesdayYn = in.readString();
        useWednesdayYn = in.readString();
        useThursdayYn = in.readString();
        useFridayYn = in.readString();
        useSaturdayYn = in.readString();
        useSundayYn = in.readString();
        useHolidayYn = in.readString();
        mealCode = in.readString();
        expirationType = in.readString();
        mealStartTimeString = in.readString();
        mealEndTimeString = in.readString();
        expirationTypeKrName = in.readString();
        expirationDays = in.readInt();
        chargePoint = in.readString();
        remainPoint = in.readLong();
        cardRefundUnit = in.readLong();
        cardRefundFees = in.readDouble();
        payAmount = in.readLong();

    }

    /**
     * The Parcel framework uses this to rebuild instances and typed arrays; newArray only
     * allocates the array, leaving every slot null.
     */
    public static final Creator<PointPolicyItemRecord> CREATOR = new Creator<PointPolicyItemRecord>() {
        @Override
        public PointPolicyItemRecord createFromParcel(Parcel in) {
            return new PointPolicyItemRecord(in);
        }

        @Override
        public PointPolicyItemRecord[] newArray(int size) {
            return new PointPolicyItemRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract with the Parcel constructor; when editing, keep both
        // lists aligned entry by entry.
        dest.writeString(policyId);
        dest.writeString(policyName);
        dest.writeString(policyGroupId);
        dest.writeString(policyGroupName);
        dest.writeLong(limitOncePoint);
        dest.writeLong(limitDayPoint);
        dest.writeLong(ticketPoint);
        dest.writeLong(chargeLimit);
        dest.writeLong(chargeUnit);
        dest.writeLong(currentChargePoint);
        dest.writeString(autoApproveYn);
        dest.writeString(pointType);
        dest.writeString(status);
        dest.writeLong(availablePoint);
        dest.writeString(createDate);
        dest.writeString(availableYn);
        dest.writeInt(position);
        dest.writeLong(totalPoint);
        dest.writeString(departName);

        dest.writeByte((byte) (emptyItem ? 1 : 0));
        dest.writeInt(viewType);
        dest.writeLong(requestPoint);
        dest.writeString(requestDateStr);
        dest.writeString(requestMsg);
        dest.writeString(requestFailMsg);
        dest.writeString(chargeType);
        dest.writeString(useMondayYn);
        dest.writeString(useTuesdayYn);
        dest.writeString(useWednesdayYn);
        dest.writeString(useThursdayYn);
        dest.writeString(useFridayYn);
        dest.writeString(useSaturdayYn);
        dest.writeString(useSundayYn);
        dest.writeString(useHolidayYn);
        dest.writeString(mealCode);
        dest.writeString(expirationType);
        dest.writeString(mealStartTimeString);
        dest.writeString(mealEndTimeString);
        dest.writeString(expirationTypeKrName);
        dest.writeInt(expirationDays);
        dest.writeString(chargePoint);
        dest.writeLong(remainPoint);
        dest.writeLong(cardRefundUnit);
        dest.writeDouble(cardRefundFees);
        dest.writeLong(payAmount);
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public void setPolicyGroupId(String policyGroupId) {
        this.policyGroupId = policyGroupId;
    }

    public void setPolicyGroupName(String policyGroupName) {
        this.policyGroupName = policyGroupName;
    }

    public String getLimitOncePointNumber() {
        // Example: limitOncePoint 0 yields the no-limit label "제한없음", while 5000 yields AppUtil's
        // formatting of the string "5000".
        if(limitOncePoint == 0) {
            return "제한없음";
        } else {
            return AppUtil.getConvertNumberFormat(String.valueOf(limitOncePoint));
        }
    }

    public void setLimitOncePoint(long limitOncePoint) {
        this.limitOncePoint = limitOncePoint;
    }

    public String getLimitDayPointNumber() {
        if(limitDayPoint == 0) {
            return "제한없음";
        } else {
            return AppUtil.getConvertNumberFormat(String.valueOf(limitDayPoint));
        }
    }

    public void setLimitDayPoint(long limitDayPoint) {
        this.limitDayPoint = limitDayPoint;
    }

    public void setTicketPoint(long ticketPoint) {
        this.ticketPoint = ticketPoint;
    }

    /**
     * Applies the same zero-means-no-limit rule as the per-use and per-day getters.
     */
    public String getChargeLimitNumber() {
        if(chargeLimit == 0) {
            return "제한없음";
        } else {
            return AppUtil.getConvertNumberFormat(String.valueOf(chargeLimit));
        }
    }

    public void setChargeLimit(long chargeLimit) {
        this.chargeLimit = chargeLimit;
    }

    public long getChargeUnit () {
        return chargeUnit;
    }

    /**
     * Unlike the limit getters, 0 is not special here and is formatted like any other value.
     */
    public String getChargeUnitNumber() {
        return AppUtil.getConvertNumberFormat(String.valueOf(chargeUnit));
    }

    public void setChargeUnit(long chargeUnit) {
        this.chargeUnit = chargeUnit;
    }

    public void setCurrentChargePoint(long currentChargePoint) {
        this.currentChargePoint = currentChargePoint;
    }

    public String getAutoApproveYn() {
        return autoApproveYn;
    }

    public String getAutoApproveStr() {
        // Requires autoApproveYn to be non-null. "Y" gives the approval-not-required label, and
        // every other value gives the approval-required label.
        return autoApproveYn.equals("Y") ? "승인불필요" : "승인필요";
    }

    /**
     * This is the boolean counterpart of getAutoApproveStr, with the same "Y" test and the same
     * throw on null.
     */
    public boolean isAutoApprove() {
        return autoApproveYn.equals("Y");
    }

    public void setAutoApproveYn(String autoApproveYn) {
        this.autoApproveYn = autoApproveYn;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(long totalPoint) {
        this.totalPoint = totalPoint;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        this.departName = departName;
    }

    public long getRequestPoint() {
        return requestPoint;
    }

    public void setRequestPoint(long requestPoint) {
        this.requestPoint = requestPoint;
    }

    public boolean isEmptyItem() {
        return emptyItem;
    }

    public void setEmptyItem(boolean emptyItem) {
        this.emptyItem = emptyItem;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getRequestMsg() {
        return requestMsg;
    }

    public void setRequestMsg(String requestMsg) {
        this.requestMsg = requestMsg;
    }

    public String getRequestFailMsg() {
        return requestFailMsg;
    }

    public void setRequestFailMsg(String requestFailMsg) {
        this.requestFailMsg = requestFailMsg;
    }

    public String getRequestDateStr() {
        return requestDateStr;
    }

    public void setRequestDateStr(String requestDateStr) {
        this.requestDateStr = requestDateStr;
    }

    public String getChargeType() {
        return chargeType;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setUseMondayYn(String useMondayYn) {
        this.useMondayYn = useMondayYn;
    }

    public void setUseTuesdayYn(String useTuesdayYn) {
        this.useTuesdayYn = useTuesdayYn;
    }

    public void setUseWednesdayYn(String useWednesdayYn) {
        this.useWednesdayYn = useWednesdayYn;
    }

    public void setUseThursdayYn(String useThursdayYn) {
        this.useThursdayYn = useThursdayYn;
    }

    public void setUseFridayYn(String useFridayYn) {
        this.useFridayYn = useFridayYn;
    }

    public void setUseSaturdayYn(String useSaturdayYn) {
        this.useSaturdayYn = useSaturdayYn;
    }

    public void setUseSundayYn(String useSundayYn) {
        this.useSundayYn = useSundayYn;
    }

    public void setUseHolidayYn(String useHolidayYn) {
        this.useHolidayYn = useHolidayYn;
    }

    public String getMealCode() {
        return mealCode;
    }

    public void setMealCode(String mealCode) {
        this.mealCode = mealCode;
    }

    public void setExpirationType(String expirationType) {
        this.expirationType = expirationType;
    }

    public String getMealStartTimeString() {
        return mealStartTimeString;
    }

    public void setMealStartTimeString(String mealStartTimeString) {
        this.mealStartTimeString = mealStartTimeString;
    }

    public String getMealEndTimeString() {
        return mealEndTimeString;
    }

    public void setMealEndTimeString(String mealEndTimeString) {
        this.mealEndTimeString = mealEndTimeString;
    }

    /**
     * For expirationType "INPUT_DAYS", the label is built from expirationDays, so 30 gives
     * "충전일~30일". Any other type returns the stored expirationTypeKrName unchanged, which may be
     * null. A null expirationType throws.
     */
    public String getConvertExpirationTypeKrName() {
        if(expirationType.equals("INPUT_DAYS")) {
            return "충전일~"+expirationDays+"일";
        } else {
            return expirationTypeKrName;
        }
    }

    public void setExpirationTypeKrName(String expirationTypeKrName) {
        this.expirationTypeKrName = expirationTypeKrName;
    }

    public void setExpirationDays(int expirationDays) {
        this.expirationDays = expirationDays;
    }

    /**
     * Combines the per-use and per-day labels. Example: limitOncePoint 0 and limitDayPoint 10000
     * give "1회 제한없음 / 1일 " followed by the formatted 10000.
     */
    public String getConvertUseLimit() {
        String dayLimit = this.getLimitDayPointNumber();
        String onceLimit = this.getLimitOncePointNumber();
        return "1회 " + onceLimit + " / " + "1일 "+ dayLimit;
    }

    public String getConvertChargeLimit() {
        String chargeUnitStr = "";
        String chargeType = this.getChargeType();
        // Only "DAY" and "MONTH" get a period prefix; any other chargeType leaves the prefix
        // empty, so the result starts with a space. A null chargeType throws, since nothing here
        // catches it.
        if(chargeType.equals("DAY")) {
            chargeUnitStr = "일";
        } else if(chargeType.equals("MONTH")){
            chargeUnitStr = "월";
        }

        return  chargeUnitStr + " " + getChargeLimitNumber();
    }

    /**
     * Joins the enabled days in fixed Monday-to-Sunday order, then holidays. Example: Monday and
     * Wednesday "Y" with the rest "N" give "월, 수", and no "Y" at all gives "-". A null flag throws
     * inside the try, so the whole result becomes "-" even if earlier days matched. The local
     * chargeUnit shadows the field of that name; the field is not read or changed.
     */
    public String getConvertUseWeek() {
        String convertStr = "";
        try {
            String chargeUnit = "";

            if(useMondayYn.equals("Y")) {
                chargeUnit = "월";
            }

            // The first enabled day is written bare and each later one with a leading ", ", so the
            // result never starts with a separator.
            if(useTuesdayYn.equals("Y")) {
                chargeUnit = chargeUnit.isEmpty() ? "화" : chargeUnit.concat(", 화");
            }

            if(useWednesdayYn.equals("Y")) {
                chargeUnit = chargeUnit.isEmpty() ? "수" : chargeUnit + ", 수";
            }

            if(useThursdayYn.equals("Y")) {
                chargeUnit = chargeUnit.isEmpty() ? "목" : chargeUnit + ", 목";
            }

            if(useFridayYn.equals("Y")) {
                chargeUnit = chargeUnit.isEmpty() ? "금" : chargeUnit + ", 금";
            }

            if(useSaturdayYn.equals("Y")) {
                chargeUnit = chargeUnit.isEmpty() ? "토" : chargeUnit + ", 토";
            }

            if(useSundayYn.equals("Y")) {
                chargeUnit = chargeUnit.isEmpty() ? "일" : chargeUnit + ", 일";
            }

            if(useHolidayYn.equals("Y")) {
                chargeUnit = chargeUnit.isEmpty() ? "공휴일" : chargeUnit + ", 공휴일";
            }

            convertStr = chargeUnit.isEmpty() ? "-" : chargeUnit;

        } catch (Exception ex) {
            convertStr = "-";
        }

        return convertStr;
    }

    public String getConvertMealTime() {
        String convertStr = "";

        try {
            String mealStartTimeStr = this.getMealStartTimeString();
            String mealEndTimeStr = this.getMealEndTimeString();

            // "-" appears only when both times are empty. If just one is empty, the times are
            // still joined, so start "11:30" and end "" give "11:30 - ". A null time throws and is
            // caught, which also gives "-".
            if(mealStartTimeStr.isEmpty() && mealEndTimeStr.isEmpty()) {
                convertStr = "-";
            } else {
                convertStr = mealStartTimeStr + " - " + mealEndTimeStr;
            }

        } catch (Exception ex) {
            convertStr = "-";
        }

        return convertStr;
    }

    public boolean isPointType() {
        // True only when pointType is exactly "POINT"; a null pointType throws.
        return pointType.equals("POINT");
    }

    public String getChargePoint() {
        return chargePoint;
    }

    public void setChargePoint(String chargePoint) {
        this.chargePoint = chargePoint;
    }

    public long getRemainPoint() {
        return remainPoint;
    }

    public void setRemainPoint(long remainPoint) {
        this.remainPoint = remainPoint;
    }

    public long getCardRefundUnit() {
        return cardRefundUnit;
    }

    public void setCardRefundUnit(long cardRefundUnit) {
        this.cardRefundUnit = cardRefundUnit;
    }

    /**
     * cardRefundFees is the only double field, so it travels through writeDouble and readDouble.
     */
    public double getCardRefundFees() {
        return cardRefundFees;
    }

    public void setCardRefundFees(double cardRefundFees) {
        this.cardRefundFees = cardRefundFees;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }
}
