/*
 * Holds a detail id, a menu id, a list of FreshCodeOptionItem options and a quantity, keeping the
 * ids and the quantity as strings. writeToParcel and the Parcel constructor move detailId, the
 * option list and quantity in that order. CREATOR exposes the Parcel constructor to the framework.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FreshCodeDetailItemPayTemp implements Parcelable {
    private String detailId;
    private String menuId;
    private ArrayList<FreshCodeOptionItem> options;
    private String quantity;        // 주문 선택 메뉴 수량

    public FreshCodeDetailItemPayTemp() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(detailId);
        // The option list is written with a length prefix and rebuilt through
        // FreshCodeOptionItem.CREATOR. A null list round-trips as null.
        parcel.writeTypedList(options);
        parcel.writeString(quantity);
    }

    public void setOptions(ArrayList<FreshCodeOptionItem> options) {
        this.options = options;
    }

    public ArrayList<FreshCodeOptionItem> getOptions() {
        return options;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    /**
     * Reads must follow the write sequence of string, typed list, then string, or quantity would
     * be read from the wrong position.
     */
    public FreshCodeDetailItemPayTemp(Parcel parcel) {
        detailId = parcel.readString();
        options = parcel.createTypedArrayList(FreshCodeOptionItem.CREATOR);
        quantity = parcel.readString();
    }

    public static final Parcelable.Creator<FreshCodeDetailItemPayTemp> CREATOR = new Parcelable.Creator<FreshCodeDetailItemPayTemp>() {
        @Override
        public FreshCodeDetailItemPayTemp createFromParcel(Parcel parcel) {
            return new FreshCodeDetailItemPayTemp(parcel);
        }

        @Override
        public FreshCodeDetailItemPayTemp[] newArray(int i) {
            return new FreshCodeDetailItemPayTemp[i];
        }
    };
}
