/*
 * Holds numbers read through getValue: 4, 8 and 10 for EASY, NORMAL and HARD, matching the
 * PasswordType names, and 5 for MAX_CONTINUOUS_COUNT.
 */
package com.welleto.cybermealticket.type;

public enum MinPasswordLengthType {
    EASY(4),
    NORMAL(8),
    HARD(10),
    MAX_CONTINUOUS_COUNT(5);

    private final int value;
    MinPasswordLengthType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
