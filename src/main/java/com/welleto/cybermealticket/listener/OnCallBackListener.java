/*
 * Generic Bundle callback, plus three String constants each equal to its own name.
 */
package com.welleto.cybermealticket.listener;

import android.os.Bundle;

public interface OnCallBackListener {
    String REQUEST_OK = "REQUEST_OK";
    String SPOT_LIST = "SPOT_LIST";
    String TITLE = "TITLE";

    void onCallBack(Bundle bundle);
}
