/*
 * Shows a summary of a cafeteria payment built from the caller's extras: store and menu names,
 * card count, company and olive prices, and their total. OK returns RESULT_OK and cancel just
 * closes.
 */
package com.welleto.cybermealticket.cafeteria;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.StoreMenuInfo;
import com.welleto.cybermealticket.util.AppUtil;

/**
 * Confirmation of an in-app cafeteria payment; RESULT_OK lets the caller send it.
 */
public class OfflinePayActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_pay);
        setupDialog();

        StoreItem storeItem = getIntent().getParcelableExtra("storeRecord");
        StoreMenuInfo storeMenuInfo = getIntent().getParcelableExtra("storeMenuInfo");
        // Missing extras default to 0, which hides the card and olive rows below.
        int counterCard = getIntent().getIntExtra("counterCard", 0);
        long companyPrice = getIntent().getLongExtra("companyPrice", 0);
        long olivePrice = getIntent().getLongExtra("olivePrice", 0);

        TextView textViewStoreName = findViewById(R.id.textViewStoreName);
        TextView textViewMenuName = findViewById(R.id.textViewMenuName);
        TextView textViewCardCount = findViewById(R.id.textViewCardCount);
        TextView textViewCompanyPrice = findViewById(R.id.textViewCompanyPrice);
        TextView textViewOlivePrice = findViewById(R.id.textViewOlivePrice);
        TextView textViewTotalPrice = findViewById(R.id.textViewTotalPrice);

        // A missing store or menu leaves its text empty instead of failing.
        if (storeItem != null)
            textViewStoreName.setText(storeItem.getStoreName());
        if (storeMenuInfo != null)
            textViewMenuName.setText(storeMenuInfo.getMenuName());

        // The card row shows only for a count above 0; its text reads, for example, 2장 for two
        // cards.
        findViewById(R.id.layoutCardCount).setVisibility(counterCard > 0 ? View.VISIBLE : View.GONE);
        textViewCardCount.setText(String.format("%d장", counterCard));
        textViewCompanyPrice.setText(toPrice(companyPrice));
        findViewById(R.id.layoutOlivePrice).setVisibility(olivePrice > 0 ? View.VISIBLE : View.GONE);
        textViewOlivePrice.setText(toPrice(olivePrice));
        // The total is the sum of the two prices, so 5000 and 1500 give 6500원.
        textViewTotalPrice.setText(toPrice(companyPrice + olivePrice));

        findViewById(R.id.buttonOK).setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        // Finishing without setResult hands the caller RESULT_CANCELED.
        findViewById(R.id.buttonCancel).setOnClickListener(v -> finish());
    }

    private String toPrice(long price) {
        // Appends 원 to the number as formatted by AppUtil.
        return String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(price)));
    }
}
