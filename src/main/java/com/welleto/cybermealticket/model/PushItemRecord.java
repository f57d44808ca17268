/*
 * Plain model for one push message and its list state: the message fields, a read flag, a
 * selection flag and a placeholder flag. Every String field starts non-null, so isRead and the
 * getters return values before any setter runs. Unlike the sibling records, it is not Parcelable.
 * The nested PushType enum lists message categories, while the record keeps pushType as a raw
 * String and never converts between the two.
 */
package com.welleto.cybermealticket.model;

public class PushItemRecord {

    private String createDate = "";

    private String pushId = "";
    /**
     * deleteYn starts as "N" while readYn starts as "", so a new item counts as unread.
     */
    private String deleteYn = "N";
    private String pushType = "";
    private String pushTitle = "";
    private String pushBody = "";

    private String readYn = "";

    private String payWithCode = "";

    private boolean isSelect = false;

    private String linkUrl = "";

    private boolean emptyItem = false;

    public PushItemRecord() {
        super();
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isEmptyItem() {
        return emptyItem;
    }

    public void setEmptyItem(boolean emptyItem) {
        this.emptyItem = emptyItem;
    }

    /**
     * The getter is named getIsSelect and the setter setSelect, so they do not follow a single
     * matching bean naming pair.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setReadYn(String readYn) {
        this.readYn = readYn;
    }

    public String getPayWithCode() {
        return payWithCode;
    }

    public void setPayWithCode(String payWithCode) {
        this.payWithCode = payWithCode;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getDeleteYn() {
        return deleteYn;
    }

    public void setDeleteYn(String deleteYn) {
        this.deleteYn = deleteYn;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getPushBody() {
        return pushBody;
    }

    public void setPushBody(String pushBody) {
        this.pushBody = pushBody;
    }

    /**
     * True only when readYn is "Y"; passing null to setReadYn makes this method throw.
     */
    public boolean isRead() {
        return readYn.equals("Y");
    }

    public enum PushType {
        SYSTEM, EVENT, PAY_COMPLETE, PAY_CANCEL, PAY_WITH_REQUEST, PAY_WITH_COMPLETE, PAY_WITH_CANCEL, DELEGATE_ON, DELEGATE_OFF, QNA, QNA_REPLY, PAY_WITH, PAY, NONE, ORDER, POINT_GIFT, ROBOT_DELIVERY, POINT_CHARGE, POINT_DISCOVERY
    }
}
