/*
 * Each constant's value is its own name, so getValue returns the same string as name().
 */
package com.welleto.cybermealticket.type;

/**
 * Log kinds sent as logType to the app log API, read through getValue.
 */
public enum LogType {
    LOGIN("LOGIN"),
    ACTIVE("ACTIVE"),
    EVENT("EVENT"),
    BANNER("BANNER");

    private final String value;
    LogType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
