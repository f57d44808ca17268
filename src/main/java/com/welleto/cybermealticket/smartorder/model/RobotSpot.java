/*
 * Describes a spot that is read from JSON, rebuilt from a Parcel, or converted from a stored
 * RobotSpotObject. toRealmObject and RobotSpotObject.toOriginal convert between the two forms,
 * with useYn stored as isBasic on the Realm side. toSpot passes id and name to Spot, along with
 * fixed zero and empty-string values for its other arguments.
 */
package com.welleto.cybermealticket.smartorder.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RobotSpot implements Parcelable {

    @Expose
    @SerializedName("spotId")
    private final int id;

    @Expose
    @SerializedName("spotName")
    private final String name;

    @Expose
    @SerializedName("useYn")
    private boolean useYn;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setUseYn(boolean useYn) {
        this.useYn = useYn;
    }

    public boolean isUseYn() {
        return useYn;
    }

    public Spot toSpot() {
        return new Spot(id, name, 0.0, 0.0, "", "", "");
    }

    /**
     * Always stores isBasic as false, whatever useYn is, so calling toOriginal on the result gives
     * useYn false.
     */
    public RobotSpotObject toRealmObject() {
        RobotSpotObject object = new RobotSpotObject();
        object.setId(id);
        object.setName(name);
        object.setBasic(false);
        return object;
    }

    protected RobotSpot(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // The boolean is read only on API 29 and above, where Parcel.readBoolean exists. On older
        // versions useYn stays false.
        if (Build.VERSION.SDK_INT >= 29) {
            useYn = in.readBoolean();
        }
    }

    public RobotSpot(int id, String name, boolean useYn) {
        this.id = id;
        this.name = name;
        this.useYn = useYn;
    }

    public static final Creator<RobotSpot> CREATOR = new Creator<RobotSpot>() {
        @Override
        public RobotSpot createFromParcel(Parcel in) {
            return new RobotSpot(in);
        }

        @Override
        public RobotSpot[] newArray(int size) {
            return new RobotSpot[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        // Must use the same version check as the Parcel constructor. If the two differ, the reader
        // and writer disagree on whether the boolean is present.
        if (Build.VERSION.SDK_INT >= 29) {
            parcel.writeBoolean(useYn);
        }
    }
}
