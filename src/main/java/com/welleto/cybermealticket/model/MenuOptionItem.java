/*
 * Models a menu option that can hold sub-options; it is built recursively from JSON and carried
 * between Android components as a Parcelable. getItemMapper copies the parent's option id, sort
 * order and option type onto each sub-option. The static filters use those values to split a list
 * into required and optional options and to order each group. getSortSelectOptionItem then
 * concatenates them: required options first, ordered by parent sort order, then optional ones by
 * their own sort order.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.mapper.BaseMapper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuOptionItem implements Parcelable {
    /**
     * Exact optionType value that marks an option as required; any other value, including "" or
     * null, is treated as optional by the filters.
     */
    public static final String REQUIRED = "REQUIRED";
    private int optionId = 0;
    private int viewType = 0;
    private int optionPrice = 0;
    private int sortOrder = 0;
    private String optionName = "";
    private String optionType = "";
    private ArrayList<MenuOptionItem> subOptionList = new ArrayList<>();
    // 정렬을 위한 부모 ID, 정렬순서 값
    private int parentOptionId = 0;
    private int parentSortOrder = 0;
    private boolean isHiddenPrice = false;
    /**
     * Written with writeParcelable and read back with this class's loader, so a null value
     * round-trips as null.
     */
    private MenuOptionItem menuOptionItem;

    public MenuOptionItem() {

    }

    /**
     * Reads in the same order writeToParcel writes; sub-options are rebuilt recursively through
     * CREATOR.
     */
    protected MenuOptionItem(Parcel in) {
        optionId = in.readInt();
        viewType = in.readInt();
        optionPrice = in.readInt();
        sortOrder = in.readInt();
        optionName = in.readString();
        optionType = in.readString();
        subOptionList = in.createTypedArrayList(MenuOptionItem.CREATOR);
        parentOptionId = in.readInt();
        parentSortOrder = in.readInt();
        isHiddenPrice = in.readByte() != 0;
        menuOptionItem = in.readParcelable(MenuOptionItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(optionId);
        dest.writeInt(viewType);
        dest.writeInt(optionPrice);
        dest.writeInt(sortOrder);
        dest.writeString(optionName);
        dest.writeString(optionType);
        dest.writeTypedList(subOptionList);
        dest.writeInt(parentOptionId);
        dest.writeInt(parentSortOrder);
        dest.writeByte((byte) (isHiddenPrice ? 1 : 0));
        dest.writeParcelable(menuOptionItem, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<MenuOptionItem> CREATOR = new Parcelable.Creator<MenuOptionItem>() {
        @Override
        public MenuOptionItem createFromParcel(Parcel in) {
            return new MenuOptionItem(in);
        }

        @Override
        public MenuOptionItem[] newArray(int size) {
            return new MenuOptionItem[size];
        }
    };

    public int getOptionId() {
        return optionId;
    }

    public void setOptionId(int optionId) {
        this.optionId = optionId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getOptionPrice() {
        return optionPrice;
    }

    public void setOptionPrice(int optionPrice) {
        this.optionPrice = optionPrice;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isRequiredType() {
        return (optionType != null && optionType.equals(REQUIRED));
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public ArrayList<MenuOptionItem> getSubOptionList() {
        // Returns a fresh list when the field is null or empty, so adding to that returned list
        // does not change this option.
        return ((subOptionList == null) || subOptionList.isEmpty()) ? new ArrayList<>() : subOptionList;
    }

    public void setSubOptionList(ArrayList<MenuOptionItem> subOptionList) {
        this.subOptionList = subOptionList;
    }

    public int getParentOptionId() {
        return parentOptionId;
    }

    public void setParentOptionId(int parentOptionId) {
        this.parentOptionId = parentOptionId;
    }

    public int getParentSortOrder() {
        return parentSortOrder;
    }

    public void setParentSortOrder(int parentSortOrder) {
        this.parentSortOrder = parentSortOrder;
    }

    public boolean isHiddenPrice() {
        return !isHiddenPrice;
    }

    public void setHiddenPrice(boolean hiddenPrice) {
        isHiddenPrice = hiddenPrice;
    }

    public static MenuOptionItem getItemMapper(JSONObject object) throws JSONException {
        // Maps the scalar fields, then maps each JSON child recursively. Each child is given this
        // object's optionType, optionId and sortOrder, overriding any type the child's JSON
        // carried. For example, a parent with optionId 7, sortOrder 2 and type REQUIRED yields
        // children that have parentOptionId 7, parentSortOrder 2 and the REQUIRED type.
        MenuOptionItem menuOptionItem = new MenuOptionItem();
        menuOptionItem.setOptionId(BaseMapper.getInt(object, "optionId"));
        menuOptionItem.setOptionName(BaseMapper.getString(object, "optionName"));
        menuOptionItem.setOptionPrice(BaseMapper.getInt(object, "optionPrice"));
        menuOptionItem.setSortOrder(BaseMapper.getInt(object, "sortOrder"));
        menuOptionItem.setOptionType(BaseMapper.getString(object, "optionType"));
        JSONArray subOptionList = BaseMapper.getArrayList(object, "subOptionList");
        if (subOptionList.length() > 0) {
            ArrayList<MenuOptionItem> subList = new ArrayList<>();
            String optionType = BaseMapper.getString(object, "optionType");
            int optionId = BaseMapper.getInt(object, "optionId");
            int sortOrder = BaseMapper.getInt(object, "sortOrder");
            for (int i=0; i < subOptionList.length(); i++) {
                MenuOptionItem subOptionItem = getItemMapper(subOptionList.getJSONObject(i));
                subOptionItem.setOptionType(optionType);
                subOptionItem.setParentOptionId(optionId);
                subOptionItem.setParentSortOrder(sortOrder);
                subList.add(subOptionItem);
            }
            menuOptionItem.setSubOptionList(subList);
        } else {
            menuOptionItem.setSubOptionList(new ArrayList<>());
        }
        return menuOptionItem;
    }

    public static ArrayList<MenuOptionItem> getFilterSortOptionalItems(ArrayList<MenuOptionItem> menuOptionItems) {
        ArrayList<MenuOptionItem> optionalItems = new ArrayList<>();
        // The input must be non-null; getSortSelectOptionItem checks this before calling.
        for (MenuOptionItem optionItem : menuOptionItems) {
            if (!optionItem.isRequiredType()) {
                optionalItems.add(optionItem);
            }
        }
        // Exchange sort: for each i, scans j from the end down to i+1 and swaps when item i has
        // the larger sortOrder. Sort orders 3,1,2 become 2,1,3 and then 1,2,3 during i=0. It is
        // not stable: 2,2,1 ends as 1,2,2 with the two 2s swapped.
        if (optionalItems.size() > 1) {
            for (int i = 0; i < optionalItems.size(); i++) {
                for (int j = optionalItems.size() - 1; j > i; j--) {
                    if (optionalItems.get(i).getSortOrder() > optionalItems.get(j).getSortOrder()) {
                        MenuOptionItem temp = optionalItems.get(i);
                        optionalItems.set(i, optionalItems.get(j));
                        optionalItems.set(j, temp);
                    }
                }
            }
        }
        return optionalItems;
    }

    public static ArrayList<MenuOptionItem> getFilterSortRequiredItems(ArrayList<MenuOptionItem> menuOptionItems) {
        ArrayList<MenuOptionItem> requiredItems = new ArrayList<>();
        for (MenuOptionItem optionItem : menuOptionItems) {
            if (optionItem.isRequiredType()) {
                requiredItems.add(optionItem);
            }
        }
        //부모 정렬순서로 정렬.
        if (requiredItems.size() > 1) {
            // Same exchange sort keyed on parentSortOrder, so sub-options sharing a parent compare
            // equal and their relative order is not preserved.
            for (int i = 0; i < requiredItems.size(); i++) {
                for (int j = requiredItems.size() - 1; j > i; j--) {
                    if (requiredItems.get(i).getParentSortOrder() > requiredItems.get(j).getParentSortOrder()) {
                        MenuOptionItem temp = requiredItems.get(i);
                        requiredItems.set(i, requiredItems.get(j));
                        requiredItems.set(j, temp);
                    }
                }
            }
        }
        return requiredItems;
    }

    /*
        선택옵션 데이터를 옵션 정렬 순서를 기준으로 정렬한다.
        1. 필수옵션 상위 부모 정렬 순서 대로
        2. 선택옵션 정렬 순서 대로
     */
    public static ArrayList<MenuOptionItem> getSortSelectOptionItem(ArrayList<MenuOptionItem> menuOptionItems) {
        // Returns a new list and never null, empty for null or empty input; both filters copy into
        // their own lists, so the caller's list is not reordered.
        ArrayList<MenuOptionItem> optionSortItems = new ArrayList<>();
        if (menuOptionItems != null && !menuOptionItems.isEmpty()) {
            ArrayList<MenuOptionItem> optionRequiredItems = getFilterSortRequiredItems(menuOptionItems);
            ArrayList<MenuOptionItem> optionalItems = getFilterSortOptionalItems(menuOptionItems);

            optionSortItems.addAll(optionRequiredItems);
            optionSortItems.addAll(optionalItems);
        }
        return optionSortItems;
    }

}
