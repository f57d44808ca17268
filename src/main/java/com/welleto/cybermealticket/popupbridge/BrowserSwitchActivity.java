/*
 * Has no layout or state. onCreate calls finish right after super, so the activity never draws
 * anything of its own.
 */
package com.welleto.cybermealticket.popupbridge;

import android.app.Activity;
import android.os.Bundle;

/**
 * Return point of a browser switch: the redirect lands here and the app's previous screen comes
 * back to the front.
 */
public class BrowserSwitchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
