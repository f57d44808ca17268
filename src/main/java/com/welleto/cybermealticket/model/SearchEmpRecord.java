/*
 * Holds one employee entry from a search: name, nickname, department, birthday, phone, point and
 * payment amounts, and Y/N flags kept as strings. Records pass between Android components as a
 * Parcelable, and CREATOR rebuilds each one through the Parcel constructor. writeToParcel and
 * readFromParcel move the same values in the same order. The display methods build a one-line
 * label from the name, nickname and department, and can add the birthday and a masked phone
 * number.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchEmpRecord implements Parcelable {

    /**
     * Used by the platform to rebuild records and arrays of records; each single record goes
     * through the Parcel constructor and so through readFromParcel.
     */
    public static final Creator<SearchEmpRecord> CREATOR = new Creator<SearchEmpRecord>() {
        @Override
        public SearchEmpRecord createFromParcel(Parcel in) {
            return new SearchEmpRecord(in);
        }

        @Override
        public SearchEmpRecord[] newArray(int size) {
            return new SearchEmpRecord[size];
        }
    };

    /**
     * Not written to the parcel, so a record rebuilt from a parcel always reads false here.
     */
    private boolean emptyItem = false;

    private String empName = "";
    private String empNickname;
    private String empId = "";
    private String set = "";
    private int position = 999999999;
    private String empDepart = "";
    private String setAdd = "";
    private long point = 0;
    private String fromDutch = "";
    private String approveYn = "N";
    private String payWithCode = "";
    private String isPoint = "";
    private int sickPrice = 0;
    //-- 추가입력
    private long payAmount = 0;
    private String mobilePhone;
    private long totalAmount = 0;
    private String favoriteYn = "N";
    /**
     * Also not written to the parcel; a rebuilt record gets the int default 0.
     */
    private int viewType;
    private String birthDay = "";
    private String usePointGiftBirthdayYn = "N";

    public SearchEmpRecord() {}

    public SearchEmpRecord(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them. Adding, removing or moving
     * a field in one method without the other shifts every later value into the wrong field.
     */
    private void readFromParcel(Parcel in) {
        empName = in.readString();
        empId = in.readString();
        set = in.readString();
        position = in.readInt();
        empDepart = in.readString();
        setAdd = in.readString();
        point = in.readLong();
        fromDutch = in.readString();
        approveYn = in.readString();
        payWithCode = in.readString();
        isPoint = in.readString();
        sickPrice = in.readInt();
        payAmount = in.readLong();
        totalAmount= in.readLong();
        favoriteYn = in.readString();
        mobilePhone = in.readString();
        empNickname = in.readString();
        birthDay = in.readString();
        usePointGiftBirthdayYn = in.readString();
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setSet(String set) {
        this.set = set;
    }

    public String getSet() {
        return set;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setEmpDepart(String empDepart) {
        this.empDepart = empDepart;
    }

    public String getEmpDepart() {
        return empDepart;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    /**
     * Reports whichever of point and payAmount is larger. Example: point 3000 and payAmount 5000
     * give 5000, and point 7000 and payAmount 5000 give 7000; on a tie both are the same value
     * anyway.
     */
    public long getPoint() {
        if (this.point > this.payAmount) {
            return this.point;
        } else {
            return this.payAmount;
        }
    }

    public void setApproveYn(String approveYn) {
        this.approveYn = approveYn;
    }

    /**
     * Accepts an upper or lower case Y; every other value, including an empty string, counts as
     * not approved.
     */
    public boolean isApproveYn() {
        return this.approveYn.equals("Y") || this.approveYn.equals("y");
    }

    public void setPayWithCode(String payWithCode) {
        this.payWithCode = payWithCode;
    }

    public String getPayWithCode() {
        return payWithCode;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(empName);
        dest.writeString(empId);
        dest.writeString(set);
        dest.writeInt(position);
        dest.writeString(empDepart);
        dest.writeString(setAdd);
        dest.writeLong(point);
        dest.writeString(fromDutch);
        dest.writeString(approveYn);
        dest.writeString(payWithCode);
        dest.writeString(isPoint);
        dest.writeInt(sickPrice);
        dest.writeLong(payAmount);
        dest.writeLong(totalAmount);
        dest.writeString(favoriteYn);
        dest.writeString(mobilePhone);
        dest.writeString(empNickname);
        dest.writeString(birthDay);
        dest.writeString(usePointGiftBirthdayYn);
    }

    public boolean isEmptyItem() {
        return emptyItem;
    }

    public void setEmptyItem(boolean emptyItem) {
        this.emptyItem = emptyItem;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(long amount) {
        this.payAmount = amount;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getFavoriteYn() {
        return this.favoriteYn;
    }

    /**
     * Unlike isApproveYn, only an upper case Y counts here.
     */
    public boolean isFavoriteOn() {
        return this.favoriteYn.equals("Y");
    }

    public void setFavoriteYn(String favoriteYn) {
        this.favoriteYn = favoriteYn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setEmpNickname(String empNickname) {
        this.empNickname = empNickname;
    }

    /**
     * Joins the parts that are non-empty: the name, then the nickname in parentheses after a
     * Korean label, then " / " and the department. Example: name "Alpha", nickname "Al" and
     * department "Sales" give "Alpha(별명 : Al) / Sales". With no name, the result starts directly
     * with the nickname part or with the separator.
     */
    public String getConvertNameAndDepartName() {
        String result = "";
        if (empName != null && !empName.isEmpty()) {
            result = empName;
        }

        if (hasNickName()) {
            result += "(별명 : " + empNickname + ")";
        }
        if (empDepart != null && !empDepart.isEmpty()) {
            result += " / " + empDepart;
        }
        return result;
    }

    /**
     * Builds the same label as getConvertNameAndDepartName. It then adds the birthday when
     * isViewBirthPhone is true and a masked phone when isViewPhone is true, each after " / " and
     * only when that value is non-empty.
     */
    public String getDescription(boolean isViewBirthPhone, boolean isViewPhone) {
        String result = "";
        if (empName != null && !empName.isEmpty()) {
            result = empName;
        }

        if (hasNickName()) {
            result += "(별명 : " + empNickname + ")";
        }
        if (empDepart != null && !empDepart.isEmpty()) {
            result += " / " + empDepart;
        }
        if (isViewBirthPhone) {
            if(birthDay != null && !birthDay.isEmpty()) {
                result += " / " + birthDay;
            }
        }

        if(isViewPhone) {
            if(mobilePhone != null && !mobilePhone.isEmpty()) {
                // The shown number always starts with the fixed text 010-****- and ends with the
                // last four characters of mobilePhone. Example: "01012345678" ends in "5678",
                // giving "010-****-5678" whatever the real prefix is.
                result += " / " + "010-****-" + mobilePhone.substring(mobilePhone.length() - 4);
            }

        }
        return result;
    }

    /**
     * Null and empty both mean no nickname; both label builders use this to decide whether the
     * parenthesized part appears.
     */
    public boolean hasNickName() {
        return empNickname != null && !empNickname.isEmpty();
    }
}
