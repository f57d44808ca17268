/*
 * Shows a web page in a WebView, with JavaScript on and an AndroidBridge exposed to the page as
 * CYAndroid. Callers supply the page address under the "Url" argument key.
 */
package com.welleto.cybermealticket.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.welleto.cybermealticket.R;

public class FindIdPrivateAuthFragment extends Fragment {
private static final String ARG_PARAM1 = "type";

/**
 * Created with the fragment, so bridge calls can be handed to the thread that created it.
 */
private final Handler handler = new Handler();

public static FindIdPrivateAuthFragment newInstance(final String param1) {
    FindIdPrivateAuthFragment fragment = new FindIdPrivateAuthFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    fragment.setArguments(args);
    return fragment;
}

@Override
public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_webviewfind, container,
            false);

    WebView webView = view.findViewById(R.id.mywebview);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setSupportMultipleWindows(false);	//새창 금지
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setBuiltInZoomControls(false);	//Zoom버튼 보여질지 말지
    // The later call wins, so built-in zoom is on. setDisplayZoomControls(false) hides the
    // on-screen buttons while pinch zoom still works.
    webSettings.setBuiltInZoomControls(true); // 내장 줌 컨트롤 사용 여부
    webSettings.setDisplayZoomControls(false); // 줌 컨트롤 표시 여부
    webSettings.setPluginState(WebSettings.PluginState.ON);
    webSettings.setAllowFileAccess(true);
    webSettings.setSupportZoom(true);

    webView.getSettings().setJavaScriptEnabled(true);

    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);

    webView.setWebViewClient(new WebViewClient());
    // Only methods marked @JavascriptInterface can be reached from the page through the name
    // CYAndroid.
    webView.addJavascriptInterface(new AndroidBridge(), "CYAndroid");
    WebChromeClient wcc = new WebChromeClient();
    webView.setWebChromeClient(wcc);

    webView.loadUrl(getArguments().getString("Url"));

    return view;
}

class AndroidBridge {

    @JavascriptInterface
    public void setMessage() {
        // JavaScript calls arrive on a WebView thread, so anything touching views has to be posted
        // to handler.
        handler.post(() -> {
        });
    }
}
}
