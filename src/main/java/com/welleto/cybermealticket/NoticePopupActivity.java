/*
 * Shows a sequence of notice pages in a WebView inside a dialog that the back key cannot close.
 * onCreate reads the notice records and a flag from the launching intent, may load a bundled page
 * first, then calls nextNoticePopup, which loads the record at currentIdx and advances the index.
 * Each close or repeat tap moves to the next record through isNextNotice and nextNoticePopup, and
 * finishes with RESULT_OK once the list is used up. currentNoticeId holds the id of the notice
 * last loaded, which the repeat and full-screen buttons use.
 */
package com.welleto.cybermealticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.customui.ProgressWebviewClient;
import com.welleto.cybermealticket.event.EventDetailActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.model.PopupRecord;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilSharedPreferences;

import java.util.ArrayList;

public class NoticePopupActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private ConstraintLayout constraintLayoutUpdate;
    /**
     * Stays 0 until a notice is loaded, so with no records the repeat button saves "0".
     */
    private long currentNoticeId = 0;
    /**
     * Index of the next record to load, not of the one on screen; nextNoticePopup advances it
     * after loading.
     */
    private int currentIdx = 0;
    private boolean isUseOlivemallCompanyPointYn = false;
    private ArrayList<PopupRecord> newPopupRecords = new ArrayList<>();
    private TextView textViewPage;
    private TextView textViewUpdateContent;
    private TextView textViewUpdateTitle;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();
        CyberMealCons.CYBERMEAL_IS_POPUP_CHECKED = true;
        setContentView(R.layout.activity_notice_popup);
        this.webView = (WebView) findViewById(R.id.webView);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // Mode 2 is WebSettings.LOAD_NO_CACHE, so each page is fetched fresh rather than from
        // cache.
        settings.setCacheMode(2);
        this.webView.setWebViewClient(new ProgressWebviewClient(this.progressDialogWithTimeout, this));
        ((TextView) findViewById(R.id.textViewClose)).setOnClickListener(this);
        ((TextView) findViewById(R.id.textViewRepeat)).setOnClickListener(this);
        this.textViewPage = (TextView) findViewById(R.id.textViewPage);
        TextView textViewFullScreen = (TextView) findViewById(R.id.textViewFullScreen);
        textViewFullScreen.setOnClickListener(this);
        this.constraintLayoutUpdate = (ConstraintLayout) findViewById(R.id.constraintLayoutUpdate);
        this.textViewUpdateTitle = (TextView) findViewById(R.id.textViewUpdateTitle);
        this.textViewUpdateContent = (TextView) findViewById(R.id.textViewUpdateContent);
        ((TextView) findViewById(R.id.textViewUpdateClose)).setOnClickListener(this);
        this.isUseOlivemallCompanyPointYn = getIntent().getBooleanExtra("isUseOlivemallCompanyPointYn", false);
        // May be null when the extra is absent; isNextNotice checks for null before any use.
        this.newPopupRecords = getIntent().getParcelableArrayListExtra("newPopupRecords");
        if (this.isUseOlivemallCompanyPointYn) {
            textViewFullScreen.setVisibility(View.INVISIBLE);
            // When records also exist, the nextNoticePopup call below replaces this page with the
            // first notice.
            this.webView.loadUrl("file:///android_asset/html/oliveMallPointNoti.html");
        }
        setupUpdateView(false);
        if (isNextNotice()) {
            nextNoticePopup();
        }
    }

    private void nextNoticePopup() {
        // The counter shows currentIdx before it advances: with three records the first call shows
        // 1/3 and leaves currentIdx at 1, the next shows 2/3.
        this.textViewPage.setText((this.currentIdx + 1) + "/" + this.newPopupRecords.size());
        if (isNextNotice()) {
            this.webView.loadUrl(APIManager.getInstance().apiURL("/webview/popup/view?noticeId=") + this.newPopupRecords.get(this.currentIdx).getNoticeId());
            this.currentNoticeId = this.newPopupRecords.get(this.currentIdx).getNoticeId();
            this.currentIdx++;
        }
    }

    private boolean isNextNotice() {
        // currentIdx + 1 <= size is the same as currentIdx < size; with two records it is true at
        // 0 and 1 and false at 2, where the buttons finish instead.
        return this.newPopupRecords != null && !this.newPopupRecords.isEmpty() && this.currentIdx + 1 <= this.newPopupRecords.size();
    }

    private void setupUpdateView(boolean isEnable) {
        if (isEnable) {
            this.constraintLayoutUpdate.setVisibility(View.VISIBLE);
            this.textViewUpdateTitle.setText("신규 업데이트 내용");
            // Only the true branch fills in text; false just hides the panel.
            this.textViewUpdateContent.setText(R.string.updateContents);
            return;
        }
        this.constraintLayoutUpdate.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.textViewClose) {
            if (isNextNotice()) {
                nextNoticePopup();
            } else {
                setResult(-1);
                finish();
            }
        } else if (id == R.id.textViewRepeat) {
            // Saves the notice currently on screen before moving on, so the id passed is the one
            // loaded last.
            AppManager.getInstance().saveCheckPopup(this, String.valueOf(this.currentNoticeId));
            if (isNextNotice()) {
                nextNoticePopup();
            } else if (this.isUseOlivemallCompanyPointYn) {
                // The flag goes into shared preferences only when no further notice remains.
                UtilSharedPreferences.putBoolean(this, "isUseOlivemallCompanyPointYn", true);
                setResult(-1);
                finish();
            } else {
                setResult(-1);
                finish();
            }
        } else if (id == R.id.textViewUpdateClose) {
            if (isNextNotice()) {
                setupUpdateView(false);
                nextNoticePopup();
                return;
            }
            setResult(-1);
            finish();
        } else if (id == R.id.textViewFullScreen) {
            Intent intent = new Intent(this, EventDetailActivity.class);
            // Opens the notice now displayed with the same URL form nextNoticePopup uses; this
            // button is made invisible when the flag is set.
            intent.putExtra("urlStr", APIManager.getInstance().apiURL("/webview/popup/view?noticeId=") + this.currentNoticeId);
            startActivity(intent);
        }
    }

    /**
     * Empty so the back key is ignored and the dialog can only be left through its buttons.
     */
    @Override
    public void onBackPressed() {
    }
}
