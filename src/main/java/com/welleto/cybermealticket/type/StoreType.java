/*
 * Store kinds whose string value equals the constant name. NONE holds the string "NONE", not an
 * empty string, unlike ADSType.NONE.
 */
package com.welleto.cybermealticket.type;

public enum StoreType {
    GIFT("GIFT"),
    FOODCOURT("FOODCOURT"),
    KTERING_BEACON("KTERING_BEACON"),
    SHOW("SHOW"),
    FRESHCODE("FRESHCODE"),
    ORDER("ORDER"),
    MOBILE_ORDER("MOBILE_ORDER"),
    CURATION("CURATION"),
    RESTAURANT("RESTAURANT"),
    CAFE("CAFE"),
    KTERING("KTERING"),
    DELIVERY("DELIVERY"),
    SUBSCRIBE("SUBSCRIBE"),
    CU_DELIVERY("CU_DELIVERY"),
    KT_ROBOT("KT_ROBOT"), // kt로봇
    NONE("NONE");

    private final String value;

    StoreType (String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
