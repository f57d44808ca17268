/*
 * Shows notices in a WebView, with an optional two-tab switch between the general list and a
 * company list. The tabs appear only for non-private logins whose company id text is non-empty.
 * Otherwise the top bar is hidden and only the general list loads. Selecting a tab restyles the
 * tab backgrounds, sets isNoticeCompany and reloads through loadWebView, which must first show the
 * progress dialog that is also handed to the WebView client.
 */
package com.welleto.cybermealticket.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.customui.ProgressWebviewClient;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.google.android.material.tabs.TabLayout;

public class SettingNoticeActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    /**
     * Evaluated once when the activity object is constructed, before onCreate, so the login type
     * is fixed for the life of this screen.
     */
    private final boolean isPrivate = AppManager.getInstance().isLoginTypePrivate();
    private TabLayout tabLayout;
    private WebView mywebview;
    /**
     * Stays empty for private logins, so the company URL can only carry an id set from the company
     * info.
     */
    private String companyId = "";
    /**
     * false selects the general list and true the company list, set from the selected tab index.
     */
    private boolean isNoticeCompany = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_notice);
        progressDialogWithTimeout = AppUtil.createSendingDialog(this);
        ImageButton imageButton = findViewById(R.id.imageViewBack);
        imageButton.setOnClickListener(view -> finish());

        ConstraintLayout constraintLayout = findViewById(R.id.constraintLayoutTop);
        tabLayout = findViewById(R.id.tabLayout);

        if(!isPrivate) {
            // String.valueOf turns whatever getCompanyId() returns into text, and the emptiness
            // check below tests that text.
            companyId = String.valueOf(AppManager.getInstance().getCompanyInfo().getCompanyId());

            if(companyId.isEmpty()) {
                constraintLayout.setVisibility(View.GONE);
            }else {
                constraintLayout.setVisibility(View.VISIBLE);
                tabLayout.addTab(tabLayout.newTab().setText("전체"));
                tabLayout.addTab(tabLayout.newTab().setText("사내"));
                // The listener is added after both tabs exist, so adding them does not reach
                // onTabSelected, and the first page load comes from the loadWebView() call at the
                // end of onCreate.
                tabLayout.addOnTabSelectedListener(this);
                // Styles the first tab as active to match the general list that loads first.
                setupTab(0);
            }

        }else {
            constraintLayout.setVisibility(View.GONE);
        }


        mywebview = findViewById(R.id.mywebview);
        WebSettings webSettings = mywebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);

        mywebview.getSettings().setJavaScriptEnabled(true);
        mywebview.getSettings().setLoadWithOverviewMode(true);
        mywebview.getSettings().setUseWideViewPort(true);
        // The progress dialog created above is passed to the client together with this activity.
        mywebview.setWebViewClient(new ProgressWebviewClient(progressDialogWithTimeout, this));

        loadWebView();

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        setupTab(index);


        // Index 0 is the general list, and any other index selects the company list.
        if(index==0) {
            isNoticeCompany = false;
        }else {
            isNoticeCompany = true;
        }
        loadWebView();
    }

    @Override
    public void onTabUnselected (TabLayout.Tab tabLayout){

    }

    @Override
    public void onTabReselected (TabLayout.Tab tabLayout){

    }

    private void setupTab(int index) {

        // Relies on the TabLayout's first child holding the two tab views in order, left then
        // right, and the index picks which one gets the on background.
        if(index==0) {
            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0)
                    .setBackgroundResource(R.drawable.menucal_menutap_left_on);
            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1)
                    .setBackgroundResource(R.drawable.menucal_menutap_right_off);

            // Both branches set the same unselected and selected text colors, so only the
            // backgrounds differ between tabs.
            tabLayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#ffffff"));

        }else {
            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0)
                    .setBackgroundResource(R.drawable.menucal_menutap_left_off);
            ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1)
                    .setBackgroundResource(R.drawable.menucal_menutap_right_on);
            tabLayout.setTabTextColors(Color.parseColor("#999999"), Color.parseColor("#ffffff"));

        }

    }

    private void loadWebView() {

        // If the dialog cannot be shown, nothing is loaded, so a tab switch keeps the page already
        // displayed.
        if(!progressDialogWithTimeout.show()) {
            return;
        }

        String url;

        if(isNoticeCompany) {
            // For example, companyId "7" gives getURL() +
            // "/webview/notice/company/list?companyId=7".
            url = "/webview/notice/company/list?companyId=" + companyId;
        }else {
            url = "/webview/notice/list";
        }

        mywebview.loadUrl(CyberMealCons.getURL() + url);

    }
}
