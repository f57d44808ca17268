/*
 * Keeps http and https links inside the WebView and hands every other scheme to the app that
 * handles it. After each page load it reports a title and the url to the listener.
 */
package com.welleto.cybermealticket.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welleto.cybermealticket.listener.OnCallBackListener;

public class BaseWebClient extends WebViewClient {
    private final Context mContext;
    private final String mTitle;
    private final OnCallBackListener mListener;

    public BaseWebClient(Context context, String title, OnCallBackListener listener) {
        mContext = context;
        // A null title becomes empty so onPageFinished can test it with isEmpty.
        mTitle = title == null ? "" : title;
        mListener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load http and https pages itself.
        if (url.startsWith("http://") || url.startsWith("https://")) return false;
        // tel:, mailto:, market: and app links go to the app that handles them.
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignored) {}
        // When no app handles the scheme, the exception is swallowed; true is returned either way,
        // so the WebView never tries to load the link itself.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mListener == null) return;
        Bundle bundle = new Bundle();
        String pageTitle = view.getTitle();
        // A fixed title wins; without one the page's own title is used. With title "" and a page
        // titled Notice the listener gets Notice; with title Help it gets Help.
        bundle.putString(OnCallBackListener.TITLE, mTitle.isEmpty() && pageTitle != null ? pageTitle : mTitle);
        bundle.putString("url", url);
        mListener.onCallBack(bundle);
    }
}
