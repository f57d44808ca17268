/*
 * Opens the ticket order screen inherited from BaseOrderTicketActivity, calling its setupView()
 * once the base onCreate has run.
 */
package com.welleto.cybermealticket.subscribe;

import android.os.Bundle;
import android.view.View;

import com.welleto.cybermealticket.baseOrder.BaseOrderTicketActivity;

public class SubscribeTicketActivity extends BaseOrderTicketActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }
}
