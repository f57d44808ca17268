/*
 * Shows the order basket: after the base onCreate runs, it hands a new MobileOrderBasketAdapter to
 * the inherited setupView.
 */
package com.welleto.cybermealticket.mobileOrder;

import android.os.Bundle;
import android.view.View;

import com.welleto.cybermealticket.adapter.MobileOrderBasketAdapter;
import com.welleto.cybermealticket.baseOrder.BaseOrderBasketActivity;

public class MobileOrderBasketActivity extends BaseOrderBasketActivity implements View.OnClickListener {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupView(new MobileOrderBasketAdapter());
    }
}
