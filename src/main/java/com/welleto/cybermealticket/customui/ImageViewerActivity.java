/*
 * Shows one image URL, or a pair with a toggle, in a zoomable WebView activity. Callers start it
 * through showView, which puts the URLs in intent extras. onCreate reads them back into fields,
 * configures the WebView and loads the first URL. When a second URL is present, the arrow button
 * is made visible and its click handler switches which stored URL the WebView loads.
 */
package com.welleto.cybermealticket.customui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.base.BaseWebClient;
import com.welleto.cybermealticket.util.UtilDialog;

/**
 *	이미지를 표시하기 위한 클래스
 */
public class ImageViewerActivity extends BaseAppCompatActivity {
	
	private WebView webView;
	private Button arrowButton;
	/**
	 * Assigned in onCreate after the click handlers are attached; the handlers read these fields
	 * at click time, not at registration.
	 */
	private String urlStr;
	private String nextUrl;


	/**
	 * 이미지 뷰어 액티비티 표시
	 * @param context 컨텍스트
	 * @param urlStr 이미지 URL
	 */
	public static void showView(Context context, String urlStr) {
		Intent intent = new Intent(context, ImageViewerActivity.class);
		intent.putExtra("urlStr", urlStr);
		context.startActivity(intent);
	}

	/**
	 * 이미지 뷰어 액티비티 표시
	 * @param context 컨텍스트
	 * @param urlStr 이미지 URL
	 * @param nextUrl 다음 이미지 URL
	 */
	public static void showView(Context context, String urlStr, String nextUrl) {
		// Uses the same extra keys that onCreate checks; passing a null nextUrl leaves the arrow
		// button hidden.
		Intent intent = new Intent(context, ImageViewerActivity.class);
		intent.putExtra("urlStr", urlStr);
		intent.putExtra("nextUrl", nextUrl);
		context.startActivity(intent);
	}


	/**
	 * 액티비티 생성 메서드
	 * @param savedInstanceState 저장된 인스턴스 정보
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_viewer);

		setupDialog();
		webView = findViewById(R.id.webView);
		arrowButton = findViewById(R.id.imageButtonNext);

		findViewById(R.id.imageButtonClose).setOnClickListener(view -> finish());
		findViewById(R.id.imageButtonNext).setOnClickListener(view -> {
			if(arrowButton.getText() == "\u27a1\ufe0e"){
				arrowButton.setText("\u2b05\ufe0e");
				webView.loadUrl(nextUrl);
				return;
			}
			arrowButton.setText("\u27a1\ufe0e");
			webView.loadUrl(urlStr);
		});

		// 웹뷰 설정
		setupWebView(webView, this);


		// 이미지 URL 설정
		if(getIntent().hasExtra("urlStr")) {
			urlStr = getIntent().getStringExtra("urlStr");
		}else{
			// A missing first URL shows an alert whose action closes the activity.
			UtilDialog.alertDialogMessage(this, "이미지를 가져오는데 실패하였습니다.", view -> finish());
		}

		// 다음 버튼 활성화
		if(getIntent().getStringExtra("nextUrl") != null){
			// Only a non-null second URL reaches this branch, so the button starts on the forward
			// glyph.
			Log.d("nextUrl", getIntent().getStringExtra("nextUrl"));
			arrowButton.setVisibility(View.VISIBLE);
			arrowButton.setText("\u27a1\ufe0e");
			nextUrl = getIntent().getStringExtra("nextUrl");
		}else{
			// With no second URL, the button is removed from the layout and cannot be tapped.
			arrowButton.setVisibility(View.GONE);
		}


		// 이미지 URL 로드
		webView.loadUrl(urlStr);
	}

	/**
	 * 웹뷰 설정
	 * @param webView WebView 객체
	 * @param context 컨텍스트
	 */
	private void setupWebView(WebView webView, Context context) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportMultipleWindows(false);
		settings.setLoadWithOverviewMode(true);
		// Wide viewport together with overview mode fits the page to the screen width on load,
		// while pinch and on-screen zoom stay available.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setDisplayZoomControls(true);
		settings.setAllowFileAccess(true);
		settings.setDomStorageEnabled(true);
		// Appends a marker to the platform's default user agent instead of replacing it.
		settings.setUserAgentString(settings.getUserAgentString() + "CYAndroid");

		// Installs the app's shared web client with an empty string argument and a callback that
		// ignores its data.
		webView.setWebViewClient(new BaseWebClient(context, "", data->{}));
	}
}
