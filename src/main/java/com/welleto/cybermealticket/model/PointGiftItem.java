/*
 * Holds one point-gift history row as strings plus a screen-only view type, and passes it between
 * Android components as a Parcelable. Instances are built empty and filled through setters, or
 * rebuilt from a Parcel by CREATOR. CREATOR reads the six fields in exactly the order
 * writeToParcel writes them. The history type string drives both the display label and the
 * received-or-sent check.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PointGiftItem  implements Parcelable {

    /**
     * Defaults to an empty string, so the equals checks in convertHistoryTypeStr and isReceive
     * give their no-match result on a fresh item instead of throwing.
     */
    private String historyType = "";
    private String targetName = "";
    private String point = "";
    private String createDate = "";
    private String memo = "";

    // -- 화면용 Variable -- //
    private int viewType = 0;

    public PointGiftItem(){ }

    /**
     * Field order must stay identical to writeToParcel. Adding a field means inserting its read
     * and its write at the same position in both.
     */
    public PointGiftItem(Parcel in) {
        historyType = in.readString();
        targetName = in.readString();
        point = in.readString();
        createDate = in.readString();
        memo = in.readString();
        viewType = in.readInt();
    }

    public static final Creator<PointGiftItem> CREATOR = new Creator<PointGiftItem>() {
        @Override
        public PointGiftItem createFromParcel(Parcel in) {
            return new PointGiftItem(in);
        }

        @Override
        public PointGiftItem[] newArray(int size) {
            return new PointGiftItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Only the exact values GIFT_RECEIVE and GIFT_SEND map to a label. Any other type, including
     * the empty default, gives an empty string.
     */
    public String convertHistoryTypeStr() {
        if (historyType.equals("GIFT_RECEIVE")) { // 선물 받음인 경우
            return "| 받음";
        } else  // 선물 보냄인 경우
        if (historyType.equals("GIFT_SEND")) {
            return "| 보냄";
        }
        return "";
    }

    //--- 받은 데이터인지 여부 ---//
    public boolean isReceive() {
        // Anything other than exactly GIFT_RECEIVE counts as not received, so an unknown or empty
        // type is treated here the same as a sent gift.
        if (historyType.equals("GIFT_RECEIVE")) { // 선물 받음인 경우
            return true;
        } else {
            return false; // 선물 보냄인 경우
        }
    }


    public void setHistoryType(String historyType) {
        this.historyType = historyType;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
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

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(historyType);
        dest.writeString(targetName);
        dest.writeString(point);
        dest.writeString(createDate);
        dest.writeString(memo);
        dest.writeInt(viewType);
    }
}
