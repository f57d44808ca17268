/*
 * Availability states, each tied to a fixed integer code read through getValue.
 */
package com.welleto.cybermealticket.type;

public enum AvailableType {
    AVAILABLE(101),
    UNAVAILABLE(401),
    BLANK(402);

    private final int value;
    AvailableType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
