/*
 * Describes a region in a favorites hierarchy. It holds the region's id and name, its parent's id,
 * a sort order, a folding flag for collapsible display, the owning user, a favorite marker kept as
 * a string, and a list of child records of the same type. The parent link and the child list are
 * set independently, so the code that builds the tree must keep them consistent.
 */
package com.welleto.cybermealticket.model;

import java.util.ArrayList;

/**
 * A favorite region (area) with its child areas.
 */
public class FavoriteItemRecord {
    private String areaId = "";
    private String areaName = "";
    private String parentAreaId = "";
    private int sortOrder;
    private boolean folding;
    private String userId = "";
    private String favoriteYn = "";
    /**
     * Starts as an empty list, so getAreaList returns a list rather than null until setAreaList is
     * given null. setAreaList stores the given list itself.
     */
    private ArrayList<FavoriteItemRecord> areaList = new ArrayList<>();
    private int itemType;

    public FavoriteItemRecord() {
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getParentAreaId() {
        return parentAreaId;
    }

    public void setParentAreaId(String parentAreaId) {
        this.parentAreaId = parentAreaId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isFolding() {
        return folding;
    }

    public void setFolding(boolean folding) {
        this.folding = folding;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFavoriteYn() {
        return favoriteYn;
    }

    public void setFavoriteYn(String favoriteYn) {
        this.favoriteYn = favoriteYn;
    }

    public ArrayList<FavoriteItemRecord> getAreaList() {
        return areaList;
    }

    public void setAreaList(ArrayList<FavoriteItemRecord> areaList) {
        this.areaList = areaList;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
