/*
 * Reports a selected item object together with its position in the list.
 */
package com.welleto.cybermealticket.listener;

public interface SelectListener {
    void selectItem(Object object, int position);
}
