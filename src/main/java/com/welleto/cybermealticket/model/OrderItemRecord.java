/*
 * Describes one ordered product or curation menu: audit fields, order and user identifiers,
 * amounts and counts, a list of MenuOptionItem options, the order date and time, and shipping
 * details. Three methods build display lines from these fields. getMenuFullText and
 * getSubscribeMenuFullText combine productName, the option text from getOptionText and payCount.
 * getCurationMenuFullText uses menuName and menuCount and ignores the options. The class is not
 * Parcelable and keeps no state beyond its fields.
 */
package com.welleto.cybermealticket.model;

import java.util.ArrayList;

/**
 * One ordered product (or curation menu) of an order, with its options.
 */
public class OrderItemRecord {
    /**
     * The creator and updater fields mirror each other: each has a type string, a long id and a
     * name.
     */
    private String creatorType = "";
    private long creatorId;
    private String creatorName = "";
    private String updaterType = "";
    private long updaterId;
    private String updaterName = "";
    private String updateDate = "";
    private String memo = "";
    /**
     * A string flag that nothing here reads, so this class does not filter out deleted records.
     */
    private String deleteYn = "";
    private long orderId;
    private long orderNumber;
    private String userType = "";
    private long userId;
    /**
     * orderId, orderNumber, userId and ticketId are all longs. orderNumber is kept apart from
     * orderId, and nothing here relates them.
     */
    private long ticketId;
    /**
     * totalAmount, price and discountPrice are stored separately, and no method here derives one
     * from the others.
     */
    private long totalAmount;
    private String orderStatus = "";
    private String productType = "";
    private long productId;
    private String productName = "";
    private long price;
    /**
     * payCount is a long used by the product texts; menuCount further down is an int used only by
     * the curation text.
     */
    private long payCount;
    private long storeId;
    private long discountPrice;
    private String imageFileUrl = "";
    /**
     * Starts empty, so getOptionText yields "" until options are set.
     */
    private ArrayList<MenuOptionItem> optionItems = new ArrayList<>();
    private String menuName = "";
    private int menuCount;
    /**
     * Date and time are kept as two separate strings with no parsing.
     */
    private String orderDate = "";
    private String orderTime = "";
    /**
     * Shipping details, stored as received; no method here reads them.
     */
    private String courierName = "";
    private String invoiceNumber = "";

    public OrderItemRecord() {
    }

    public String getCreatorType() {
        return creatorType;
    }

    public void setCreatorType(String creatorType) {
        this.creatorType = creatorType;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getUpdaterType() {
        return updaterType;
    }

    public void setUpdaterType(String updaterType) {
        this.updaterType = updaterType;
    }

    public long getUpdaterId() {
        return updaterId;
    }

    public void setUpdaterId(long updaterId) {
        this.updaterId = updaterId;
    }

    public String getUpdaterName() {
        return updaterName;
    }

    public void setUpdaterName(String updaterName) {
        this.updaterName = updaterName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getDeleteYn() {
        return deleteYn;
    }

    public void setDeleteYn(String deleteYn) {
        this.deleteYn = deleteYn;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(long orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getPayCount() {
        return payCount;
    }

    public void setPayCount(long payCount) {
        this.payCount = payCount;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getImageFileUrl() {
        return imageFileUrl;
    }

    public void setImageFileUrl(String imageFileUrl) {
        this.imageFileUrl = imageFileUrl;
    }

    public ArrayList<MenuOptionItem> getOptionItems() {
        return optionItems;
    }

    public void setOptionItems(ArrayList<MenuOptionItem> optionItems) {
        this.optionItems = optionItems;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getMenuCount() {
        return menuCount;
    }

    public void setMenuCount(int menuCount) {
        this.menuCount = menuCount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getCourierName() {
        return courierName;
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    /**
     * 주문 메뉴 문구 (상품명(옵션, 옵션) N개)
     */
    public String getMenuFullText() {
        // With productName "김밥", options "참치" and "치즈" and payCount 2, this gives "김밥(참치, 치즈) 2개".
        // With no options it gives "김밥 2개".
        return productName + getOptionText() + " " + payCount + "개";
    }

    /**
     * 큐레이션 메뉴 문구 (메뉴명 N개)
     */
    public String getCurationMenuFullText() {
        // Options are not included: menuName "샐러드" with menuCount 3 gives "샐러드 3개".
        return menuName + " " + menuCount + "개";
    }

    /**
     * 정기구독 메뉴 문구 (상품명(옵션) N개)
     */
    public String getSubscribeMenuFullText() {
        // Produces the same text as getMenuFullText, built from the same fields.
        return productName + getOptionText() + " " + payCount + "개";
    }

    /**
     * Writes "(" before the first name and ", " before each later one, then closes with ")" only
     * if something was appended. An empty list therefore gives an empty string rather than "()".
     */
    private String getOptionText() {
        StringBuilder sb = new StringBuilder();
        for (MenuOptionItem option : optionItems) {
            // sb.length() == 0 is true only before the first append, which is how the first option
            // gets "(" instead of ", ".
            sb.append(sb.length() == 0 ? "(" : ", ").append(option.getOptionName());
        }
        return sb.length() == 0 ? "" : sb.append(")").toString();
    }
}
