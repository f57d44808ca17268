/*
 * Shows a coupon page from the server in a WebView for the current employee, with a back label
 * that closes the screen. onCreate configures the WebView and sends JavaScript alerts to a native
 * dialog whose OK button closes the activity. It then loads the page with the employee id as a
 * query parameter.
 */
package com.welleto.cybermealticket.setting;

import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.util.CyberMealCons;

public class NewCouponManageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_coupon_manage);
        TextView back = findViewById(R.id.textViewButtonBackTouch);
        back.setOnClickListener(view -> finish());
        WebView mywebview = findViewById(R.id.webView);
        WebSettings webSettings = mywebview.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        // The later call wins, so built-in pinch zoom stays enabled, while the next line hides the
        // on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);

        // These repeat values already set through webSettings above, since getSettings() returns
        // the settings of this same WebView.
        mywebview.getSettings().setJavaScriptEnabled(true);
        mywebview.getSettings().setLoadWithOverviewMode(true);
        mywebview.getSettings().setUseWideViewPort(true);
        mywebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The page's alert text is shown under a fixed title, and pressing OK finishes
                // this activity, so any script alert ends the screen once it is acknowledged.
                new AlertDialog.Builder(view.getContext())
                        .setTitle("쿠폰관리")
                        .setMessage(message)
                        .setPositiveButton("OK", (dialog, which) -> {
                            NewCouponManageActivity.this.finish();
                        })
                        .create()
                        .show();
                // Confirming at once and returning true marks the alert as handled, so the WebView
                // shows no default alert and the script goes on without waiting for the dialog.
                result.confirm();
                return true;
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mywebview.setWebViewClient(new WebViewClient());
        String empId = AppManager.getInstance().getCurrentUserInfo().getEmpId();
        // For example, an empId of 1234 gives getURL() + "/webview/olivecoupon/add?empId=1234".
        String url = CyberMealCons.getURL() + "/webview/olivecoupon/add?empId=" + empId;
        mywebview.loadUrl(url);

    }
}
