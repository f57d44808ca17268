/*
 * Each constant stores a string equal to its own name, and getValue returns it. valueOf on such a
 * string gives back the constant, while an unknown string throws IllegalArgumentException.
 */
package com.welleto.cybermealticket.type;

/**
 * Order status of a ticket (orderStatus), the same values as MobileOrderType.
 */
public enum OrderStatusType {
    NONE("NONE"),
    REQUESTING("REQUESTING"),
    PROCESSING("PROCESSING"),
    PROCESSING_COMPLETE("PROCESSING_COMPLETE"),
    COMPLETE("COMPLETE"),
    RECEIVE_COMPLETE("RECEIVE_COMPLETE"),
    DELIVERY_COMPLETE("DELIVERY_COMPLETE"),
    DELIVERY("DELIVERY"),
    SELLED("SELLED"),
    CANCEL("CANCEL"),
    RETURNED("RETURNED");

    private final String value;
    OrderStatusType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
