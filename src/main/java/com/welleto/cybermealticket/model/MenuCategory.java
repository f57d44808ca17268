/*
 * Describes one menu category of a store: getItemMapper builds it from a JSON object, and it is
 * passed between Android components as a Parcelable. The selected flag is local state that is
 * neither read from JSON nor written to the parcel, so a copy rebuilt from a parcel starts
 * unselected.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.mapper.BaseMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuCategory implements Parcelable {
    /*
    {
      "storeId": 1479,
      "categoryId": 5960456,
      "categoryName": "별도계산"
    }
    */
    private int storeId;
    private int categoryId;
    private String categoryName;

    // 자체 정의
    private boolean selected = false;

    public MenuCategory() {

    }

    /**
     * Reads storeId, categoryId and categoryName in the same order writeToParcel writes them; both
     * sides must change together or later values shift.
     */
    protected MenuCategory(Parcel in) {
        storeId = in.readInt();
        categoryId = in.readInt();
        categoryName = in.readString();
    }

    public static final Creator<MenuCategory> CREATOR = new Creator<MenuCategory>() {
        @Override
        public MenuCategory createFromParcel(Parcel in) {
            return new MenuCategory(in);
        }

        @Override
        public MenuCategory[] newArray(int size) {
            return new MenuCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(storeId);
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads the three keys shown in the sample JSON above through BaseMapper; selected keeps its
     * default of false, and the declared JSONException passes to the caller.
     */
    public static MenuCategory getItemMapper(JSONObject listObject) throws JSONException {
        MenuCategory item = new MenuCategory();
        item.setStoreId(BaseMapper.getInt(listObject, "storeId"));
        item.setCategoryId(BaseMapper.getInt(listObject, "categoryId"));
        item.setCategoryName(BaseMapper.getString(listObject, "categoryName"));

        return item;
    }
}
