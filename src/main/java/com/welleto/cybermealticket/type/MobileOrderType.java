/*
 * Mobile order states whose string value equals the constant name, plus getValueKo for a Korean
 * status label.
 */
package com.welleto.cybermealticket.type;

public enum MobileOrderType {
    NONE("NONE"),
    REQUESTING("REQUESTING"),
    PROCESSING("PROCESSING"),
    PROCESSING_COMPLETE("PROCESSING_COMPLETE"),
    COMPLETE("COMPLETE"),
    RECEIVE_COMPLETE("RECEIVE_COMPLETE"),
    DELIVERY_COMPLETE("DELIVERY_COMPLETE"),
    DELIVERY("DELIVERY"),
    SELLED("SELLED"),
    CANCEL("CANCEL"),
    RETURNED("RETURNED");

    private final String value;
    private MobileOrderType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * NONE, SELLED and CANCEL have no case and return the empty string. RECEIVE_COMPLETE and
     * DELIVERY_COMPLETE fall through to the same label. A new constant added without a case would
     * also yield an empty label, so callers can get "" for a valid state.
     */
    public String getValueKo() {
        String val = "";
        switch(this) {
            case REQUESTING:
                val = "주문요청중";
                break;
            case PROCESSING:
                val = "주문처리중";
                break;
            case PROCESSING_COMPLETE:
                val = "주문처리완료";
                break;
            case COMPLETE:
                val = "수령대기중";
                break;
            case RECEIVE_COMPLETE:
            case DELIVERY_COMPLETE:
                val = "배송완료";
                break;
            case DELIVERY:
                val = "배송중";
                break;
            case RETURNED:
                val = "미수령";
                break;
        }
        return val;
    }
}
