/*
 * Shows a survey page in a dimmed, portrait-only WebView popup and records whether the user moved
 * past the form page. onCreate sets up the window and the WebView, reads the surveyItem extra and
 * passes it to popupSurvey. popupSurvey either shows an error dialog that closes the activity or
 * loads the record's link. The WebViewClient set by surveyPopup hides the progress dialog when
 * loading ends or fails, and sets isCompleteSurvey (also stored in shared preferences) when a
 * different page starts. The back key and the close button both go through showPopup, whose
 * confirmation reads that flag to decide whether to show a completion message before finishing.
 */
package com.welleto.cybermealticket.cafeteria;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.model.SurveyRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilSharedPreferences;

public class SurveyPopupActivity extends AppCompatActivity implements View.OnClickListener{

    private SurveyRecord surveyItem;
    private WebView webView;

    private ProgressDialogWithTimeout progressDialogWithTimeout;
    /**
     * Set when a page other than the fixed form address starts loading; read only by showPopup.
     */
    private boolean isCompleteSurvey = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // setRequestedOrientation can throw IllegalStateException; the exception is swallowed
            // so the popup still opens in whatever orientation it gets.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        catch (IllegalStateException e) {
        }

        // A fresh LayoutParams with FLAG_DIM_BEHIND and a dim amount of 0.7 darkens the screen
        // behind this activity so that it reads as a popup.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.7f;
        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.activity_survey_popup);

        progressDialogWithTimeout = AppUtil.createSendingDialog(this);

        if (getIntent().hasExtra("surveyItem")) {
            surveyItem = getIntent().getParcelableExtra("surveyItem");
        }

        webView = (WebView)findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();

        //자바 스크립트 허용
        webSettings.setJavaScriptEnabled(true);
        //하나의 웹뷰에서 window.open으로 현재 웹뷰에 다른 팝업을 생성
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //하나의 웹뷰에서 window.open();으로 하나의 새창만 허용
        webSettings.setSupportMultipleWindows(false);
        // A wide viewport with overview mode fits the page to the screen width; pinch zoom stays
        // available while the on-screen zoom buttons are hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        // Caching is off, so each opening fetches the survey again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        ImageButton imageViewClose = (ImageButton) findViewById(R.id.imageViewClose);
        imageViewClose.setOnClickListener(this);
        TextView textViewUpdateClose = (TextView)findViewById(R.id.textViewUpdateClose);
        textViewUpdateClose.setOnClickListener(this);

        // surveyItem stays null when the extra is missing, and popupSurvey turns that into the
        // error dialog.
        popupSurvey(surveyItem);
    }

    private void popupSurvey(SurveyRecord surveyRecord) {
        // A null record, or one whose isValidation() is false, gets an error message that closes
        // the activity when dismissed; otherwise its show link is loaded.
        if (surveyRecord == null || !surveyRecord.isValidation()) {
           showErrorPopup();
        }
        else {
            surveyPopup(surveyRecord.getShowLink());
        }
    }

    private void showErrorPopup() {
        String message = getString(R.string.default_error_msg);
        UtilDialog.alertDialogMessage(this, message, view -> {
            finish();
        });
    }

    private void surveyPopup(String url){
        // If the progress dialog reports that it could not be shown, nothing is loaded.
        if (!progressDialogWithTimeout.show()) {
            return;
        }

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Only a page start on this one exact address leaves the flag unset; any other URL
                // marks the survey complete, including the first load when the record's link
                // differs from it.
                if(url.equals("https://docs.google.com/forms/d/e/1FAIpQLSfno424yq9gQ7L56fAetts1vLabCYcKH2Vy1WNHPMhYCQ2t7g/viewform")){
                }else {
                    UtilSharedPreferences.putBoolean(SurveyPopupActivity.this, "isCompleteSurvey", true);
                    isCompleteSurvey = true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                dismissProgressDialog();
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                //SSL 인증 오류시 대처
                super.onReceivedSslError(view, handler, error);
                // The user is told the page is not secure; the progress dialog is dismissed right
                // away and again when the button is tapped.
                AlertDialog.Builder builder = new AlertDialog.Builder(SurveyPopupActivity.this);
                builder.setMessage(R.string.not_safe_message);
                builder.setPositiveButton("확인", (dialog, which) -> {
                    dismissProgressDialog();
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
                dismissProgressDialog();
            }

            // Shared by the finish, error and SSL callbacks; any exception from dismissing is
            // ignored so that a callback never fails on it.
            private void dismissProgressDialog() {
                try {
                    if (progressDialogWithTimeout != null) {
                        progressDialogWithTimeout.dismiss();
                    }
                } catch (Exception ignored) {
                }
            }

        });
    }

    /**
     * The back key does not close the popup directly; it asks for confirmation in the same way as
     * the close button.
     */
    @Override
    public void onBackPressed() {
        showPopup();
    }

    @Override
    public void onClick(View v) {
        // Only the close image is matched here; every other view falls through to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.imageViewClose:
                showPopup();
                break;
            default:
                break;
        }
    }

    private void showPopup() {
        // The positive callback finishes the activity; after a completed survey it first shows the
        // completion message and finishes once that is closed.
        UtilDialog.alertDialogOKCancel(this, getString(R.string.survey_exit), getString(R.string.do_survey_exit),
                getString(R.string.year), getString(R.string.no), view -> {
                    if(isCompleteSurvey){
                        UtilDialog.alertDialogMessage(this, getString(R.string.survey_complete), "", view1 -> {
                            finish();
                        });
                    }else {
                        finish();
                    }
                }
        );
    }

}
