/*
 * Holds a pay-with request: who created it, its code, the store, the amounts involved and two
 * flags kept as strings. Only getConvertPayAmount does any work, formatting payAmount through
 * UtilNumber for display. The other amounts and flags pass through unchanged.
 */
package com.welleto.cybermealticket.model;

import com.welleto.cybermealticket.util.UtilNumber;

/**
 * A pay-with (together pay) request: requester, store and amounts.
 */
public class PayWithInfoRecord {
    private String creatorName = "";
    private String payWithCode = "";
    /**
     * A String here, although other models in this package keep storeId as a long.
     */
    private String storeId = "";
    private String storeName = "";
    /**
     * payAmount, point and totalAmount are independent longs, and no method checks that they add
     * up.
     */
    private long payAmount;
    private long point;
    /**
     * A string flag that nothing here reads.
     */
    private String approveAllYn = "";
    private String pointType = "";
    private long totalAmount;

    public PayWithInfoRecord() {
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getPayWithCode() {
        return payWithCode;
    }

    public void setPayWithCode(String payWithCode) {
        this.payWithCode = payWithCode;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(long payAmount) {
        this.payAmount = payAmount;
    }

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public String getApproveAllYn() {
        return approveAllYn;
    }

    public void setApproveAllYn(String approveAllYn) {
        this.approveAllYn = approveAllYn;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getConvertPayAmount() {
        // Appends "원" to whatever UtilNumber.toDecimalFormat returns for payAmount. point and
        // totalAmount have no such formatting method.
        return UtilNumber.toDecimalFormat(payAmount) + "원";
    }
}
