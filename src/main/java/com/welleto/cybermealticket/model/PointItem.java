/*
 * Carries one point entry between Android components as a Parcelable: titles, point and card
 * totals, per-use and per-day limits, policy names, an end date and selection state. The only
 * constructor reads from a Parcel, so instances come from CREATOR. The final fields (pay price,
 * card counts, limits, policy names, point id, openItems) are fixed at that moment. Afterwards,
 * setters can change only title, content, total point, point type, end date, checked and view
 * type.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PointItem implements Parcelable {

    private String title; // 타이틀
    private String content; // 내용
    private final long payPrice;
    private long totalPoint; // 총 포인트
    private long remainPoint; // 남은 포인트
    private final long totalCard;
    private final long remainTotalCard;

    private final boolean openItems;
    private final String policyGroupName;
    private final String policyName;
    private String pointType;
    private final long limitOnce;
    private final long limitDay;
    private String endDate;
    private final long pointId;
    /**
     * checked and viewType are both written to the parcel, so selection and layout choice survive
     * a round trip through a Parcel.
     */
    private boolean checked;
    private int viewType;

    /**
     * Reads fields in the exact sequence writeToParcel writes them. The two must change together,
     * or every later field is read from the wrong slot.
     */
    protected PointItem(Parcel in) {
        title = in.readString();
        content = in.readString();
        payPrice = in.readLong();
        totalPoint = in.readLong();
        remainPoint = in.readLong();
        totalCard = in.readLong();
        remainTotalCard = in.readLong();
        // Booleans travel as one byte, written as 1 or 0 and read back as true for any non-zero
        // value.
        openItems = in.readByte() != 0;
        policyGroupName = in.readString();
        policyName = in.readString();
        pointType = in.readString();
        limitOnce = in.readLong();
        limitDay = in.readLong();
        endDate = in.readString();
        pointId = in.readLong();
        remainPoint = in.readLong();
        checked = in.readByte() != 0;
        viewType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeLong(payPrice);
        dest.writeLong(totalPoint);
        dest.writeLong(remainPoint);
        dest.writeLong(totalCard);
        dest.writeLong(remainTotalCard);
        dest.writeByte((byte) (openItems ? 1 : 0));
        dest.writeString(policyGroupName);
        dest.writeString(policyName);
        dest.writeString(pointType);
        dest.writeLong(limitOnce);
        dest.writeLong(limitDay);
        dest.writeString(endDate);
        dest.writeLong(pointId);
        dest.writeLong(remainPoint);
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeInt(viewType);

    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<PointItem> CREATOR = new Creator<PointItem>() {
        @Override
        public PointItem createFromParcel(Parcel in) {
            return new PointItem(in);
        }

        @Override
        public PointItem[] newArray(int size) {
            return new PointItem[size];
        }
    };

    public String getPolicyName() {
        return policyName;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    /**
     * An empty end date is shown as "-". Any non-empty string comes back unchanged.
     */
    public String getEndDate() {
        if (endDate.isEmpty()) {
            return "-";
        }
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public long getRemainPoint() {
        return remainPoint;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(long totalPoint) {
        this.totalPoint = totalPoint;
    }
}
