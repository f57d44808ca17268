/*
 * Mobile coupon states whose string value equals the constant name.
 */
package com.welleto.cybermealticket.type;

public enum MobileCouponStatusType {
    USED("USED"),
    NOT_USED("NOT_USED"),
    CANCELED("CANCELED");

    private final String value;
    MobileCouponStatusType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
