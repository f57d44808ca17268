/*
 * Subclass of BrowserSwitchActivity that declares no members and inherits all of its behaviour.
 */
package com.welleto.cybermealticket.popupbridge;

public class PopupBridgeActivity extends BrowserSwitchActivity {
}
