/*
 * Holds one menu category entry with its sort order: getItemMapper maps it from a JSON object, and
 * it is passed between components as a Parcelable. viewType never comes from JSON and is set only
 * through its setter, yet unlike selected in MenuCategory it does travel through the parcel.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.mapper.BaseMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuCategoryItem implements Parcelable {
    private int categoryId;
    private String name;
    private int sortOrder;

    // 자체 정의
    private int viewType;

    public MenuCategoryItem() {

    }

    /**
     * Reads the four fields in the same order writeToParcel writes them, with viewType last;
     * changing one side alone shifts every later value.
     */
    protected MenuCategoryItem(Parcel in) {
        categoryId = in.readInt();
        name = in.readString();
        sortOrder = in.readInt();
        viewType = in.readInt();
    }

    public static final Creator<MenuCategoryItem> CREATOR = new Creator<MenuCategoryItem>() {
        @Override
        public MenuCategoryItem createFromParcel(Parcel in) {
            return new MenuCategoryItem(in);
        }

        @Override
        public MenuCategoryItem[] newArray(int size) {
            return new MenuCategoryItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(name);
        dest.writeInt(sortOrder);
        dest.writeInt(viewType);
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * The name comes from the "categoryName" key, not "name". viewType stays 0 until setViewType
     * is called, and the declared JSONException passes to the caller.
     */
    public static MenuCategoryItem getItemMapper(JSONObject listObject) throws JSONException {
        MenuCategoryItem item = new MenuCategoryItem();
        item.setCategoryId(BaseMapper.getInt(listObject, "categoryId"));
        item.setName(BaseMapper.getString(listObject, "categoryName"));
        item.setSortOrder(BaseMapper.getInt(listObject, "sortOrder"));

        return item;
    }
}
