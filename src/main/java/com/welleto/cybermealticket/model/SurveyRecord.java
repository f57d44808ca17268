/*
 * Holds one survey entry and carries it between Android components as a Parcel. Its only
 * constructor reads from a Parcel, so every instance is rebuilt from data that writeToParcel
 * wrote, and the read order there must match the write order field for field. The id, the two
 * links, the type and the two Y/N strings are final with no setter, so they change only by
 * building a new instance from a Parcel. isValidation treats a record as usable only when showLink
 * holds text.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SurveyRecord implements Parcelable {

    private final long surveyId;
    private long companyId;
    private String title;
    private final String showLink;
    private final String confirmLink;
    private final String surveyType;
    private final String permisYn;
    private final String repeatYn;
    private String deleteYn;
    private String startDate;
    private String endDate;
    private String createDate;

    /**
     * Reads two longs and then ten strings in exactly the order writeToParcel writes them; adding
     * or moving a field on one side only shifts every later value into the wrong field.
     */
    protected SurveyRecord(Parcel in) {
        surveyId = in.readLong();
        companyId = in.readLong();
        title = in.readString();
        showLink = in.readString();
        confirmLink = in.readString();
        surveyType = in.readString();
        permisYn = in.readString();
        repeatYn = in.readString();
        deleteYn = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        createDate = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays of
     * SurveyRecord from a Parcel.
     */
    public static final Creator<SurveyRecord> CREATOR = new Creator<SurveyRecord>() {
        @Override
        public SurveyRecord createFromParcel(Parcel in) {
            return new SurveyRecord(in);
        }

        @Override
        public SurveyRecord[] newArray(int size) {
            return new SurveyRecord[size];
        }
    };

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor: surveyId and companyId as longs first,
     * then the strings from title to createDate.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(surveyId);
        dest.writeLong(companyId);
        dest.writeString(title);
        dest.writeString(showLink);
        dest.writeString(confirmLink);
        dest.writeString(surveyType);
        dest.writeString(permisYn);
        dest.writeString(repeatYn);
        dest.writeString(deleteYn);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(createDate);
    }

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShowLink() {
        return showLink;
    }

    public String getDeleteYn() {
        return deleteYn;
    }

    public void setDeleteYn(String deleteYn) {
        this.deleteYn = deleteYn;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * True only when showLink is non-null and non-empty, so a null or "" link gives false.
     */
    public boolean isValidation() {
        return (showLink != null) && !showLink.isEmpty();
    }

}
