/*
 * Callback contract that receives named string messages and a JSON payload when payment succeeds.
 */
package com.welleto.cybermealticket.popupbridge;

import org.json.JSONObject;

public interface PopupBridgeMessageListener {

    void onMessageReceived(String name, String data);

    void onPaymentSuccess(JSONObject params);

}
