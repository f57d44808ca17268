/*
 * Shows a single web page in a WebView under a title bar. The address comes from the urlStr extra
 * or, failing that, from a parcelled GuideItem. onCreate reads the extras into fields, configures
 * the WebView, sizes it for height-fit guide items and loads the page. Title and URL changes
 * reported by the web client then update the title bar and prune history. When enableGoBack is
 * set, the back key walks web history before closing. The static showWebView helpers all build
 * intents for BaseWebViewActivity, using the same extra keys this activity reads.
 */
package com.welleto.cybermealticket.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.base.BaseWebChromeClient;
import com.welleto.cybermealticket.base.BaseWebClient;
import com.welleto.cybermealticket.base.BaseWebViewActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.model.BannerRecord;
import com.welleto.cybermealticket.model.GuideItem;
import com.welleto.cybermealticket.util.UtilLog;

import java.util.Objects;

public class OliveMallWebViewActivity extends BaseAppCompatActivity implements View.OnClickListener{

    /**
     * Request code whose OK result sends the user back to NewMainActivity in onActivityResult.
     */
    public static final int REQUEST_EVENT_LIST = 4011;
    private String title;
    private String url;
    /**
     * Parcelled source item; when it is a GuideItem it can supply both the URL and the height-fit
     * sizing.
     */
    private Parcelable object;
    /**
     * When set, the back key steps back through web history before it closes the screen.
     */
    private boolean enableGoBack = false;
    private WebView webView;
    private TextView textViewTitle;
    /**
     * Lets the touch listener run finish() after the current touch event has been handled, rather
     * than inside the listener.
     */
    private final Handler handler = new Handler();

    /**
     * Only the object extra is set, so the started screen has to derive its address from that
     * item.
     */
    public static void showWebView(Context context, Parcelable object) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("object",  object);
        context.startActivity(intent);
    }


    public static void showWebView(Context context, String title, String urlStr, boolean enableGoBack) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("title",  title);
        intent.putExtra("urlStr", urlStr);
        intent.putExtra("enableGoBack", enableGoBack);
        context.startActivity(intent);
    }


    public static void showWebView(Context context, String title, String urlStr, boolean enableGoBack, Parcelable object) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("title",  title);
        intent.putExtra("urlStr", urlStr);
        intent.putExtra("enableGoBack", enableGoBack);
        intent.putExtra("object",  object);
        context.startActivity(intent);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_event_view);

        setupDialog();

        if(getIntent().hasExtra("title") == true) {
            title = getIntent().getStringExtra("title");
        }

        if(getIntent().hasExtra("urlStr") == true) {
            url = getIntent().getStringExtra("urlStr");
        }

        if(getIntent().hasExtra("object") == true) {
            object = getIntent().getParcelableExtra("object");
        }

        // For an introduce-type banner, the current user's employee id is appended straight onto
        // the URL read above, so this step must follow the urlStr read.
        if(getIntent().hasExtra("bannerItem") == true) {
            BannerRecord bannerRecord = getIntent().getParcelableExtra("bannerItem");
            if(bannerRecord != null && bannerRecord.isBannerTypeIntroduce() ==true) {//추천인 등록 배너
                String empId = AppManager.getInstance().getCurrentUserInfo().getEmpId();
                url += empId;
            }
        }

        // Read unconditionally; a missing extra leaves history navigation off.
        enableGoBack = getIntent().getBooleanExtra("enableGoBack", false);
        findViewById(R.id.imageViewTicketClose).setOnClickListener(this);
        findViewById(R.id.buttonBack).setOnClickListener(this);

        textViewTitle = findViewById(R.id.textViewTitle);
        webView = findViewById(R.id.webview);
        // Settings, clients and scale are applied before loadUrl, so the first page already uses
        // them.
        setupWebView(webView, this);
        setupWebViewScale(webView, object);
        setupValue();
        Log.i("LOGSW", String.valueOf(url));

        // An explicit URL wins over the item. The address is derived from the object only when
        // there is no URL, and with neither the user sees an alert that closes the screen.
        if(url != null) {
            webView.loadUrl(url);
        }else if(object != null) {
            url = getUrl(object);
            // A GuideItem without a link URL, or any other item type, yields null; then nothing is
            // loaded and no alert is shown.
            if (url != null) {
                webView.loadUrl(url);
            }
        }else {
            showAlert("알림", "해당 페이지 정보가 없습니다. 다시 시도해 주세요.", false, (dialog,  which) -> {
                finish();
            });
        }
        // The close-image check is installed only for the BIZMARKET mall type and only when the
        // WebView reports the URL just loaded. The listener returns false, so the WebView still
        // gets every touch; a touch whose hit-test extra contains btnClose.jpg finishes the
        // screen.
        if(Objects.equals(webView.getUrl(), url) && AppManager.getInstance().getCompanyInfo().getOlivemallType().equals("BIZMARKET")) {
            webView.setOnTouchListener((v, event) -> {
                final WebView wb = (WebView) v;
                WebView.HitTestResult hr = wb.getHitTestResult();
                Log.i("LOGSW", "TOUCH");
                Log.i("LOGSW", "getExtra = " + hr.getExtra() + "Type= " + hr.getType());
                if(hr.getExtra() != null && hr.getExtra().contains("btnClose.jpg")) {
                    Log.i("LOGSW", "CLOSE");
                    handler.post(this::finish);
                }
                return false;
            });
        }
    }


    private void setupValue() {
        if(title != null && title.isEmpty() == false) {
            textViewTitle.setText(title);
        }
    }


    /**
     * Returns the url field when it is already set, otherwise the GuideItem's link URL. It returns
     * null for a null item, a non-GuideItem or a GuideItem without a link.
     */
    private String getUrl(Object objValue) {
        if(url != null) {
            return url;
        }else if(objValue == null) {
            return null;
        }

        String objUrl = null;

        if(objValue instanceof GuideItem) {
            GuideItem item = (GuideItem) objValue;
            if(item.hasLinkUrl() == true) {
                objUrl = item.getLinkUrl();
            }
        }
        return objUrl;
    }

    /**
     * Initial scale in percent, so that a page 650 pixels tall fills the display height; for
     * example, a 1950-pixel display gives 1950 / 650 * 100 = 300.
     */
    private int getScale(){
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int height = display.getHeight();
        double val = ((double)height / (double)650) *100d;
        return (int)val;
    }

    private void setupWebView(WebView webView, Context avtivity) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        // The marker is appended with no separator, so it joins directly onto the end of the
        // default user agent.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "ot_olive_android");
        // Pages are always fetched fresh rather than from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This later call overrides the setSupportZoom(true) above, so zoom ends up unsupported.
        webSettings.setSupportZoom(false);

        // Allow passive http content (images, media) inside https pages
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // The client reports page changes through a Bundle. A non-empty TITLE replaces the title
        // bar text. On a main page (a URL ending in /main or containing /main/) the history is
        // cleared, so back from there closes the screen instead of returning to earlier pages.
        webView.setWebViewClient(new BaseWebClient(avtivity, title, (bundle) -> {
            if(bundle != null) {
                String value = bundle.getString("TITLE", "");
                if (value.isEmpty() == false) {
                    textViewTitle.setText(value);
                }

                if(bundle.containsKey("url") == true) {
                    value = bundle.getString("url", "");
                    UtilLog.e("웹뷰", value);
                    if(value.endsWith("/main") == true || value.contains("/main/") == true) {
                        webView.clearHistory();
                    }
                }
            }
        }));
        webView.setWebChromeClient(new BaseWebChromeClient());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of the back key is consumed, and only when enableGoBack is set;
        // everything else falls through to the default handling.
        if(enableGoBack == true && event.getAction() == KeyEvent.ACTION_DOWN){
            switch(keyCode)
            {
                case KeyEvent.KEYCODE_BACK:
                    if(webView.canGoBack()){
                        webView.goBack();
                    }else{
                        finish();
                    }
                    return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only a GuideItem with both a link URL and the height-fit flag is changed: padding is
     * removed, the initial scale comes from getScale and the height becomes wrap_content. The cast
     * requires the WebView's parent to be a ConstraintLayout.
     */
    private void setupWebViewScale(WebView webView, Object objValue) {
        if(objValue == null) {
            return;
        }

        if(objValue instanceof GuideItem) {
            GuideItem item = (GuideItem) objValue;
            if(item.hasLinkUrl() == true && item.isHeightFit() == true) {
                webView.setPadding(0, 0, 0, 0);
                webView.setInitialScale(getScale());

                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                webView.setLayoutParams(layoutParams);
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button and the close image both go through onBackPressed, so they share one
        // exit path.
        if(id == R.id.buttonBack || id == R.id.imageViewTicketClose) {
            onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clear-top plus single-top reuses an existing NewMainActivity and removes the screens
        // above it, instead of stacking a new copy.
        if(resultCode == RESULT_OK && requestCode == REQUEST_EVENT_LIST){
            Intent intent = new Intent(this, NewMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
}
