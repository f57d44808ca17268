/*
 * Single-method callback contract that is handed a URL string.
 */
package com.welleto.cybermealticket.popupbridge;

public interface PopupBridgeNavigationListener {

    void onUrlOpened(String url);

}
