/*
 * Collects the data for an advance order before it is sent: store and spot ids, amounts, flags for
 * using points, a date string, an address and the ordered menu items. getTotalOrder totals the
 * menu items through each item's own getTotalOrder. getAdvanceDateFormat re-renders the stored
 * date string in a pattern the caller chooses.
 */
package com.welleto.cybermealticket.model;

import com.welleto.cybermealticket.util.UtilDate;

import java.util.ArrayList;
import java.util.Date;

public class AdvanceOrderItem {
    private long storeId;
    private long spotId;
    private long totalAmount;
    private long payAmount;
    private String payWithCode;
    private String pointType;
    private String usePointYn;
    private String useOlivePointYn;
    private String advanceDate;
    private String address;
    private String addressDetail;
    private String subMemo;
    /**
     * Stays null until setPointIds is called, because the constructor creates only the menu list.
     */
    private ArrayList<Integer> pointIds;
    private ArrayList<MenuItem> menuList;
    private int viewType;

    /**
     * Creating an empty menu list here lets getTotalOrder on a new item return 0 instead of
     * failing.
     */
    public AdvanceOrderItem() {
        menuList = new ArrayList<>();
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public ArrayList<Integer> getPointIds() {
        return pointIds;
    }

    public void setPointIds(ArrayList<Integer> pointIds) {
        this.pointIds = pointIds;
    }

    public ArrayList<MenuItem> getMenuList() {
        return menuList;
    }

    public void setMenuList(ArrayList<MenuItem> menuList) {
        this.menuList = menuList;
    }

    public long getSpotId() {
        return spotId;
    }

    public void setSpotId(long spotId) {
        this.spotId = spotId;
    }

    public String getPayWithCode() {
        return payWithCode;
    }

    public void setPayWithCode(String payWithCode) {
        this.payWithCode = payWithCode;
    }

    public String getUsePointYn() {
        return usePointYn;
    }

    public void setUsePointYn(String usePointYn) {
        this.usePointYn = usePointYn;
    }

    public String getUseOlivePointYn() {
        return useOlivePointYn;
    }

    public void setUseOlivePointYn(String useOlivePointYn) {
        this.useOlivePointYn = useOlivePointYn;
    }

    public String getAdvanceDate() {
        return advanceDate;
    }

    /**
     * Parses the stored string with the pattern yyyy-MM-dd and then formats it with the caller's
     * pattern through UtilDate. A null or empty date returns "" without any parsing.
     */
    public String getAdvanceDateFormat(String format) {
        if(advanceDate != null && !advanceDate.isEmpty()) {
            Date date = UtilDate.toDate("yyyy-MM-dd", advanceDate);
            return UtilDate.toFormat(format, date);
        }
        return "";
    }

    public void setAdvanceDate(String advanceDate) {
        this.advanceDate = advanceDate;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getSubMemo() {
        return subMemo;
    }

    public void setSubMemo(String subMemo) {
        this.subMemo = subMemo;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Adds up getTotalOrder of every menu item in list order. An empty list gives 0, and so does a
     * list replaced by null through setMenuList.
     */
    public long getTotalOrder() {
        long total = 0;
        if(menuList != null){
            for(MenuItem menuItem : menuList) {
                total += menuItem.getTotalOrder();
            }
        }
        return total;
    }

}
