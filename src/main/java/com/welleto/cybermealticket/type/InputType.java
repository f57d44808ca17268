/*
 * Ways of entering input; a plain enum whose constants carry no data.
 */
package com.welleto.cybermealticket.type;

public enum InputType {
    NONE, HAND, BARCODE, CARD, QR, INPUT_MOBILEPHONE, INPUT_EMPNO, MOBILE_EMPCARD;
}
