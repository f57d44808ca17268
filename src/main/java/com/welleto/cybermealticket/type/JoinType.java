/*
 * Join kinds plus getKey, which always returns the fixed string "joinType".
 */
package com.welleto.cybermealticket.type;

public enum JoinType {
    PRIVATE, COMPANY, SCHOOL, QR_SCAN, NONE;

    public static String getKey() {
        return "joinType";
    }
}
