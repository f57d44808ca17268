/*
 * Opens the customer-service Q&A pages in a WebView, choosing the page from two boolean intent
 * extras. isRefund selects the write page with a refund flag. isLnbEvent selects the list page
 * with an introduce flag and a replaced title. Otherwise the plain list is shown for the current
 * employee. The employee id from AppManager goes into every URL's query string.
 */
package com.welleto.cybermealticket.setting;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.util.CyberMealCons;

public class SettingCSCenterActivity extends AppCompatActivity {

    /**
     * Both flags stay false when their extra is absent from the intent.
     */
    private boolean isRefund = false;
    private boolean isLnbEvent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up the layout

        setContentView(R.layout.activity_cscenter_new);

        // The hasExtra guard keeps the default false when the caller did not pass the flag.
        if(getIntent().hasExtra("isRefund")) {
            isRefund = getIntent().getBooleanExtra("isRefund", false);
        }

        RelativeLayout nav_back = findViewById(R.id.nav_back_relativelayout);
        TextView nav_title = findViewById(R.id.nav_title);

        // The title text is replaced as soon as the extra is present.
        if(getIntent().hasExtra("isLnbEvent")) {
            isLnbEvent = getIntent().getBooleanExtra("isLnbEvent", false);
            nav_title.setText("이벤트");
        }

        nav_back.setOnClickListener((v) -> {
            onBackPressed();
        });

        WebView mywebview;

        mywebview = findViewById(R.id.mywebview);
        WebSettings webSettings = mywebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The second call overrides this one, so built-in zoom ends up enabled with its on-screen
        // buttons hidden.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);

        mywebview.getSettings().setJavaScriptEnabled(true);
        mywebview.getSettings().setLoadWithOverviewMode(true);
        mywebview.getSettings().setUseWideViewPort(true);
        mywebview.setWebViewClient(new WebViewClient());

        String empId = AppManager.getInstance().getCurrentUserInfo().getEmpId();

        String URL;
        // Example with empId 42 and isRefund set: this base gets "42" appended and then
        // "&isRefundYn=Y", giving getURL() + "/webview/qna/write?empId=42&isRefundYn=Y".
        if(isRefund) {
            URL = CyberMealCons.getURL() + "/webview/qna/write?empId=";
        }else if(isLnbEvent) {
            // This branch already includes empId and its own flag, which is why the empId append
            // below is skipped when isLnbEvent is set.
            URL = CyberMealCons.getURL() + "/webview/qna/list?empId=" + empId + "&isIntroduceYn=Y";
        }else {
            // With neither flag, empId 42 yields getURL() + "/webview/qna/list?empId=42".
            URL = CyberMealCons.getURL() + "/webview/qna/list?empId=";
        }

        if(!isLnbEvent) {
            URL += empId;
        }

        if(isRefund) {
            URL+="&isRefundYn=Y";
        }

        mywebview.loadUrl(URL);

    }
}
