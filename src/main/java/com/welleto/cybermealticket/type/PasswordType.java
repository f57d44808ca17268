/*
 * Password strength levels whose string value equals the constant name; MinPasswordLengthType
 * holds numbers under the same names.
 */
package com.welleto.cybermealticket.type;

public enum PasswordType {
    EASY("EASY"),
    NORMAL("NORMAL"),
    HARD("HARD");

    private final String value;

    PasswordType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
