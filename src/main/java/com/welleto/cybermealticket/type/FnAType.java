/*
 * Two help-content kinds, each holding its own name as a string value and a Korean label from
 * getTypeByKo.
 */
package com.welleto.cybermealticket.type;

public enum FnAType {
    GUIDE("GUIDE"), FAQ("FAQ");

    private final String value;

    FnAType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The switch covers both constants, so the empty starting value of korText is never returned.
     */
    public String getTypeByKo() {
        String korText = "";
        switch (this) {
            case GUIDE:
                korText = "가이드";
                break;
            case FAQ:
                korText = "자주묻는 질문";
                break;
        }
        return korText;
    }
}
