/*
 * An immutable row: title, value and bold are set only by the constructor and there are no
 * setters, so a changed row needs a new instance.
 */
package com.welleto.cybermealticket.model;

/**
 * One title/value row of a receipt; bold rows start a new group.
 */
public class ReceiptItem {
    private String title = "";
    private String value = "";
    private boolean bold;

    public ReceiptItem(String title, String value, boolean bold) {
        this.title = title;
        this.value = value;
        this.bold = bold;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isBold() {
        return bold;
    }
}
