/*
 * Creates a mobile order-ticket screen by running the base activity's onCreate and then setupView,
 * adding no state or handlers of its own.
 */
package com.welleto.cybermealticket.mobileOrder;

import android.os.Bundle;
import android.view.View;

import com.welleto.cybermealticket.baseOrder.BaseOrderTicketActivity;

public class MobileOrderTicketActivity extends BaseOrderTicketActivity implements View.OnClickListener {
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setupView();
    }    
}
