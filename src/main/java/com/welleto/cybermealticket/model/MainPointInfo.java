/*
 * Holds one user's point balances and turns them into display text: company points, cumulative
 * points, Olive points, Olive Mall points and a card unit. It is passed between Android components
 * as a Parcelable. Each text method first checks isUnlimitedCumulativePolicy. In card mode it then
 * divides points by cardUnit through getCardNumText and adds "장"; otherwise it formats the point
 * sum and adds "P". Work students see their base and cumulative amounts shown separately.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.util.AppUtil;

public class MainPointInfo implements Parcelable {
    private boolean isCard;
    /**
     * Divisor that turns point amounts into card counts in getCardNumText and
     * getUseAvailableCardNum; a value of zero yields a count of 0 instead of dividing.
     */
    private long cardUnit;
    private boolean isUseCompanyPoint;
    private long totalPoint;
    private long availablePoint;
    private long availableCumulativePoint;
    /**
     * Only the exact string "Y" turns the unlimited policy on; "N", any other value or null leaves
     * it off.
     */
    private String unlimitedCumulativePolicyYn;
    private boolean isWorkStudent;

    private boolean isUseOlivePoint;
    private long availableOlivePoint;

    private boolean isUseOliveMallPoint;
    private long availableOliveMallPoint;

    /**
     * Starts at 0 in both public constructors and changes only through setUsedCumulativePoint, yet
     * it is still carried through the parcel.
     */
    private long usedCumulativePoint;

    public MainPointInfo() {
        this.isCard = false;
        this.cardUnit = 0L;
        this.isUseCompanyPoint = false;
        this.totalPoint = 0L;
        this.availablePoint = 0L;
        this.availableCumulativePoint = 0L;
        this.unlimitedCumulativePolicyYn = "N";
        this.isWorkStudent = false;

        this.isUseOlivePoint = false;
        this.availableOlivePoint = 0L;
        this.isUseOliveMallPoint = false;
        this.availableOliveMallPoint = 0L;

        this.usedCumulativePoint = 0L;
    }

    /**
     * Takes every field except usedCumulativePoint, which is fixed at 0 here.
     */
    public MainPointInfo(boolean isCard, long cardUnit, boolean isUseCompanyPoint, long totalPoint, long availablePoint, long availableCumulativePoint, String unlimitedCumulativePolicyYn, boolean isWorkStudent, boolean isUseOlivePoint, long availableOlivePoint, boolean isUseOliveMallPoint, long availableOliveMallPoint) {
        this.isCard = isCard;
        this.cardUnit = cardUnit;
        this.isUseCompanyPoint = isUseCompanyPoint;
        this.totalPoint = totalPoint;
        this.availablePoint = availablePoint;
        this.availableCumulativePoint = availableCumulativePoint;
        this.unlimitedCumulativePolicyYn = unlimitedCumulativePolicyYn;
        this.isWorkStudent = isWorkStudent;

        this.isUseOlivePoint = isUseOlivePoint;
        this.availableOlivePoint = availableOlivePoint;
        this.isUseOliveMallPoint = isUseOliveMallPoint;
        this.availableOliveMallPoint = availableOliveMallPoint;
        this.usedCumulativePoint = 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: booleans as one byte each and
     * the Yn flag as a string. Adding, removing or reordering a field on one side only misaligns
     * every later read.
     */
    protected MainPointInfo(Parcel in) {
        isCard = in.readByte() != 0;
        cardUnit = in.readLong();
        isUseCompanyPoint = in.readByte() != 0;
        totalPoint = in.readLong();
        availablePoint = in.readLong();
        availableCumulativePoint = in.readLong();
        unlimitedCumulativePolicyYn = in.readString();
        isWorkStudent = in.readByte() != 0;

        isUseOlivePoint = in.readByte() != 0;
        availableOlivePoint = in.readLong();
        isUseOliveMallPoint = in.readByte() != 0;
        availableOliveMallPoint = in.readLong();

        usedCumulativePoint = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isCard ? 1 : 0));
        dest.writeLong(cardUnit);
        dest.writeByte((byte) (isUseCompanyPoint ? 1 : 0));
        dest.writeLong(totalPoint);
        dest.writeLong(availablePoint);
        dest.writeLong(availableCumulativePoint);
        dest.writeString(unlimitedCumulativePolicyYn);
        dest.writeByte((byte) (isWorkStudent ? 1 : 0));

        dest.writeByte((byte) (isUseOlivePoint ? 1 : 0));
        dest.writeLong(availableOlivePoint);
        dest.writeByte((byte) (isUseOliveMallPoint ? 1 : 0));
        dest.writeLong(availableOliveMallPoint);

        dest.writeLong(usedCumulativePoint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MainPointInfo> CREATOR = new Creator<MainPointInfo>() {
        @Override
        public MainPointInfo createFromParcel(Parcel in) {
            return new MainPointInfo(in);
        }

        @Override
        public MainPointInfo[] newArray(int size) {
            return new MainPointInfo[size];
        }
    };

    public boolean isUnlimitedCumulativePolicy() {
        // true : 무제한 적립금 정책
        return "Y".equals(this.unlimitedCumulativePolicyYn);
    }

    public long getCompanyTotalPoint() {
        // Adds the base total and the cumulative balance, e.g. 10000 + 5000 gives 15000; Olive
        // balances are not included.
        return  this.totalPoint + this.availableCumulativePoint;
    }

    public String getCompanyTotalPointText() {
        if (this.isUnlimitedCumulativePolicy())
            return "무제한";

        // In card mode a work student sees base and cumulative counts apart, e.g. totalPoint
        // 10000, cumulative 5000 and unit 5000 give "2장(+1장/일)". Other card users get the combined
        // count, 15000 / 5000 = "3장". Non-card users get the formatted sum plus "P".
        return this.isCard ?
                (this.isWorkStudent ? getCardNumText(this.totalPoint, this.cardUnit) + "장(+"
                        + getCardNumText(this.availableCumulativePoint, this.cardUnit) + "장/일)"
                        : getCardNumText(this.getCompanyTotalPoint(), this.cardUnit) + "장")
                : AppUtil.getConvertNumberFormat(String.valueOf(this.getCompanyTotalPoint())) + "P";
    }

    public long getTotalAvailablePoint() {
        // Company available points plus Olive points; Olive Mall points are left out.
        return this.getCompanyAvailablePoint() + this.getAvailableOlivePoint();
    }

    public String getTotalAvailablePointText() {
        if (this.isUnlimitedCumulativePolicy())
            return "무제한";

        // The card branch counts only company points, while the point branch's number already
        // includes Olive points, so Olive is appended below for cards only.
        String pointMsg = this.isCard ?
                (this.isWorkStudent ? getCardNumText(this.availablePoint, this.cardUnit) + "장(+"
                        + getCardNumText(this.availableCumulativePoint, this.cardUnit) + "장/일)"
                        : getCardNumText(this.getCompanyAvailablePoint(), this.cardUnit) + "장")
                : AppUtil.getConvertNumberFormat(String.valueOf(this.getTotalAvailablePoint())) + "P";

        // Appends "+" and the Olive text only for a card user with a positive Olive balance, e.g.
        // 2 cards and 3000 Olive points give "2장+" followed by getOlivePointText.
        if (this.isCard && this.availableOlivePoint > 0)
            pointMsg += "+" + getOlivePointText();

        return pointMsg;
    }

    public long getCompanyAvailablePoint() {
        return this.availablePoint + this.availableCumulativePoint;
    }

    public String getCompanyAvailablePointText() {
        if (this.isUnlimitedCumulativePolicy())
            return "무제한";

        // Same branching as getCompanyTotalPointText, but built from available rather than total
        // points.
        return this.isCard ? (this.isWorkStudent ? getCardNumText(this.availablePoint, this.cardUnit) + "장(+"
                + getCardNumText(this.availableCumulativePoint, this.cardUnit) + "장/일)"
                : getCardNumText(this.getCompanyAvailablePoint(), this.cardUnit) + "장")
                : AppUtil.getConvertNumberFormat(String.valueOf(this.getCompanyAvailablePoint())) + "P";
    }

    public String getOlivePointText() {
        return AppUtil.getConvertNumberFormat(String.valueOf(this.availableOlivePoint)) + "P";
    }

    public String getOliveMallPointText() {
        return AppUtil.getConvertNumberFormat(String.valueOf(this.availableOliveMallPoint)) + "P";
    }

    public String getUsedCumulatePointText() {

        // Unlike the other texts, this ignores the unlimited policy and the work-student split; in
        // card mode the card-count string itself goes through the number formatter.
        return this.isCard ? AppUtil.getConvertNumberFormat(getCardNumText(this.usedCumulativePoint, this.cardUnit)) + "장"
                : AppUtil.getConvertNumberFormat(String.valueOf(this.usedCumulativePoint)) + "P";
    }

    /**
     * Integer division drops any remainder, e.g. 7999 points at a unit of 4000 give "1"; a unit of
     * 0 gives "0".
     */
    public String getCardNumText(long point, long cardUnit) {
        long cardNum = 0;
        if (cardUnit != 0) {
            cardNum = (point / cardUnit);
        }

        return String.valueOf(cardNum);
    }

    public long getUseAvailableCardNum() {
        if (this.cardUnit == 0) {
            return 0;
        }

        // Equals getCompanyAvailablePoint() divided by cardUnit and truncated, e.g. (9000 + 3000)
        // / 5000 = 2.
        return (this.availablePoint + this.availableCumulativePoint) / this.cardUnit;
    }

    /**
     * Company balances count only when isUseCompanyPoint is set, and then the unlimited policy
     * returns true at once. Olive points count only when isUseOlivePoint is set; Olive Mall points
     * never count. For example, company use off with 500 Olive points in use gives true.
     */
    public boolean hasAvailablePoint() {
        long userablePoint = 0L;
        if (this.isUseCompanyPoint) {
            if (this.isUnlimitedCumulativePolicy())
                return true;

            userablePoint = this.availablePoint + this.availableCumulativePoint;
        }

        if (this.isUseOlivePoint) {
            userablePoint += this.availableOlivePoint;
        }

        return userablePoint > 0;
    }

    public String getPrefixAvailableText() {
        // Picks the label placed before an available amount according to isCard.
        return this.isCard ? "사용가능 식권" : "기업 포인트";
    }

    // setter & getter
    public long getAvailableOlivePoint() {
        return availableOlivePoint;
    }

    public void setUsedCumulativePoint(long usedCumulativePoint) {
        this.usedCumulativePoint = usedCumulativePoint;
    }

    public boolean isUseCompanyPoint() {
        return isUseCompanyPoint;
    }

    public boolean isUseOlivePoint() {
        return isUseOlivePoint;
    }

    public boolean isCard() {
        return isCard;
    }
}
