/*
 * Shows a web page full screen under a title bar. The title and the address come from the
 * launching intent's "title" and "urlStr" extras. The back key walks back through the WebView's
 * own history before it closes the screen.
 */
package com.welleto.cybermealticket.event;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welleto.cybermealticket.R;

/**
 * 웹페이지 상세 화면 (이벤트, 공지 전체화면, 약관)
 */
public class EventDetailActivity extends AppCompatActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("urlStr");

        TextView textViewTitle = findViewById(R.id.textViewTitle);
        // A null or empty title leaves the layout's default title text in place.
        if (title != null && !title.isEmpty()) {
            textViewTitle.setText(title);
        }
        findViewById(R.id.buttonBack).setOnClickListener(v -> finish());

        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        // Without a url the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press undoes one page of history until none is left, and only then closes the
        // activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
