/*
 * Holds a user's app settings: a user id, an employee id, and switches stored as "Y"/"N" strings
 * whose defaults are set on the fields. The setters store any string as given. The boolean helpers
 * test for an exact upper case "Y".
 */
package com.welleto.cybermealticket.model;

public class SettingInfoRecord {
    /**
     * Has no default, so it stays null until setUserId is called, unlike empId, which starts as
     * the string "0".
     */
    private String userId;
    private String empId = "0";
    private String autoLoginYn = "Y";
    private String nfcYn = "N";
    private String barcodeYn = "N";
    private String pushYn = "Y";
    private String eventYn = "Y";
    private String gpsYn = "Y";
    private String empCardPayYn = "Y";

    private String pointGiftYn = "N";

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getAutoLoginYn() {
        return autoLoginYn;
    }

    public void setAutoLoginYn(String autoLoginYn) {
        this.autoLoginYn = autoLoginYn;
    }

    public String getNfcYn() {
        return nfcYn;
    }

    public void setNfcYn(String nfcYn) {
        this.nfcYn = nfcYn;
    }

    public String getBarcodeYn() {
        return barcodeYn;
    }

    public void setBarcodeYn(String barcodeYn) {
        this.barcodeYn = barcodeYn;
    }

    public String getPushYn() {
        return pushYn;
    }

    public void setPushYn(String pushYn) {
        this.pushYn = pushYn;
    }

    public String getEventYn() {
        return eventYn;
    }

    public void setEventYn(String eventYn) {
        this.eventYn = eventYn;
    }

    public String getGpsYn() {
        return gpsYn;
    }

    public void setGpsYn(String gpsYn) {
        this.gpsYn = gpsYn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Case-sensitive: only "Y" is true, so "y" and "N" both read as off. The same rule holds for
     * isBarcode, isPush, isEvent and isUseCardPay.
     */
    public boolean isAutoLogin() {
        return this.autoLoginYn.equals("Y");
    }

    public boolean isBarcode() {
        return this.barcodeYn.equals("Y");
    }

    public boolean isPush() {
        return this.pushYn.equals("Y");
    }

    public boolean isEvent() {
        return this.eventYn.equals("Y");
    }

    public String getEmpCardPayYn() {
        return empCardPayYn;
    }

    public boolean isUseCardPay() {
        return this.empCardPayYn.equals("Y");
    }

    public void setEmpCardPayYn(String empCardPayYn) {
        this.empCardPayYn = empCardPayYn;
    }

    public String getPointGiftYn() {
        return pointGiftYn;
    }

    /**
     * Compares with the literal first, so a null pointGiftYn gives false instead of throwing. The
     * helpers above call equals on the field itself.
     */
    public boolean usePointGift() {
        return "Y".equals(pointGiftYn);
    }

    public void setPointGiftYn(String pointGiftYn) {
        this.pointGiftYn = pointGiftYn;
    }
}
