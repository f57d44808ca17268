/*
 * Basket screen for advance purchases; it only overrides onCreate to hand setupView a
 * CurationBasketAdapter, and all other behavior comes from BaseOrderBasketActivity.
 */
package com.welleto.cybermealticket.curation;

import android.os.Bundle;
import android.view.View;

import com.welleto.cybermealticket.adapter.CurationBasketAdapter;
import com.welleto.cybermealticket.baseOrder.BaseOrderBasketActivity;

/**
 * 미리구매 > 장바구니
 */
public class CurationBasketActivity extends BaseOrderBasketActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView(new CurationBasketAdapter(this));
    }
}
