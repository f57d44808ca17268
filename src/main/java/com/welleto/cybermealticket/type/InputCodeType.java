/*
 * Turns a string into one of the input-code kinds, falling back to NONE.
 */
package com.welleto.cybermealticket.type;

public enum InputCodeType {
    BARCODE, QR_UNIVERSITY, QR, QR_DIFFERENT_MENU_PRICE, NONE;

    /**
     * valueOf needs an exact, case-sensitive constant name. Any exception, including those for
     * null or an unknown name such as "qr", is swallowed and NONE is returned.
     */
    public static InputCodeType getType(String requiredResultImageType) {
        try {
            return InputCodeType.valueOf(requiredResultImageType);
        } catch (Exception ignore) { }
        return NONE;
    }
}
