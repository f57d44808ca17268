/*
 * Carries one company-specific custom message, with its type, text and creator and updater
 * details, as a Parcelable. Records are filled through setters or rebuilt from a Parcel by
 * CREATOR. writeToParcel writes the twelve fields in the same order the Parcel constructor reads
 * them. Dates are kept as plain strings and are never parsed here, so their format is whatever the
 * setter was given.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyCustomMessageRecord implements Parcelable {

    /**
     * Strings default to "" and ints to 0, so a record made with the no-arg constructor has no
     * null fields.
     */
    private String creatorType = "";
    private int creatorId  = 0;
    private String creatorName = "";
    private String createDate = "";
    private String updaterType = "";
    private int updaterId  = 0;
    private String updateDate = "";
    private String memo = "";
    /**
     * Defaults to "N". The class only stores and parcels this flag and never interprets it.
     */
    private String deleteYn = "N";
    private int companyId  = 0;
    private String customType = "";
    private String customMessage = "";

    public CompanyCustomMessageRecord() {
    }

    /**
     * Reads strings and ints interleaved. A Parcel has no field names, so each read must match the
     * type and position of its write; a single mismatch shifts every later value.
     */
    protected CompanyCustomMessageRecord(Parcel in) {
        creatorType = in.readString();
        creatorId = in.readInt();
        creatorName = in.readString();
        createDate = in.readString();
        updaterType = in.readString();
        updaterId = in.readInt();
        updateDate = in.readString();
        memo = in.readString();
        deleteYn = in.readString();
        companyId = in.readInt();
        customType = in.readString();
        customMessage = in.readString();
    }

    /**
     * Android looks up this static field by name when unparceling, and it rebuilds records through
     * the protected Parcel constructor.
     */
    public static final Creator<CompanyCustomMessageRecord> CREATOR = new Creator<CompanyCustomMessageRecord>() {
        @Override
        public CompanyCustomMessageRecord createFromParcel(Parcel in) {
            return new CompanyCustomMessageRecord(in);
        }

        @Override
        public CompanyCustomMessageRecord[] newArray(int size) {
            return new CompanyCustomMessageRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores the flags argument. This sequence is the wire format shared with the Parcel
     * constructor: string, int, two strings, then string, int, three strings, int, two strings.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(creatorType);
        parcel.writeInt(creatorId);
        parcel.writeString(creatorName);
        parcel.writeString(createDate);
        parcel.writeString(updaterType);
        parcel.writeInt(updaterId);
        parcel.writeString(updateDate);
        parcel.writeString(memo);
        parcel.writeString(deleteYn);
        parcel.writeInt(companyId);
        parcel.writeString(customType);
        parcel.writeString(customMessage);
    }

    public void setCreatorType(String creatorType) {
        this.creatorType = creatorType;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setUpdaterType(String updaterType) {
        this.updaterType = updaterType;
    }

    public void setUpdaterId(int updaterId) {
        this.updaterId = updaterId;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getDeleteYn() {
        return deleteYn;
    }

    public void setDeleteYn(String deleteYn) {
        this.deleteYn = deleteYn;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCustomType() {
        return customType;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }
}
