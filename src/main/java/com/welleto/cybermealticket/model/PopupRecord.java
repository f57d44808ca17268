/*
 * Carries a notice's id and title as a Parcelable; the Parcel constructor reads the long and then
 * the String, the same order writeToParcel writes them. hasNoticeId tells whether this notice
 * appears in a list of id strings.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PopupRecord implements Parcelable {
    private long noticeId;
    private String noticeTitle;

    public PopupRecord() {}

    protected PopupRecord(Parcel in) {
        noticeId = in.readLong();
        noticeTitle = in.readString();
    }

    public static final Creator<PopupRecord> CREATOR = new Creator<PopupRecord>() {
        @Override
        public PopupRecord createFromParcel(Parcel in) {
            return new PopupRecord(in);
        }

        @Override
        public PopupRecord[] newArray(int size) {
            return new PopupRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(noticeId);
        dest.writeString(noticeTitle);
    }

    public long getNoticeId () {
        return noticeId;
    }

    public void setNoticeId(long id) {
        this.noticeId = id;
    }

    public void setNoticeTitle (String title) {
        this.noticeTitle = title;
    }

    /**
     * Compares the decimal text of noticeId with each entry, so 42 matches "42" but not "042". An
     * empty array gives false, and a null array or null entry throws.
     */
    public boolean hasNoticeId (String[] hideList) {
        String newNoticeIdStr = "" + this.noticeId;
        for(String idStr : hideList) {
            if(idStr.equals(newNoticeIdStr)) {
                return true;
            }
        }
        return false;
    }
}
