/*
 * Stores an update date for each type string in Realm, keyed by type, and can also travel between
 * components as a Parcel. toObject makes a fresh copy built with the no-argument constructor,
 * which is detached from any Realm.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UpdateDateItem
        extends RealmObject implements Parcelable {

    /**
     * As the primary key, type allows only one stored row for each value.
     */
    @PrimaryKey
    private String type;
    private String updateDate;
    /**
     * Starts as true for every instance made by the no-argument constructor, including the copies
     * that toObject makes.
     */
    private boolean isUpdate = true;


    /**
     * Realm needs a public no-argument constructor to create the objects it manages.
     */
    public UpdateDateItem() { }

    /**
     * Reads updateDate, then type, then the flag as one byte, matching writeToParcel; any nonzero
     * byte becomes true.
     */
    protected UpdateDateItem(Parcel in) {
        updateDate = in.readString();
        type = in.readString();
        isUpdate = in.readByte() != 0;
    }

    public static final Creator<UpdateDateItem> CREATOR = new Creator<UpdateDateItem>() {
        @Override
        public UpdateDateItem createFromParcel(Parcel in) {
            return new UpdateDateItem(in);
        }

        @Override
        public UpdateDateItem[] newArray(int size) {
            return new UpdateDateItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(updateDate);
        dest.writeString(type);
        dest.writeByte((byte) (isUpdate ? 1 : 0));
    }


    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * Copies only type and updateDate, so the copy's isUpdate is the default true even when this
     * object's flag is false.
     */
    public UpdateDateItem toObject() {
        UpdateDateItem object = new UpdateDateItem();
        object.setType(this.type);
        object.setUpdateDate(this.updateDate);
        return object;
    }
}
