/*
 * Shows the server's event list page in a WebView with pull-to-refresh. The page client checks
 * each navigation: when the URL contains either of two marker strings, loading stops and the URL
 * opens in EventDetailActivity instead. onRefresh reloads the list page. It runs right after a
 * detail screen is opened and again when that screen returns. The list URL is rebuilt from
 * CyberMealCons.getURL() before each load, so a change to the base URL applies on the next
 * refresh.
 */
package com.welleto.cybermealticket.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.customui.ProgressWebviewClient;
import com.welleto.cybermealticket.event.EventDetailActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;

public class MyWebviewFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    private static final String ARG_PARAM1 = "url";

    /**
     * Holds the event-list address. It is set in onCreate and rebuilt before each reload.
     */
    private String urlParam;
    WebView mywebview;
    private SwipeRefreshLayout mSwipeRefresh;
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    /**
     * Request code matched in onActivityResult to tell that the event detail screen has closed.
     */
    private static final int REQUEST_CODE_EVENTDETAIL = 10;


    public static MyWebviewFragment newInstance(String url) {
        MyWebviewFragment fragment = new MyWebviewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urlParam = CyberMealCons.getURL() + "/webview/event/list";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_certificationme, container, false);
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());
        mywebview = view.findViewById(R.id.mywebview);

        mywebview.setWebViewClient(new ProgressWebviewClient(progressDialogWithTimeout, requireContext()){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Calling super first keeps the base client's handling of page starts before the
                // redirect check.
                super.onPageStarted(view, url, favicon);
                if(url.contains("stellastyle")){
                    showEventDetail(url);
                    // Stopping the load keeps the WebView on the list page while the detail screen
                    // shows the link.
                    view.stopLoading();
                }else if(url.contains("haruaeshop")){
                    showEventDetail(url);
                    view.stopLoading();
                }
            }
        });

        WebSettings settings = mywebview.getSettings();
        // JavaScript and zoom are turned on, the page is fitted to the screen width, and the cache
        // is bypassed so each load fetches the current list.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportMultipleWindows(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mSwipeRefresh = view.findViewById(R.id.swype_layout);
        mSwipeRefresh.setOnRefreshListener(()->{
            // The swipe spinner is turned off at once and the progress dialog is shown in its
            // place. Without a network, the reload is skipped.
            if(mSwipeRefresh != null) mSwipeRefresh.setRefreshing(false);
            progressDialogWithTimeout.show();
            if(!AppUtil.isNetworkCheck(requireContext())){
                return;
            }
            urlParam = CyberMealCons.getURL() + "/webview/event/list";
            if(mywebview != null && mSwipeRefresh != null) mywebview.loadUrl(urlParam);
        });

        mywebview.loadUrl(urlParam);

        return view;
    }

    @Override
    public void onRefresh() {
        // Without a network nothing is loaded, and the spinner is stopped.
        if(!AppUtil.isNetworkCheck(requireContext())){
            if(mSwipeRefresh != null) mSwipeRefresh.setRefreshing(false);
            return;
        }
        urlParam = CyberMealCons.getURL() + "/webview/event/list";
        if(mywebview != null && mSwipeRefresh != null){
            mywebview.loadUrl(urlParam);
            if(mSwipeRefresh != null) mSwipeRefresh.setRefreshing(false);
        }
    }

    private void showEventDetail(String url){
        Intent intent = new Intent(requireContext(), EventDetailActivity.class);
        intent.putExtra("urlStr", url);
        startActivityForResult(intent, REQUEST_CODE_EVENTDETAIL);
        // The list reloads right after the detail screen is launched, so it is current on return.
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only results from the event detail screen trigger a reload.
        if(requestCode == REQUEST_CODE_EVENTDETAIL){
            onRefresh();
        }
    }
}
