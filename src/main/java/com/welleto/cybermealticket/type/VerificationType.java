/*
 * Verification contexts plus NONE; the constants carry no data.
 */
package com.welleto.cybermealticket.type;

public enum VerificationType {
    JOIN,
    CHANGE_INFOMATION,
    FIRST_LOGIN,
    NONE;
}
