/*
 * Lists the tickets a user has pre-bought at a store, both curation and subscription ones, and
 * opens each ticket's own screen. The list is loaded by requestAPIPreBuyList from
 * BasePreBuyListActivity, which also owns the list, adapter, swipe refresh and store fields set
 * here. When a ticket screen returns RESULT_OK, the list is reloaded and isUpdate is set. Leaving
 * the screen after that brings the main screen forward with a flag asking it to refresh ticket
 * history. A preBuySuccess extra makes the next resume show a success dialog once.
 */
package com.welleto.cybermealticket.curation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.DefaultAdapter;
import com.welleto.cybermealticket.baseOrder.BasePreBuyListActivity;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.subscribe.SubscribeTicketActivity;
import com.welleto.cybermealticket.util.UtilDialog;

import java.util.ArrayList;

public class CurationPreBuyListActivity extends BasePreBuyListActivity implements View.OnClickListener {
    private boolean preBuySuccess = false;
    private boolean isUpdate = false;
    /**
     * Request code used for both ticket screens; onActivityResult reloads the list only for this
     * code.
     */
    private final int TICKET_CANCEL_SUCCESS = 4001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_buy_list);
        // 0. dialog
        setupDialog();

        // intent
        beaconCode = getIntent().getStringExtra("store_code");
        isBack = getIntent().getBooleanExtra("isBack", false);
        // Defaults to 1 when the caller passes no counter.
        counter = getIntent().getIntExtra("counter", 1);

        // view, val
        mSwipeRefresh = findViewById(R.id.swype_layout);
        recyclerView = findViewById(R.id.recyclerView);
        buttonBack = findViewById(R.id.buttonBack);
        findViewById(R.id.buttonBack).setOnClickListener(this);

        constraintLayoutPreBuyButton = findViewById(R.id.constraintLayoutPreBuyButton);
        ConstraintLayout constraintLayoutStoreName = findViewById(R.id.constraintLayoutStoreName);
        textViewNavTitle = findViewById(R.id.textViewNavTitle);
        TextView textViewStoreName = findViewById(R.id.textViewStoreName);

        // 1. intent
        if (getIntent().hasExtra("storeItem")) {
            storeItem = getIntent().getParcelableExtra("storeItem");
            textViewStoreName.setText(storeItem.getStoreName());
            // The title is the pre-buy basket string for curation stores and the subscribe basket
            // string for all others.
            textViewNavTitle.setText(getString(storeItem.isCuration() ? R.string.pre_buy_basket : R.string.subscribe_basket));
        }

        if(getIntent().hasExtra("preBuySuccess")){
            preBuySuccess = getIntent().getBooleanExtra("preBuySuccess", false);
        }

        // 2. normal
        mSwipeRefresh.setOnRefreshListener(this);
        constraintLayoutPreBuyButton.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // ticketItemList is given one record with view type -1 when it starts out empty.
        if (ticketItemList.isEmpty()) {
            TicketItemRecord empty = new TicketItemRecord();
            empty.setViewType(-1);
            ticketItemList.add(empty);
        }
        adapter = new DefaultAdapter(this, new ArrayList<>(), storeItem.getStoreName(), "구매된 메뉴가 없습니다.");

        // Curation tickets open by ticketId and subscription tickets by ticketCode, while a record
        // that is neither does nothing. Both screens are opened for a result, so a change there
        // can refresh this list.
        adapter.setSelectListener((model, position) -> {
            TicketItemRecord record = (TicketItemRecord) model;
            if(record.isCuration()){
                Intent intent = new Intent(this, CurationTicketActivity.class);
                intent.putExtra("ticketId", record.getTicketId());
                intent.putExtra("isFromPreBuy", true);
                startActivityForResult(intent, TICKET_CANCEL_SUCCESS);
            } else if(record.isSubscribe()){
                Intent intent = new Intent(this, SubscribeTicketActivity.class);
                intent.putExtra("ticketCode", record.getTicketCode());
                intent.putExtra("isFromPreBuy", true);
                startActivityForResult(intent, TICKET_CANCEL_SUCCESS);
            }
        });
        recyclerView.setAdapter(adapter);

        constraintLayoutStoreName.setVisibility(View.VISIBLE);

        requestAPIPreBuyList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(preBuySuccess){
            UtilDialog.alertDialogMessage(this, getString(R.string.pre_buy_success), getString(R.string.pre_buy_success_message), null);
            // Reset so the dialog shows once, not on every return to this screen.
            preBuySuccess = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == TICKET_CANCEL_SUCCESS){
            if(resultCode == RESULT_OK){
                // 업데이트
                requestAPIPreBuyList();
                isUpdate = true;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.buttonBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first. When a ticket changed, NewMainActivity is then started
        // with CLEAR_TOP and SINGLE_TOP, which brings an existing instance to the top instead of
        // stacking a new one, and the isRefreshTicketHistory extra is carried along.
        super.onBackPressed();
        if(isUpdate){
            Intent intent = new Intent(this, NewMainActivity.class);
            intent.putExtra("isRefreshTicketHistory", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }
}
