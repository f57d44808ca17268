/*
 * Reuses the cafeteria ordering screen in advance-pay mode and adds a pay button that submits the
 * advance order for the date from getAdvanceDate(), returning RESULT_OK and closing once the
 * payment succeeds.
 */
package com.welleto.cybermealticket.cafeteria;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welleto.cybermealticket.R;

public class PreBuyPayActivity extends NewCafeteriaActivity{

    /**
     * Guards against double taps sending two payments. It is reset when the answer arrives.
     */
    private boolean requestAdvancePay = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAdvancePayMode(true);
        setup(getIntent(), null);
        Button buttonPreBuy = findViewById(R.id.buttonPreBuy);
        buttonPreBuy.setVisibility(View.VISIBLE);
        buttonPreBuy.setOnClickListener(v -> {
            // 선결제 날짜에 스팟을 사용하는데 선택된 스팟이 없으면 스팟 선택 팝업
            if (isAdvanceDate() && storeItem.isUseAdvancePaySpot() && getSpotItem() == null) {
                showSpotPopup(false);
            } else {
                if (!requestAdvancePay) {
                    requestAdvancePay = true;
                    // 선 결제 선식주문
                    requestAPIAdvancePay(getAdvanceDate(), success -> {
                        setResult(Activity.RESULT_OK);
                        requestAdvancePay = false;
                        finish();
                    });
                }
            }
        });
        setupView();
        showSpotPopup(true);
    }

    @Override
    public void stopDialog() {
        super.stopDialog();
        // Clearing the flag on every dialog stop also lets the user try again after a failed
        // request.
        requestAdvancePay = false;
    }


}
