/*
 * Shows the store's already paid advance orders, fetching the whole list again on every onResume
 * and on each swipe-to-refresh, and opens the calendar to place a new order. The store record
 * arrives in the storeInfo extra and supplies the title, the notice and the storeId sent with the
 * request. A successful reply replaces the adapter contents. A failed reply goes to the
 * duplicate-login alert, the server-check popup or an error toast, tested in that order.
 */
package com.welleto.cybermealticket.cafeteria;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PreBuyListAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.StoreMenuInfoMapper;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.StoreMenuInfo;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreBuyListActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener  {

    private SwipeRefreshLayout mSwipeRefresh;

    /**
     * Built in onCreate with the store record and refilled only through updateAdapter.
     */
    private PreBuyListAdapter preBuyListAdapter = null;

    private String beaconCode = "";
    private StoreItem storeItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_buy_list);
        setupDialog();
        beaconCode = getIntent().getStringExtra("store_code");
        if (getIntent().hasExtra("storeInfo")) {
            storeItem = getIntent().getParcelableExtra("storeInfo");
        }

        // 매장 타이틀 설정
        TextView textViewStoreName = findViewById(R.id.textViewNavTitle);
        // storeItem comes only from the storeInfo extra and is used right away, so that extra is
        // expected.
        textViewStoreName.setText(storeItem.getStoreName());

        // 매장 공지사항
        Button buttonNotice = findViewById(R.id.buttonNotice);
        buttonNotice.setOnClickListener(view -> storeItem.showNotice(this, false));
        // When the store uses notices and its advance-only-pay flag is "Y", the button is made
        // visible and the notice is shown at once with true; tapping the button shows it with
        // false.
        if (storeItem.isUseNotice() && "Y".equals(storeItem.getUseOnlyAdvancePayYn())) {
            buttonNotice.setVisibility(View.VISIBLE);
            storeItem.showNotice(this, true);
        }

        ConstraintLayout constraintLayoutStoreName = findViewById(R.id.constraintLayoutStoreName);
        // The store name row is hidden because the name already appears in the navigation title.
        constraintLayoutStoreName.setVisibility(View.GONE);

        mSwipeRefresh = findViewById(R.id.swype_layout);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        ImageButton buttonBack = findViewById(R.id.buttonBack);
        TextView textViewPreBuyButton = findViewById(R.id.textViewPreBuyButton);

        mSwipeRefresh.setOnRefreshListener(this);
        //선불 주문 이동
        textViewPreBuyButton.setOnClickListener(view -> {
            //달력으로 이동
            Intent intent = new Intent(this, PreBuyCalendarActivity.class);
            intent.putExtra("store_code", beaconCode);
            intent.putExtra("isBack", true);
            intent.putExtra("counter", 1);
            intent.putExtra("storeInfo", storeItem);
            // Started without a result callback, so this list does not react when the calendar
            // finishes after a payment; it reloads in onResume instead.
            startActivity(intent);
        });

        buttonBack.setOnClickListener(v -> onBackPressed());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        preBuyListAdapter = new PreBuyListAdapter(this, storeItem);
        recyclerView.setAdapter(preBuyListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return from another screen, so orders paid or
        // canceled there appear here.
        requestAPIGetAdvanceMenuList();
    }

    /**
     * QR 번호 리스트 API (리스트에서 QR번호를 누를수 있음)
     */
    public void requestAPIGetAdvanceMenuList() {
        // Nothing is sent without a network connection or when showDialog() returns false.
        if (!AppUtil.isNetworkCheck(this) || !showDialog()) {
            return;
        }
        Map<String, String> requestData = new HashMap<>();
        requestData.put("storeId", storeItem.getStoreId());
        APIManager.getInstance().requestAPI(PreBuyListActivity.this, "/api/store/ktering/menu/advance/list", requestData, CyberMealCons.getCurrentToken(), (response, id) -> {
            stopDialog();
            try {
                JSONObject jsonResponse = new JSONObject(response);
                String resultCode = BaseMapper.getString(jsonResponse, "resultCode");

                if ("OK".equals(resultCode)) {
                    JSONObject jsonResult = BaseMapper.getJSONObject(jsonResponse, "response");
                    // Every entry is mapped and marked view type 1; an empty menuList still
                    // replaces the adapter contents with an empty list.
                    JSONArray jsonMenu = BaseMapper.getArrayList(jsonResult, "menuList");
                    ArrayList<StoreMenuInfo> items = new ArrayList<>();
                    if (jsonMenu.length() > 0) {
                        for (int i = 0; i < jsonMenu.length(); i++) {
                            JSONObject jsonObject = jsonMenu.getJSONObject(i);
                            StoreMenuInfo menuInfo = StoreMenuInfoMapper.getItemMapper(jsonObject);
                            menuInfo.setViewType(1);
                            items.add(menuInfo);
                        }
                    }
                    updateAdapter(items);
                } else {
                    // Duplicate login is tested before server maintenance; any other code shows
                    // the server's message as a toast.
                    if (AppManager.getInstance().isAnotherLogin(resultCode)){
                        AppManager.getInstance().alertDialogAnotherLogin(PreBuyListActivity.this);
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(PreBuyListActivity.this, jsonResponse);
                    }else {
                        String message = BaseMapper.getString(jsonResponse, "message");
                        UtilToast.getInstance().toastError(PreBuyListActivity.this, message);
                    }
                }
            } catch (Exception e) {

            }
        });
    }

    private void updateAdapter(ArrayList<StoreMenuInfo> menuInfos) {
        preBuyListAdapter.updateAdapter(menuInfos, true);
    }

    @Override
    public void onRefresh() {
        requestAPIGetAdvanceMenuList();
        if (mSwipeRefresh != null) {
            // The swipe spinner is stopped right after the request starts, leaving the progress
            // dialog to show the load.
            mSwipeRefresh.setRefreshing(false);
        }
    }
}
