/*
 * Log event kinds, each holding a Korean message text returned by getValue.
 */
package com.welleto.cybermealticket.type;

public enum LogMessageType {
    LOGIN("로그인"),
    ACTIVE_GUEST("비회원 액티브"),
    ACTIVE_USER("회원 액티브"),
    CLICK_BANNER("배너 클릭"),
    CLICK_OLIVEMALL("올리브몰 클릭");

    private final String value;
    LogMessageType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
