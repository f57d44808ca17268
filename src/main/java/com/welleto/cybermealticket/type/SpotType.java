/*
 * Spot kinds with a name string and an integer form, where COMPANY, STORE and EMP map to 1, 2 and
 * 3. hasSpotType checks that an integer is one of those three.
 */
package com.welleto.cybermealticket.type;

public enum SpotType {
    COMPANY("COMPANY"),
    STORE("STORE"),
    EMP("EMP");

    private final String value;

    SpotType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * True only for 1, 2 or 3, the numbers getTypeByInteger produces; 0 or 4 gives false.
     */
    public static boolean hasSpotType (int spotType) {
        return spotType == 1 || spotType == 2 || spotType == 3;
    }

    /**
     * Starts at 1, so a constant added without a case would read as the COMPANY number.
     */
    public int getTypeByInteger() {
        int typeByInteger = 1;
        switch (this) {
            case COMPANY:
                typeByInteger = 1; break;
            case STORE:
                typeByInteger = 2; break;
            case EMP:
                typeByInteger = 3; break;
        }

        return typeByInteger;
    }
}
