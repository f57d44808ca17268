/*
 * Shows a menu of terms documents. Each row opens BaseWebViewActivity with a title from string
 * resources and a URL made of the server base from CyberMealCons plus a fixed path. This activity
 * is the click listener for the back row and the four document rows, and onClick tells them apart
 * by view id.
 */
package com.welleto.cybermealticket.login;

import android.os.Bundle;
import android.view.View;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.base.BaseWebViewActivity;
import com.welleto.cybermealticket.util.CyberMealCons;

public class TermsOfServiceActivity extends BaseAppCompatActivity
        implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_of_service);
        setupDialog();
        // All five rows share this activity as their listener. A new row has to be registered here
        // and also given its own branch in onClick.
        findViewById(R.id.constraintLayoutButtonBack).setOnClickListener(this);
        findViewById(R.id.constraintLayoutOliveTicket).setOnClickListener(this);
        findViewById(R.id.constraintLayoutOliveMall).setOnClickListener(this);
        findViewById(R.id.constraintLayoutOliveMallDelivery).setOnClickListener(this);
        findViewById(R.id.constraintLayoutOliveMallRefund).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // An if/else chain on ids works even when resource ids are not compile-time constants,
        // which a switch statement would need.
        if (id == R.id.constraintLayoutButtonBack) {
            onBackPressed();
        }
        else if (id == R.id.constraintLayoutOliveTicket) {
            BaseWebViewActivity.showWebView(this,
                                            getString(R.string.termsandconditions),
                                            CyberMealCons.getURL() + "/webview/term/service",
                                            false);
        }
        else if (id == R.id.constraintLayoutOliveMall) {
            BaseWebViewActivity.showWebView(this,
                                            getString(R.string.terms_of_service_olive_mall),
                                            CyberMealCons.getURL() + "/webview/term/shop_service",
                                            false);
        }
        else if (id == R.id.constraintLayoutOliveMallDelivery) {
            BaseWebViewActivity.showWebView(this,
                                            getString(R.string.terms_of_service_olive_mall_delivery),
                                            CyberMealCons.getURL() + "/webview/term/shop_delivery",
                                            false);
        }
        else if (id == R.id.constraintLayoutOliveMallRefund) {
            BaseWebViewActivity.showWebView(this,
                                            getString(R.string.terms_of_service_olive_mall_refund),
                                            CyberMealCons.getURL() + "/webview/term/shop_refund",
                                            false);
        }
    }
}
