/*
 * Shows a mall page in a WebView with JavaScript and DOM storage enabled, choosing the URL once in
 * onCreate through getMallUrl. The system back key steps back through web history before closing
 * the screen. The on-screen back button always finishes the activity at once.
 */
package com.welleto.cybermealticket.olivemall;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppCons;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.util.CyberMealCons;

/**
 * 올리브몰 화면: 상품 상세("isDetailUrl"), 메인("isMain") 또는 마이페이지를 웹뷰로 보여준다.
 */
public class ShoppingMallActivity extends BaseAppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall);

        findViewById(R.id.buttonBack).setOnClickListener(v -> finish());

        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getMallUrl());
    }

    /**
     * A non-empty "isDetailUrl" extra wins. Otherwise an "isMain" extra of true gives the dev or
     * live new mall URL plus the company id. Failing both, the result is the old my-page URL plus
     * the current user's empId.
     */
    private String getMallUrl() {
        String detailUrl = getIntent().getStringExtra("isDetailUrl");
        if (detailUrl != null && !detailUrl.isEmpty()) {
            return detailUrl;
        }
        if (getIntent().getBooleanExtra("isMain", false)) {
            String mallUrl = CyberMealCons.isDev() ? AppCons.DEV_API_NEW_OLIVE_MALL : AppCons.API_NEW_OLIVE_MALL;
            return mallUrl + CyberMealCons.COMPANY_INFO.getCompanyId();
        }
        return AppCons.API_OLIVE_MALL_OLD_MY_PAGE + AppManager.getInstance().getCurrentUserInfo().getEmpId();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
