/*
 * Default WebChromeClient behavior under an app-level name for web screens.
 */
package com.welleto.cybermealticket.base;

import android.webkit.WebChromeClient;

public class BaseWebChromeClient extends WebChromeClient {
}
