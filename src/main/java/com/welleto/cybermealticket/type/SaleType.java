/*
 * SALE and SOLD each carry a string equal to their own name, returned by getValue.
 */
package com.welleto.cybermealticket.type;

/**
 * Sale status of a menu (menuStatus), read through getValue.
 */
public enum SaleType {
    SALE("SALE"),
    SOLD("SOLD");

    private final String value;
    SaleType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
