/*
 * Ad categories, each with a fixed integer code. The codes skip 9 and equal the numbers that
 * ADSType.getType maps to its named constants.
 */
package com.welleto.cybermealticket.type;

public enum IveKoreaAdType {
    INSTALL(1),
    ACTION(2),
    PARTICIPATORY(3),
    CLICK(4),
    FACEBOOK(5),
    TWITTER(6),
    INSTAGRAM(7),
    EXPOSURE(8),
    YOUTUBE(10),
    NAVER(11),
    PURCHASE(12);

    private final int value;

    IveKoreaAdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
