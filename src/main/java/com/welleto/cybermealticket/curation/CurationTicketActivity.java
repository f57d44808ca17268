/*
 * Shows a single curation ticket using the screen logic of BaseOrderTicketActivity, calling
 * setupView right after the base onCreate.
 */
package com.welleto.cybermealticket.curation;

import android.os.Bundle;
import android.view.View;

import com.welleto.cybermealticket.baseOrder.BaseOrderTicketActivity;

public class CurationTicketActivity extends BaseOrderTicketActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }
}
