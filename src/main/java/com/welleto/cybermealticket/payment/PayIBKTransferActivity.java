/*
 * Runs an external payment page in a WebView for an OliveGiftRecord. Once the page reports
 * success, it registers the transfer with the app server and returns the result to the caller.
 * onCreate builds the page URL from the appId and vendorId extras, the signed-in user's email and
 * the gift's product, quantity and amount, then exposes this activity to the page's JavaScript as
 * CYAndroid. The page calls successPayment with bank, order and account data, which are written
 * onto oliveGift and sent by requestAPITransferApply. An OK reply finishes with RESULT_OK and a
 * TransferItem extra; a non-OK reply finishes with RESULT_CANCELED.
 */
package com.welleto.cybermealticket.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.TransferItemMapper;
import com.welleto.cybermealticket.model.OliveGiftRecord;
import com.welleto.cybermealticket.model.TransferItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayIBKTransferActivity extends AppCompatActivity {
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    /**
     * Shared by the URL builder, successPayment and makeParams. Its bank, order and account fields
     * are filled in only after the page reports success.
     */
    private OliveGiftRecord oliveGift;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_ibktransfer);
        progressDialogWithTimeout = AppUtil.createSendingDialog(this);
        // On timeout the dialog is only dismissed; nothing else is cancelled here.
        progressDialogWithTimeout.setOnTimeoutCallback(() -> {
            if (progressDialogWithTimeout != null) progressDialogWithTimeout.dismiss();
        });
        ImageButton buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(v -> finish());
        // The "oliveGift" extra is required, because the URL and the request parameters both
        // dereference it.
        oliveGift = getIntent().getParcelableExtra("oliveGift");
        String email = AppManager.getInstance().getCurrentUserInfo().getEmail();
        String appId = getIntent().getStringExtra("appId");
        String vendorId = getIntent().getStringExtra("vendorId");

        WebView myWeb = findViewById(R.id.webView);
        myWeb.setWebViewClient(new MyWebClient());
        myWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("PayIBKTransferActivity3", consoleMessage.message());
                consoleMessage.message();
                return true;
            }
        });
        WebSettings webSettings = myWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDatabaseEnabled(true);
        // This replaces the earlier cache mode, so LOAD_DEFAULT is the one in effect.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); // default: -1
        String userAgent = webSettings.getUserAgentString();
        webSettings.setUserAgentString(userAgent);
        myWeb.getSettings().setMixedContentMode(0);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(myWeb, true);
        myWeb.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        StringBuilder sb = new StringBuilder();
        // isDevIBK picks the host, and the same query string is appended to whichever host is
        // chosen.
        if (CyberMealCons.isDevIBK()) {
            sb.append("https://dev.payment-host.example");
        } else {
            sb.append("https://payment-host.example");
        }
        // Every text value is URL-encoded, while qty and amount are numbers. amount is the full
        // price; for example, giftPoint 5000 and giftCount 3 give qty=3&amount=15000.
        sb.append("?appId=").append(Uri.encode(appId)).append("&vendorId=").append(Uri.encode(vendorId))
                .append("&email=").append(Uri.encode(email)).append("&productId=").append(Uri.encode(oliveGift.getProductId()))
                .append("&type=pay&qty=").append(oliveGift.getGiftCount())
                .append("&amount=").append(oliveGift.getGiftPoint() * oliveGift.getGiftCount());
        String url = sb.toString();
        Log.d("PayIBKTransferActivity", url);
        // Registered before loadUrl, so this first page load can already call
        // CYAndroid.successPayment.
        myWeb.addJavascriptInterface(this, "CYAndroid");
        myWeb.loadUrl(url);
    }

    /**
     * Ties the progress dialog to page loads: it is shown with a timeout when a page starts and
     * closed when the page finishes or fails.
     */
    class MyWebClient extends WebViewClient {
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressDialogWithTimeout.showTimeout();
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("PayIBKTransferActivity2", url);
            progressDialogWithTimeout.dismiss();
        }

        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            progressDialogWithTimeout.dismiss();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            progressDialogWithTimeout.dismiss();
            final AlertDialog.Builder builder = new AlertDialog.Builder(PayIBKTransferActivity.this);
            builder.setMessage(R.string.not_safe_message);
            builder.setPositiveButton("확인", (dialog, which) -> dialog.dismiss());
            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Defers to the default, so links keep loading inside this WebView.
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    /**
     * The page's JavaScript calls this on a WebView background thread rather than the main thread,
     * which is why the server request is posted with runOnUiThread. It expects JSON with
     * BANK_NAME, ORDER_ID and ACCOUNT_NUMBER. JSON that fails to parse shows an error dialog,
     * which finishes the activity when confirmed.
     */
    @JavascriptInterface
    public void successPayment(String jsonString) {
        Log.d("successPayment", jsonString);
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            oliveGift.setBankName(BaseMapper.getString(jsonObject, "BANK_NAME"));
            oliveGift.setOrderId(BaseMapper.getString(jsonObject, "ORDER_ID"));
            oliveGift.setVaccout(BaseMapper.getString(jsonObject, "ACCOUNT_NUMBER"));
            runOnUiThread(() -> requestAPITransferApply(makeParams()));
        } catch (JSONException e) {
            e.printStackTrace();
            UtilDialog.alertDialogMessage(
                    this,
                    null,
                    getString(R.string.toast_msg_error) + " " + getString(R.string.ask_to_cs_center_if_repeated),
                    view -> finish()
            );
        }
    }

    /**
     * Must run after successPayment has filled the order, bank and vaccount fields; the rest comes
     * from the gift the caller passed in. productUnit is the per-unit point price, and count is
     * the quantity.
     */
    private Map<String, String> makeParams() {
        Map<String, String> params = new HashMap<>();
        params.put("productType", "OLIVE_GIFT");
        params.put("productName", oliveGift.getGiftName());
        params.put("productUnit", String.valueOf(oliveGift.getGiftPoint()));
        params.put("giftId", String.valueOf(oliveGift.getGiftId()));
        params.put("goodsId", oliveGift.getGoodsId());
        params.put("count", String.valueOf(oliveGift.getGiftCount()));
        params.put("orderId", oliveGift.getOrderId());
        params.put("bankName", oliveGift.getBankName());
        params.put("vaccount", oliveGift.getVaccout());
        params.put("productId", oliveGift.getProductId());
        return params;
    }

    private void requestAPITransferApply(Map<String, String> params) {
        // Returns without sending when isNetworkCheck fails or when the dialog's show() returns
        // false.
        if (!AppUtil.isNetworkCheck(this)) return;
        if (!progressDialogWithTimeout.show()) return;

        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/transfer/request";
        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String resultCode = jsonObject.getString("resultCode");
                        String resultMessage;
                        // On OK, the TransferItem mapped from response.transferInfo is completed
                        // with the bank, account and order id the payment page supplied, then
                        // handed back to the caller.
                        if ("OK".equals(resultCode)) {
                            progressDialogWithTimeout.dismiss();
                            JSONObject resultObject = jsonObject.getJSONObject("response");
                            JSONObject transferInfo = resultObject.getJSONObject("transferInfo");
                            TransferItem transferItem = TransferItemMapper.getMapperItem(transferInfo);
                            transferItem.setBankName(oliveGift.getBankName());
                            transferItem.setVaccout(oliveGift.getVaccout());
                            transferItem.setOrderId(oliveGift.getOrderId());
                            Intent returnIntent = new Intent();
                            returnIntent.putExtra("transferItem", transferItem);
                            setResult(Activity.RESULT_OK, returnIntent);
                            finish();
                        } else {
                            progressDialogWithTimeout.dismiss();
                            if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(this);
                            } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(this, jsonObject);
                            } else {
                                resultMessage = BaseMapper.getString(jsonObject, "message");
                                UtilToast.getInstance().toastError(this, resultMessage);
                            }
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }
                    } catch (Exception e) {
                        // A malformed reply, or a missing response or transferInfo object, only
                        // shows a toast; the activity stays open with no result set.
                        UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                    } finally {
                        // Runs on every path, so the dialog is closed even after a parse failure.
                        progressDialogWithTimeout.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport error leaves the activity open with the toast showing, and no result
                // is set.
                VolleyLog.e(this.getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(PayIBKTransferActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                // The current token goes in Authorization on every call.
                params.put("Authorization", CyberMealCons.getCurrentToken());
                return params;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map into the POST body, which matches the form content
                // type below.
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        queue.add(request);
    }

    /**
     * Builds a two-button dialog, with button1 and listener1 as the positive choice and button2
     * and listener2 as the negative one.
     */
    public void showAlert(String message, String button1, DialogInterface.OnClickListener listener1, String button2, DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton(button1, listener1);
        alertDialogBuilder.setNegativeButton(button2, listener2);
        alertDialogBuilder.show();
    }
}
