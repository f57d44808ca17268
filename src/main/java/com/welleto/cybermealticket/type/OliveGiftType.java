/*
 * Gift payment routes whose string value equals the constant name.
 */
package com.welleto.cybermealticket.type;

public enum OliveGiftType {
    NICEPG_CARD("NICEPG_CARD"),
    TRANSFER("TRANSFER");

    private final String value;
    private OliveGiftType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
