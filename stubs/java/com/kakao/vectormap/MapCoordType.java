// Stand-in for the Kakao map SDK's MapCoordType.
package com.kakao.vectormap;

public enum MapCoordType {
    Undefined(0),
    WGS84(1),
    WTM(2),
    WCONG(3);

    private final int value;

    MapCoordType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static MapCoordType getEnum(int value) {
        for (MapCoordType type : values()) {
            if (type.value == value) return type;
        }
        MapLogger.e("MapCoordType getEnum failure. invalid value.");
        return Undefined;
    }
}
