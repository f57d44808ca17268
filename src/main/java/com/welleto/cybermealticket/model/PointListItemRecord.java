/*
 * Holds one row of a point list: a user's point balances, a charging policy with its limits,
 * allowed days and meal window, optional linked user, point and gift records, and row state such
 * as view type and check flags. Instances are filled through setters or rebuilt from an Android
 * Parcel. The Parcel constructor reads fields in exactly the order writeToParcel writes them, so
 * the two must always change together. The get...Str and getConvert... methods turn raw fields
 * into display text, using a dash for missing data and fixed Korean labels for zero limits and
 * weekdays.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.util.AppUtil;

public class PointListItemRecord implements Parcelable {
    private UserInfoRecord userInfo;
    private long point;
    private long availablePoint;
    private long totalOlivePoint;
    private PointItemRecord pointItem;
    private OliveGiftRecord oliveGiftItem;
    private boolean isCheckDisable;
    private String couponCode;
    private long couponPoint;
    /**
     * Row layout selector: 0 from the no-argument constructor, otherwise the value the caller
     * passes; it is carried through the Parcel like any other field.
     */
    private int viewType;
    private boolean isUnlimitedCumulativePolicy;

    private String pointId;
    private String policyGroupName;
    private String policyGroupId;
    private long chargePoint;
    private String policyId;
    private String policyName;
    private long remainPoint;
    private String startDate;
    private String endDate;
    private String pointType;
    /**
     * Per-use cap; 0 is shown by getOnePointStr as a no-limit label rather than as a number, and
     * oneDayPoint below follows the same rule for the daily cap.
     */
    private long onePoint;
    private long oneDayPoint;
    private long ticketPoint;
    private String availableYn;
    private long counter;
    /**
     * Separate from isChecked below: setChecked and isChecked() read and write only isChecked,
     * while this field is set only by the Parcel constructor and written back by writeToParcel.
     */
    private boolean checked;
    /**
     * 0 is shown by getChargeLimitStr as an unlimited label, and chargeType supplies the period
     * suffix through getChargeTypeStr.
     */
    private long chargeLimit;
    private String chargeType;
    private long availableCumulativePoint;
    /**
     * Day flags are compared with the exact string "Y" by getConvertUseWeek; any other value,
     * including "N" or lowercase "y", counts as not allowed.
     */
    private String useMondayYn;
    private String useTuesdayYn;
    private String useWednesdayYn;
    private String useThursdayYn;
    private String useFridayYn;
    private String useSaturdayYn;
    private String useSundayYn;
    private String useHolidayYn;
    private String mealCode;
    /**
     * Meal window times are joined as they are by getConvertMealTime, with no parsing or
     * validation.
     */
    private String mealStartTimeString;
    private String mealEndTimeString;
    private String giftName;
    private String createDate;

    /**
     * payType, isEdit and isChecked get their defaults only from these initializers, which run
     * before any constructor body; the Parcel constructor then overwrites them with the stored
     * values.
     */
    private int payType = 1;

    private boolean isEdit = true;
    private boolean isChecked = false;

    /**
     * Sets the coupon, charge and cumulative fields to empty or zero so the display helpers start
     * from non-null values; getChargeTypeStr, for example, calls equals on chargeType and needs it
     * non-null.
     */
    public PointListItemRecord(){
        couponCode = "";
        couponPoint = 0;
        isCheckDisable = false;
        isUnlimitedCumulativePolicy = false;
        chargeLimit = 0;
        chargeType = "";
        availableCumulativePoint = 0;
        viewType = 0;
    }

    /**
     * Same defaults as the no-argument constructor, but the caller picks the view type, which
     * getViewType later returns.
     */
    public PointListItemRecord(int viewType) {
        this.couponCode = "";
        couponPoint = 0;
        isCheckDisable = false;
        isUnlimitedCumulativePolicy = false;
        chargeLimit = 0;
        chargeType = "";
        availableCumulativePoint = 0;
        this.viewType = viewType;
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them; Parcel data carries no field
     * names, so adding, removing or reordering a field on one side only shifts every later read
     * onto the wrong value. Nested records use their own class loaders. A string written as null
     * reads back as null, so chargeType or couponCode can be null here, unlike after the public
     * constructors.
     */
    protected PointListItemRecord(Parcel in) {
        userInfo = in.readParcelable(UserInfoRecord.class.getClassLoader());
        point = in.readLong();
        availablePoint = in.readLong();
        totalOlivePoint = in.readLong();
        payType = in.readInt();
        pointItem = in.readParcelable(PointItemRecord.class.getClassLoader());
        oliveGiftItem = in.readParcelable(OliveGiftRecord.class.getClassLoader());
        // Booleans travel as one byte each, and any nonzero byte reads back as true.
        isEdit = in.readByte() != 0;
        isChecked = in.readByte() != 0;
        couponCode = in.readString();
        couponPoint = in.readLong();
        isCheckDisable = in.readByte() != 0;
        isUnlimitedCumulativePolicy = in.readByte() != 0;
        pointId = in.readString();
        policyGroupName = in.readString();
        policyGroupId = in.readString();
        chargePoint = in.readLong();
        policyId = in.readString();
        policyName = in.readString();
        remainPoint = in.readLong();
        startDate = in.readString();
        endDate = in.readString();
        pointType = in.readString();
        onePoint = in.readLong();
        oneDayPoint = in.readLong();
        ticketPoint = in.readLong();
        availableYn = in.readString();
        counter = in.readLong();
        checked = in.readByte() != 0;
        chargeLimit = in.readLong();
        chargeType = in.readString();
        availableCumulativePoint = in.readLong();
        useMondayYn = in.readString();
        useTuesdayYn = in.readString();
        useWednesdayYn = in.readString();
        useThursdayYn = in.readString();
        useFridayYn = in.readString();
        useSaturdayYn = in.readString();
        useSundayYn = in.readString();
        useHolidayYn = in.readString();
        mealCode = in.readString();
        mealStartTimeString = in.readString();
        mealEndTimeString = in.readString();
        giftName = in.readString();
        viewType = in.readInt();
        createDate = in.readString();
    }

    /**
     * Parcelable requires this: createFromParcel rebuilds one item through the Parcel constructor,
     * and newArray sizes typed arrays when a list of items is unparcelled.
     */
    public static final Creator<PointListItemRecord> CREATOR = new Creator<PointListItemRecord>() {
        @Override
        public PointListItemRecord createFromParcel(Parcel in) {
            return new PointListItemRecord(in);
        }

        @Override
        public PointListItemRecord[] newArray(int size) {
            return new PointListItemRecord[size];
        }
    };

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public PointItemRecord getPointItem() {
        return pointItem;
    }

    public void setPointItem(PointItemRecord pointItem) {
        this.pointItem = pointItem;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Sets isChecked only; the separate checked field is left unchanged.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public OliveGiftRecord getOliveGiftItem() {
        return oliveGiftItem;
    }

    public void setOliveGiftItem(OliveGiftRecord oliveGiftItem) {
        this.oliveGiftItem = oliveGiftItem;
    }

    public long getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(long availablePoint) {
        this.availablePoint = availablePoint;
    }

    public long getTotalOlivePoint() {
        return totalOlivePoint;
    }

    public void setTotalOlivePoint(long totalOlivePoint) {
        this.totalOlivePoint = totalOlivePoint;
    }

    public boolean isCheckDisable() {
        return isCheckDisable;
    }

    public void setCheckDisable(boolean checkDisable) {
        isCheckDisable = checkDisable;
    }

    public void setUnlimitedCumulativePolicy(boolean unlimitedCumulativePolicy) {
        isUnlimitedCumulativePolicy = unlimitedCumulativePolicy;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }

    public void setPolicyGroupName(String policyGroupName) {
        this.policyGroupName = policyGroupName;
    }

    public void setPolicyGroupId(String policyGroupId) {
        this.policyGroupId = policyGroupId;
    }

    public long getChargePoint() {
        return chargePoint;
    }

    public void setChargePoint(long chargePoint) {
        this.chargePoint = chargePoint;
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

    public long getRemainPoint() {
        return remainPoint;
    }

    public void setRemainPoint(long remainPoint) {
        this.remainPoint = remainPoint;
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

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public void setOnePoint(long onePoint) {
        this.onePoint = onePoint;
    }

    public void setOneDayPoint(long oneDayPoint) {
        this.oneDayPoint = oneDayPoint;
    }

    public void setTicketPoint(long ticketPoint) {
        this.ticketPoint = ticketPoint;
    }

    public String getAvailableYn() {
        return availableYn;
    }

    public void setAvailableYn(String availableYn) {
        this.availableYn = availableYn;
    }

    public long getCounter() {
        return counter;
    }

    public void setCounter(long counter) {
        this.counter = counter;
    }

    public long getChargeLimit() {
        return chargeLimit;
    }

    public void setChargeLimit(long chargeLimit) {
        this.chargeLimit = chargeLimit;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public long getAvailableCumulativePoint() {
        return availableCumulativePoint;
    }

    public void setAvailableCumulativePoint(long availableCumulativePoint) {
        this.availableCumulativePoint = availableCumulativePoint;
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
     * Returns the end date alone, not a start-to-end range: an endDate of "X" returns "X", while a
     * null or empty end date returns "-". startDate plays no part.
     */
    public String getConvertPeriodDate() {
        String periodDate = "-";

        String expiredDate = getEndDate();
        if(expiredDate != null && !expiredDate.isEmpty()){
            return expiredDate;
        }else{
            return periodDate;
        }
    }

    /**
     * A limit of 0 means no per-use cap and returns a fixed no-limit label; any other value, e.g.
     * 5000, is passed as the string "5000" to AppUtil.getConvertNumberFormat.
     */
    public String getOnePointStr() {
        if(onePoint == 0){
            return"제한없음";
        }else {
            return AppUtil.getConvertNumberFormat(String.valueOf(onePoint));
        }
    }

    /**
     * Same rule as getOnePointStr, applied to the daily cap: 0 gives the no-limit label, anything
     * else is formatted from its decimal string.
     */
    public String getOneDayPointStr() {
        if(oneDayPoint == 0){
            return"제한없음";
        }else {
            return AppUtil.getConvertNumberFormat(String.valueOf(oneDayPoint));
        }
    }

    /**
     * Joins the allowed days in fixed order, Monday through Sunday and then holidays, separated by
     * ", ". For example, Monday, Wednesday and holiday flags set to "Y" give "월, 수, 공휴일", and no
     * "Y" flags give "-". A null flag throws inside the try, so the catch returns "-" even if
     * earlier days had matched.
     */
    public String getConvertUseWeek() {
        String convertStr = "-";

        try {
            String weekStr = "";
            // Monday comes first, so it never needs a separator; each later day adds ", " only
            // when weekStr already holds a day.
            if (useMondayYn.equals("Y")) {
                weekStr = "월";
            }
            if (useTuesdayYn.equals("Y")) {
                weekStr = weekStr.isEmpty() ? "화" : weekStr + ", 화";
            }
            if (useWednesdayYn.equals("Y")) {
                weekStr = weekStr.isEmpty() ? "수" : weekStr + ", 수";
            }
            if (useThursdayYn.equals("Y")) {
                weekStr = weekStr.isEmpty() ? "목" : weekStr + ", 목";
            }
            if (useFridayYn.equals("Y")) {
                weekStr = weekStr.isEmpty() ? "금" : weekStr + ", 금";
            }
            if (useSaturdayYn.equals("Y")) {
                weekStr = weekStr.isEmpty() ? "토" : weekStr + ", 토";
            }
            if (useSundayYn.equals("Y")) {
                weekStr = weekStr.isEmpty() ? "일" : weekStr + ", 일";
            }
            if (useHolidayYn.equals("Y")) {
                weekStr = weekStr.isEmpty() ? "공휴일" : weekStr + ", 공휴일";
            }

            // An empty weekStr means no day matched, so convertStr keeps its "-" default.
            if(!weekStr.isEmpty()){
                convertStr = weekStr;
            }
        }catch (Exception ignored){}

        return convertStr;
    }

    /**
     * Joins start and end with " - ", e.g. "11:30" and "13:00" give "11:30 - 13:00". Only when
     * both times are empty does it return "-"; a null start time throws at isEmpty and the catch
     * leaves "-".
     */
    public String getConvertMealTime() {
        String convertStr = "-";

        try {
            String startTime = getMealStartTimeString();
            String endTime = getMealEndTimeString();

            // && stops at the first test, so when the start time is non-empty the end time is not
            // checked before the strings are joined.
            if (startTime.isEmpty() && endTime.isEmpty()) {
                convertStr = "-";
            } else {
                convertStr = startTime + " - " + endTime;
            }
        }catch (Exception ignored){}

        return convertStr;
    }

    /**
     * A limit of 0 means unlimited and returns a fixed unlimited label; any other limit goes
     * through the same AppUtil formatting as the point caps.
     */
    public String getChargeLimitStr() {
        if(chargeLimit == 0){
            return"무제한";
        }else {
            return AppUtil.getConvertNumberFormat(String.valueOf(chargeLimit));
        }
    }

    /**
     * Builds the period suffix for the charge limit: "DAY" gives "/일", "MONTH" gives "/월", and any
     * other value gives an empty string. Because equals is called on chargeType, the field must be
     * non-null; both public constructors set it to "".
     */
    public String getChargeTypeStr() {
        String resultStr = "";
        if(chargeType.equals("DAY")){
            resultStr = "/일";
        } else if(chargeType.equals("MONTH")){
            resultStr = "/월";
        }

        return resultStr;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    /**
     * Formats remainPoint by passing its decimal string, e.g. "12000" for 12000, to
     * AppUtil.getConvertNumberFormat; unlike the limit helpers, it has no special case for 0.
     */
    public String getRemainPointNumberFormat() {
        return AppUtil.getConvertNumberFormat(String.valueOf(remainPoint));
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns 0 because no file descriptors are written, so the parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userInfo, flags);
        dest.writeLong(point);
        dest.writeLong(availablePoint);
        dest.writeLong(totalOlivePoint);
        dest.writeInt(payType);
        dest.writeParcelable(pointItem, flags);
        dest.writeParcelable(oliveGiftItem, flags);
        dest.writeByte((byte) (isEdit ? 1 : 0));
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(couponCode);
        dest.writeLong(couponPoint);
        dest.writeByte((byte) (isCheckDisable ? 1 : 0));
        dest.writeByte((byte) (isUnlimitedCumulativePolicy ? 1 : 0));
        dest.writeString(pointId);
        dest.writeString(policyGroupName);
        dest.writeString(policyGroupId);
        dest.writeLong(chargePoint);
        dest.writeString(policyId);
        dest.writeString(policyName);
        dest.writeLong(remainPoint);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(pointType);
        dest.writeLong(onePoint);
        dest.writeLong(oneDayPoint);
        dest.writeLong(ticketPoint);
        dest.writeString(availableYn);
        dest.writeLong(counter);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeLong(chargeLimit);
        dest.writeString(chargeType);
        dest.writeLong(availableCumulativePoint);
        dest.writeString(useMondayYn);
        dest.writeString(useTuesdayYn);
        dest.writeString(useWednesdayYn);
        dest.writeString(useThursdayYn);
        dest.writeString(useFridayYn);
        dest.writeString(useSaturdayYn);
        dest.writeString(useSundayYn);
        dest.writeString(useHolidayYn);
        dest.writeString(mealCode);
        dest.writeString(mealStartTimeString);
        dest.writeString(mealEndTimeString);
        dest.writeString(giftName);
        // viewType is written after giftName rather than next to the other view fields, so its
        // read in the Parcel constructor must stay at that same position.
        dest.writeInt(viewType);
        dest.writeString(createDate);
    }
}
