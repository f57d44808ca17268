package com.welleto.cybermealticket.customui;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 사용자 정의 웹 뷰 클라이언트
 * 이 클래스는 웹 뷰의 페이지 로딩 및 오류 처리를 담당하여 프로그래스 다이얼로그(진행 상태 표시)를 관리
 */
public class ProgressWebviewClient extends WebViewClient {
	private final ProgressDialogWithTimeout progressDialogWithTimeout;
	private final Context mContext;
	
	/**
	 * 생성자 - ProgressWebviewClient 객체 생성 시 ProgressDialogWithTimeout 및 Context 객체를 전달받아 초기화
	 *
	 * @param progressDialogWithTimeout ProgressDialogWithTimeout 객체
	 * @param context Context 객체
	 */
	public ProgressWebviewClient(ProgressDialogWithTimeout progressDialogWithTimeout, Context context) {
		this.progressDialogWithTimeout = progressDialogWithTimeout;
		this.mContext = context;
	}
	
	/**
	 * 페이지 로딩이 시작될 때 호출
	 *
	 * @param view 웹 뷰
	 * @param url 로딩되는 URL
	 * @param favicon 웹 페이지의 fav icon
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}
	
	/**
	 * 페이지 로딩이 완료될 때 호출
	 * 프로그래스 다이얼로그를 종료합니다.
	 * @param view 웹 뷰
	 * @param url 로딩된 URL
	 */
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		dismissProgressDialog();
	}
	
	/**
	 * 로딩 오류가 발생할 때 호출
	 * 프로그래스 다이얼로그를 종료합니다.
	 * @param view 웹 뷰
	 * @param request 웹 뷰 요청
	 * @param error 발생한 오류 정보
	 */
	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		super.onReceivedError(view, request, error);
		// 로딩 오류 발생 시 프로그래스 다이얼로그 종료
		dismissProgressDialog();
	}
	
	/**
	 * 웹 페이지 로딩 중 HTTP 오류가 발생할 때 호출
	 * 프로그래스 다이얼로그를 종료합니다.
	 *
	 * @param view 웹 뷰
	 * @param request 웹 뷰 요청
	 * @param errorResponse 발생한 HTTP 오류 응답
	 */
	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		super.onReceivedHttpError(view, request, errorResponse);
		// HTTP 오류 발생 시 프로그래스 다이얼로그 종료
		dismissProgressDialog();
	}
	
	/**
	 * SSL 오류 발생 시 호출
	 * 플랫폼 기본 처리(연결 취소)를 따르고 프로그래스 다이얼로그를 종료합니다.
	 *
	 * @param view WebView
	 * @param handler SslErrorHandler
	 * @param error SslError
	 */
	@Override
	public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
		// The superclass handler cancels the load, so SSL errors never proceed; the dialog is
		// closed either way.
		super.onReceivedSslError(view, handler, error);
		
		dismissProgressDialog();
	}
	
	/**
	 * 프로그래스 다이얼로그 종료 메서드
	 * 종료 중 발생한 예외는 무시합니다.
	 */
	private void dismissProgressDialog() {
		// Errors from closing an already-gone window are ignored so a page callback never crashes
		// the WebView.
		try {
			if(progressDialogWithTimeout != null) {
				progressDialogWithTimeout.dismiss();
			}
		} catch (Exception ignored) {}
	}
	
	/**
	 * 웹 페이지 로딩 중 URL 로딩 시 호출 (하위 버전 호환)
	 * shouldOverrideUrlLoading 메서드를 오버라이드하여 URL 로딩 시 다른 페이지로 이동하지 않고, 웹 뷰에서 계속해서 페이지를 로딩하도록 설정
	 * @param view 웹 뷰
	 * @param url 로딩할 URL
	 * @return 처리 결과 (true: 처리함, false: 처리하지 않음)
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link is loaded into this same WebView instead of being handed to another app;
		// returning true stops the default load.
		view.loadUrl(url);
		return true;
	}
	
	/**
	 * 웹 페이지 로딩 중 URL 로딩 시 호출 (API 버전 24 이상)
	 * shouldOverrideUrlLoading 메서드를 오버라이드하여 URL 로딩 시 다른 페이지로 이동하지 않고, 웹 뷰에서 계속해서 페이지를 로딩하도록 설정
	 * @param view 웹 뷰
	 * @param request 웹 뷰 요청 객체
	 * @return 처리 결과 (true: 처리함, false: 처리하지 않음)
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		String url = request.getUrl().toString();
		view.loadUrl(url);
		return true;
	}
}
