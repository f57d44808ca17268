/*
 * Models one point policy record: identifiers, charged and remaining points, validity dates,
 * per-use and per-day limits, a charge limit and cycle, allowed weekdays, meal code and meal time
 * window, plus screen-only checked and view-type state. Instances are built empty and filled by
 * setters, or rebuilt from a Parcel by CREATOR in the same field order that writeToParcel uses.
 * The Str and getConvert methods turn raw values into display text. Zero limits become no-limit
 * labels, and numbers go through AppUtil.getConvertNumberFormat. Y/N day flags become a joined
 * weekday list, and blank times or dates become "-".
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.util.AppUtil;

public class PointItemRecord  implements Parcelable {

    private String pointId;
    private String policyGroupName;
    private String policyGroupId;
    private long chargePoint;
    private String policyId;
    private String policyName; // 포인트 정책명
    private long remainPoint; // 보유잔액
    private String startDate; // 유효기간: 시작일자
    private String endDate; // 유효기간: 종료일자
    private String pointType; // 정책 구분
    /**
     * Zero means no per-use cap; getOnePointStr shows a no-limit label for it instead of a number.
     */
    private long onePoint; // 1회 사용 최대 포인트 한도
    private long onedayPoint; // 1일 사용 최대 포인트 한도
    private long ticketPoint; //  1장 사용할때의 값
    private String availableYn; // 사용 가능 여부
    private long counter;
    private boolean checked;
    /**
     * 0 means unlimited. getChargeLimitStr and isNoLimit both test for exactly zero.
     */
    private long chargeLimit = 0; // 충전한도
    /**
     * Starts empty, so getChargeTypeStr returns no suffix on a fresh record instead of throwing.
     */
    private String chargeType = ""; // 충전주기
    private long availableCumulativePoint = 0; // 충전주기 내 누적포인트
    /**
     * getConvertUseWeek compares each of these eight day flags to "Y". They start null, so a
     * record that never had all eight set makes that method return "-".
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
    private String mealStartTimeString;
    private String mealEndTimeString;
    private int viewType = 0;
    private String createDate; // 생성 일자
    private String storeName; // 매장명

    public PointItemRecord(){}

    /**
     * Field order must match writeToParcel one for one. Inserting or moving a field on one side
     * only shifts every later read onto the wrong value.
     */
    protected PointItemRecord(Parcel in) {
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
        onedayPoint = in.readLong();
        ticketPoint = in.readLong();
        availableYn = in.readString();
        counter = in.readLong();
        // The boolean is carried as a single byte: 1 for true, 0 for false, and any non-zero value
        // reads back as true.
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
        viewType = in.readInt();
        createDate = in.readString();
        storeName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeLong(onedayPoint);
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
        dest.writeInt(viewType);
        dest.writeString(createDate);
        dest.writeString(storeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PointItemRecord> CREATOR = new Creator<PointItemRecord>() {
        @Override
        public PointItemRecord createFromParcel(Parcel in) {
            return new PointItemRecord(in);
        }

        @Override
        public PointItemRecord[] newArray(int size) {
            return new PointItemRecord[size];
        }
    };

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

    /**
     * Formats the decimal string of chargePoint; for example, 15000 is passed to
     * AppUtil.getConvertNumberFormat as "15000".
     */
    public String getChargePointNumberFormat() {
        return AppUtil.getConvertNumberFormat(String.valueOf(chargePoint));
    }

    public void setChargePoint(long chargePoint) {
        this.chargePoint = chargePoint;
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

    public String getRemainPointNumberFormat() {
        return AppUtil.getConvertNumberFormat(String.valueOf(remainPoint));
    }

    public void setRemainPoint(long remainPoint) {
        this.remainPoint = remainPoint;
    }

    public String getStartDate() {
        // Null and empty both come back as an empty string, so callers can test isEmpty on the
        // result without a null check.
        if (startDate == null || startDate.isEmpty()) {
            return "";
        }
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        if (endDate == null || endDate.isEmpty()) {
            return "";
        }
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

    public String getOnePointStr() {
        // A zero cap shows the label 제한없음. Any other value, for example 3000, is passed as "3000"
        // to AppUtil.getConvertNumberFormat.
        if (onePoint == 0) {
            return "제한없음";
        }
        return AppUtil.getConvertNumberFormat(String.valueOf(onePoint));
    }

    public void setOnePoint(long onePoint) {
        this.onePoint = onePoint;
    }

    public String getOneDayPointStr() {
        // Same rule as getOnePointStr, applied to the per-day cap.
        if (onedayPoint == 0) {
            return "제한없음";
        }
        return AppUtil.getConvertNumberFormat(String.valueOf(onedayPoint));
    }

    public void setOneDayPoint(long onedayPoint) {
        this.onedayPoint = onedayPoint;
    }

    public void setTicketPoint(long ticketPoint) {
        this.ticketPoint = ticketPoint;
    }

    public boolean getIsAvailable() {
        // True only for the exact string "Y". "N", lowercase "y" and empty give false, and a null
        // flag throws because equals is called on the field.
        if (availableYn.equals("Y")) {
            return true;
        } else {
            return false;
        }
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getChargeLimit() {
        return chargeLimit;
    }

    public String getChargeLimitStr() {
        // Zero is shown as 무제한, matching isNoLimit. Other values go through the number formatter.
        if (chargeLimit == 0) {
            return "무제한";
        }
        return AppUtil.getConvertNumberFormat(String.valueOf(chargeLimit));
    }

    public boolean isNoLimit() {
        // Must stay in step with getChargeLimitStr: both treat exactly 0, and only 0, as
        // unlimited, so a negative limit counts as limited.
        if (chargeLimit == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void setChargeLimit(long chargeLimit) {
        this.chargeLimit = chargeLimit;
    }

    public String getChargeTypeStr() {
        // DAY gives the /일 suffix and MONTH gives /월. Any other cycle, including the empty
        // default, gives no suffix, so the limit shows without a period.
        if (chargeType.equals("DAY")) {
            return "/일";
        } else  if (chargeType.equals("MONTH")) {
            return "/월";
        }
        return "";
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

    //--- 사용요일 ---//
    public String getConvertUseWeek() {
        // tempResult collects day names in fixed order, Monday to Sunday and then holiday, joined
        // with ", ". For example, Monday, Wednesday and holiday flagged Y give "월, 수, 공휴일". With
        // no Y flags, the initial "-" is kept.
        String tempResult = "";
        String result = "-";

        try {
            if (useMondayYn.equals("Y")) {
                tempResult = "월";
            }

            if (useTuesdayYn.equals("Y")) {
                // The first matching day goes in without a separator. Every later one is prefixed
                // with ", ".
                if (tempResult.isEmpty()) {
                    tempResult = "화";
                } else {
                    tempResult = tempResult + ", 화";
                }
            }

            if (useWednesdayYn.equals("Y")) {
                if (tempResult.isEmpty()) {
                    tempResult = "수";
                } else {
                    tempResult = tempResult + ", 수";
                }
            }

            if (useThursdayYn.equals("Y")) {
                if (tempResult.isEmpty()) {
                    tempResult = "목";
                } else {
                    tempResult = tempResult + ", 목";
                }
            }

            if (useFridayYn.equals("Y")) {
                if (tempResult.isEmpty()) {
                    tempResult = "금";
                } else {
                    tempResult = tempResult + ", 금";
                }
            }

            if (useSaturdayYn.equals("Y")) {
                if (tempResult.isEmpty()) {
                    tempResult = "토";
                } else {
                    tempResult = tempResult + ", 토";
                }
            }

            if (useSundayYn.equals("Y")) {
                if (tempResult.isEmpty()) {
                    tempResult = "일";
                } else {
                    tempResult = tempResult + ", 일";
                }
            }

            if (useHolidayYn.equals("Y")) {
                if (tempResult.isEmpty()) {
                    tempResult = "공휴일";
                } else {
                    tempResult = tempResult + ", 공휴일";
                }
            }

            // result is assigned only here, after all eight checks. A null flag anywhere therefore
            // makes the catch return "-", even if earlier days matched.
            if (!tempResult.isEmpty()) {
                result = tempResult;
            }

        } catch (Exception e) {}

        return result;
    }

    //--- 식사가능 시간 ---//
    public String getConvertMealTime() {
        String result = "-";

        // A null start time throws on isEmpty, and the catch leaves the initial "-" as the result.
        try {
            String startTime = getMealStartTimeString();
            String endTime = getMealEndTimeString();

            // "-" appears only when both times are empty. If one side is set, the other is still
            // joined; for example, start 11:30 with an empty end gives "11:30 - ".
            if (startTime.isEmpty() && endTime.isEmpty()) {
                return "-";
            }

            // 시작시간 또는 종료시간이 등록되어 있을때
            result = startTime + " - " + endTime;
        } catch (Exception e) {}

        return result;
    }


    //--- 유효기간 체크 ---//
    public String getConvertPeriodDate() {
        // getEndDate already maps null to "", so a missing or empty end date shows as "-". Any
        // other value is returned as stored.
        String endDate = getEndDate();
        if (endDate == null || endDate.isEmpty()) {
            return "-";
        }
        return endDate;
    }


    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean hasCreateDate() {
        // Null and empty are both treated as having no creation date.
        if (createDate == null || createDate.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
