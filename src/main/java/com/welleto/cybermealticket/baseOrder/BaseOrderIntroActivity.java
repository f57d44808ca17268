/*
 * Intro screen for a store, shown before ordering. onCreate reads the StoreItem and delivery fee
 * list from the Intent and sets up BasketManager for that store. It then fills the header texts
 * and shows the intro content in a WebView, or a placeholder text when the store has no intro. The
 * Buy and Basket buttons send the user to different screens depending on the store kind: curation,
 * subscription, CU delivery, or a plain store through StoreManager. A store notice can be shown
 * when the screen opens, through a notice button, or, for curation stores, before the menu list
 * opens. A call row appears only when the store phone number passes validation.
 */
package com.welleto.cybermealticket.baseOrder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.base.BaseWebChromeClient;
import com.welleto.cybermealticket.base.BaseWebClient;
import com.welleto.cybermealticket.cuDelivery.CuDeliveryActivity;
import com.welleto.cybermealticket.curation.CurationMenuListActivity;
import com.welleto.cybermealticket.curation.CurationPreBuyListActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.BasketManager;
import com.welleto.cybermealticket.manager.StoreManager;
import com.welleto.cybermealticket.mobileOrder.MobileOrderActivity;
import com.welleto.cybermealticket.model.DeliveryFeeItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.ticket.TicketHistoryActivity;
import com.welleto.cybermealticket.type.StoreType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;

import java.util.ArrayList;

public class BaseOrderIntroActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private TextView textViewTitle;
    private TextView textViewStoreName;
    private TextView textViewLineMsg;
    private TextView textViewBasket;
    private TextView textViewBuy;
    private LinearLayout linearLayoutCall;
    private StoreItem storeItem;
    private ArrayList<DeliveryFeeItem> deliveryFeeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order below matters: views must be found before use, and setEvents reads storeItem,
        // so readIntentExtras has to run before it.
        setContentView(R.layout.activity_base_order_intro);

        setupDialog();

        findViews();

        readIntentExtras();

        setEvents();

        // Without a StoreItem extra, the texts and the intro content are left unset.
        if (storeItem != null) {
            setUp();
            setupWebView(webView, this);
            // An intro page URL, if non-null, wins. Otherwise a non-empty image path is appended
            // to the server base URL, for example "/files/intro.png" becomes getURL() +
            // "/files/intro.png". With neither, the WebView is hidden and the placeholder text
            // shown.
            if (storeItem.getIntroPageUrl() != null) {
                webView.loadUrl(storeItem.getIntroPageUrl());
                textViewNoneIntro.setVisibility(View.GONE);
            } else if (storeItem.getIntroImageFileUrl() != null && !"".equals(storeItem.getIntroImageFileUrl())) {
                webView.loadUrl(CyberMealCons.getURL() + storeItem.getIntroImageFileUrl());
                textViewNoneIntro.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.GONE);
                textViewNoneIntro.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * These fields are declared after onCreate but assigned in findViews, which onCreate calls
     * before using them.
     */
    private WebView webView;
    private TextView textViewNoneIntro;
    private Button buttonNotice;

    private void findViews() {
        textViewTitle = findViewById(R.id.textViewTitle);
        textViewStoreName = findViewById(R.id.textViewStoreName);
        findViewById(R.id.buttonBack).setOnClickListener(v -> finish());
        textViewLineMsg = findViewById(R.id.textViewLineMsg);
        textViewBasket = findViewById(R.id.textViewBasket);
        textViewBuy = findViewById(R.id.textViewBuy);
        textViewNoneIntro = findViewById(R.id.textViewNoneIntro);
        webView = findViewById(R.id.webView);
        buttonNotice = findViewById(R.id.buttonNotice);
        linearLayoutCall = findViewById(R.id.linearLayoutCall);
    }

    private void setupWebView(WebView mWebView, Context context) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        String userAgent = webSettings.getUserAgentString();
        // The marker is appended straight onto the default user agent with no separator, so every
        // request from this WebView carries it.
        userAgent += "ot_olive_android";
        webSettings.setUserAgentString(userAgent);

        // No cache is used, so each intro load is fetched again from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // This later call overrides the earlier setSupportZoom(true), so zoom ends up disabled.
        webSettings.setSupportZoom(false);
        // Mode 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, so HTTPS pages may load HTTP
        // resources.
        webSettings.setMixedContentMode(0);

        BaseWebClient webClient = new BaseWebClient(context, "", null);
        mWebView.setWebViewClient(webClient);
        BaseWebChromeClient webChromeClient = new BaseWebChromeClient();
        mWebView.setWebChromeClient(webChromeClient);
    }

    private void setEvents() {
        findViewById(R.id.textViewBasket).setOnClickListener(this);
        findViewById(R.id.linearLayoutCall).setOnClickListener(this);
        textViewBuy.setOnClickListener(this);
        textViewBuy.setOnClickListener(this);

        // When a notice is enabled, non-curation stores show it at once on opening. Curation
        // stores show it instead when Buy is pressed, in onClick.
        if (storeItem.isUseNotice()) {
            buttonNotice.setVisibility(View.VISIBLE);
            buttonNotice.setOnClickListener(v -> UtilDialog.alertDialogMessage(BaseOrderIntroActivity.this, storeItem.getNoticeTitle(), storeItem.getNoticeBody()));
            if (!storeItem.isCuration()) {
                UtilDialog.alertDialogMessage(BaseOrderIntroActivity.this, storeItem.getNoticeTitle(), storeItem.getNoticeBody());
            }
        } else {
            buttonNotice.setVisibility(View.GONE);
        }
    }

    private void readIntentExtras() {
        if (getIntent().hasExtra("storeItem")) {
            storeItem = getIntent().getParcelableExtra("storeItem");
            // The basket manager is set up only when the Intent actually carries a store.
            BasketManager.getInstance().setup(storeItem);
        }

        if (getIntent().hasExtra("deliveryFeeList")) {
            // Without this extra, deliveryFeeList stays an empty list; it is passed on to
            // CuDeliveryActivity unchanged.
            deliveryFeeList = getIntent().getParcelableArrayListExtra("deliveryFeeList");
        }
    }

    private void setUp() {
        textViewTitle.setText(storeItem.getStoreName());
        textViewStoreName.setText(storeItem.getStoreName());
        String inlineMsg = storeItem.getInlineMsg() != null ? storeItem.getInlineMsg() : "";
        textViewLineMsg.setText(inlineMsg);

        // The Buy label is chosen in the order curation, subscription store type, CU delivery,
        // then default. CU delivery also renames the Basket button.
        if (storeItem.isCuration()) {
            textViewBuy.setText(getString(R.string.pre_buy_do));
        } else if (StoreType.SUBSCRIBE.getValue().equals(storeItem.getStoreType())) {
            textViewBuy.setText(getString(R.string.do_subscribe));
        } else if (storeItem.isCuDelivery()) {
            textViewBasket.setText(getString(R.string.basket3));
            textViewBuy.setText(getString(R.string.do_reservation));
        } else {
            textViewBuy.setText(getString(R.string.buy));
        }

        // The call row's visibility depends only on AppUtil's phone number check; an invalid or
        // missing number hides it.
        if (AppUtil.checkPhoneNumberValidation(storeItem.getStorePhone())) {
            linearLayoutCall.setVisibility((View.VISIBLE));
        } else {
            linearLayoutCall.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textViewBuy) {

            // Routing for Buy: curation opens the curation menu list, subscription opens
            // MobileOrderActivity, CU delivery opens CuDeliveryActivity with the fee list, and any
            // other store goes through StoreManager.showStore.
            if (storeItem.isCuration()) {
                // With a notice, the list opens only from the dialog's button callback, so the
                // notice is seen before the menu.
                if (storeItem.isUseNotice()) {
                    UtilDialog.alertDialogMessage(BaseOrderIntroActivity.this, storeItem.getNoticeTitle(),
                            storeItem.getNoticeBody(), v12 -> {
                                Intent listIntent = new Intent(BaseOrderIntroActivity.this, CurationMenuListActivity.class);
                                listIntent.putExtra("storeItem", storeItem);
                                listIntent.putExtra("isFromStoreActivity", true);
                                startActivity(listIntent);
                            });
                } else {
                    Intent listIntent = new Intent(BaseOrderIntroActivity.this, CurationMenuListActivity.class);
                    listIntent.putExtra("storeItem", storeItem);
                    listIntent.putExtra("isFromStoreActivity", true);
                    startActivity(listIntent);
                }
            } else if (storeItem.isSubscribe()) {
                Intent listIntent = new Intent(BaseOrderIntroActivity.this, MobileOrderActivity.class);
                listIntent.putExtra("storeItem", storeItem);
                startActivity(listIntent);
            } else if (storeItem.isCuDelivery()) { //cu배달인경우
                Intent listIntent = new Intent(BaseOrderIntroActivity.this, CuDeliveryActivity.class);
                listIntent.putExtra("storeItem", storeItem);
                listIntent.putExtra("deliveryFeeList", deliveryFeeList);
                startActivity(listIntent);
            } else {
                StoreManager.getInstance().showStore(BaseOrderIntroActivity.this, storeItem, null);
            }
        } else if (id == R.id.textViewBasket) {
            // For curation stores, Basket opens the pre-buy list with isBack true and counter 1;
            // for all others it opens the ticket history for this store.
            if (storeItem.isCuration()) {
                Intent preBuyIntent = new Intent(BaseOrderIntroActivity.this, CurationPreBuyListActivity.class);
                preBuyIntent.putExtra("isBack", true);
                preBuyIntent.putExtra("counter", 1);
                preBuyIntent.putExtra("storeItem", storeItem);
                startActivity(preBuyIntent);
            } else {
                Intent intent = new Intent(BaseOrderIntroActivity.this, TicketHistoryActivity.class);
                intent.putExtra("storeItem", storeItem);
                startActivity(intent);
            }
        } else if (id == R.id.linearLayoutCall) {
            // Used only when the call row is visible, which setUp allows only for a number that
            // passed validation.
            AppManager.getInstance().phoneCallIntent(BaseOrderIntroActivity.this, storeItem.getStorePhone());
        }
    }
}
