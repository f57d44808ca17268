/*
 * Describes one category, built either from a server JSON object through getMapperItem or from a
 * Parcel through CREATOR, and written back out by writeToParcel. Every string starts as "" and the
 * id as 0, so a fresh item has no null fields until a setter receives one.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.mapper.BaseMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryItem implements Parcelable {

    private long categoryId = 0;
    private String categoryName = "";
    private String memo = "";
    private String inlineMsg = "";
    private String imageFileUrl = "";
    private int viewType = 0;

    public CategoryItem() {
    }

    /**
     * Reads the long id and then four strings, in the same order writeToParcel writes them.
     */
    protected CategoryItem(Parcel in) {
        categoryId = in.readLong();
        categoryName = in.readString();
        memo = in.readString();
        inlineMsg = in.readString();
        imageFileUrl = in.readString();
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getInlineMsg() {
        return inlineMsg;
    }

    public void setInlineMsg(String inlineMsg) {
        this.inlineMsg = inlineMsg;
    }

    public String getImageFileUrl() {
        return imageFileUrl;
    }

    public void setImageFileUrl(String imageFileUrl) {
        this.imageFileUrl = imageFileUrl;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
        @Override
        public CategoryItem createFromParcel(Parcel in) {
            return new CategoryItem(in);
        }

        @Override
        public CategoryItem[] newArray(int size) {
            return new CategoryItem[size];
        }
    };

    /**
     * Copies five JSON keys into a new item. The id comes from "cate_depth1" and the name from
     * "cate_name"; the other three keys match their field names. Any JSONException raised while
     * reading reaches the caller.
     */
    public static CategoryItem getMapperItem(JSONObject object) throws JSONException {
        CategoryItem item = new CategoryItem();
        item.setCategoryId(BaseMapper.getLong(object, "cate_depth1"));
        item.setCategoryName(BaseMapper.getString(object, "cate_name"));
        item.setMemo(BaseMapper.getString(object, "memo"));
        item.setInlineMsg(BaseMapper.getString(object, "inlineMsg"));
        item.setImageFileUrl(BaseMapper.getString(object, "imageFileUrl"));
        return item;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor: id, name, memo, inline message, image URL.
     * Inserting a field in only one place misaligns the rest.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(categoryId);
        parcel.writeString(categoryName);
        parcel.writeString(memo);
        parcel.writeString(inlineMsg);
        parcel.writeString(imageFileUrl);
    }
}
