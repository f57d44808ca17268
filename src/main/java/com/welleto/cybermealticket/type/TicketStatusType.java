/*
 * Ticket states whose string value, returned by getValue, equals the constant name.
 */
package com.welleto.cybermealticket.type;

public enum TicketStatusType {
    READY("READY"), // 미사용
    COMPLETE("COMPLETE"), // 사용
    CANCEL("CANCEL"); // 취소

    private final String value;
    TicketStatusType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
