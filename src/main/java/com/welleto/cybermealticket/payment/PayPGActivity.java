/*
 * Hosts a server page in a WebView and turns the page's JavaScript callbacks into this activity's
 * result. onCreate configures the WebView, installs the bridge and loads the "urlStr" extra.
 * Bridge calls arrive on the WebView's JavaScript thread, so they move to the UI thread before
 * calling successPayment or failPayment, which set the result and finish. Back walks the WebView
 * history first and leaves, as cancelled, only when there is no history left.
 */
package com.welleto.cybermealticket.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.customui.ProgressWebviewClient;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.util.UtilToast;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a PG / transfer / identity page of the app server in a WebView. The page reports back
 * through the "CYAndroid" bridge: successPayment(json) returns RESULT_OK (with "transferId" when
 * the json has one), failPayment(message) closes as cancelled.
 */
public class PayPGActivity extends BaseAppCompatActivity {
    /**
     * Assigned before the URL check in onCreate, so onBackPressed can use it even when no page was
     * loaded.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pg);
        setupDialog();

        ImageButton buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(v -> onBackPressed());

        TextView textViewTitle = findViewById(R.id.textViewTitle);
        // Without a "title" extra the title view keeps its layout text.
        if (getIntent().hasExtra("title")) {
            textViewTitle.setText(getIntent().getStringExtra("title"));
        }

        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new ProgressWebviewClient(progressDialogWithTimeout, this));
        webView.setWebChromeClient(new WebChromeClient());
        // Page scripts reach the bridge through this name, for example
        // CYAndroid.successPayment(json). Renaming it breaks every page that calls it.
        webView.addJavascriptInterface(new PGBridge(), "CYAndroid");

        String url = getIntent().getStringExtra("urlStr");
        // With no URL the screen closes at once without calling setResult, so the caller gets the
        // Activity default, RESULT_CANCELED.
        if (url == null || url.isEmpty()) {
            UtilToast.getInstance().toastError(this, getString(R.string.default_error_msg));
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back inside a multi-page flow returns to the previous page. The cancelled result is set
        // only when the WebView has no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Result of the page: the json may carry "transferId" (NICE transfer).
     */
    public void successPayment(String jsonString) {
        // An empty or unparseable json still yields RESULT_OK with an intent that has no extras,
        // so callers must handle a missing "transferId".
        Intent intent = new Intent();
        if (jsonString != null && !jsonString.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                String transferId = BaseMapper.getString(jsonObject, "transferId");
                if (transferId != null && !transferId.isEmpty()) {
                    intent.putExtra("transferId", transferId);
                }
            } catch (JSONException e) {
                // A malformed payload is only logged, and the success result is still returned.
                e.printStackTrace();
            }
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The page's message is shown only when it is non-empty. The result is RESULT_CANCELED, the
     * same code back gives, so a caller cannot tell a failure from the user leaving.
     */
    public void failPayment(String message) {
        if (message != null && !message.isEmpty()) {
            UtilToast.getInstance().toastError(this, message);
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    class PGBridge {
        @JavascriptInterface
        public void successPayment(String jsonString) {
            // Bridge calls arrive off the UI thread, so runOnUiThread is needed before the toast,
            // setResult and finish run.
            runOnUiThread(() -> PayPGActivity.this.successPayment(jsonString));
        }

        @JavascriptInterface
        public void failPayment(String message) {
            runOnUiThread(() -> PayPGActivity.this.failPayment(message));
        }
    }
}
