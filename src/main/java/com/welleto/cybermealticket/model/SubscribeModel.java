/*
 * Parcelable type with no fields. writeToParcel writes nothing, and CREATOR ignores the parcel and
 * returns a new empty instance, so writing and reading stay in step.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscribeModel implements Parcelable {
    public static final Creator<SubscribeModel> CREATOR = new Creator<SubscribeModel>() {
        @Override
        public SubscribeModel createFromParcel(Parcel in) {
            return new SubscribeModel();
        }

        @Override
        public SubscribeModel[] newArray(int size) {
            return new SubscribeModel[size];
        }
    };

    protected SubscribeModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
