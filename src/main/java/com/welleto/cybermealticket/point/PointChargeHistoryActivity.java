/*
 * Loads pages of a history list into the shared items list and hands it to the adapter. The first
 * page loads at creation and on pull-to-refresh. Later pages load when the endless scroll listener
 * fires and the last response reported hasNext. Subclasses change only the title, endpoint, list
 * key and adapter through the protected hooks, so paging and error handling stay in one place.
 */
package com.welleto.cybermealticket.point;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PointChargeHistoryAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppCons;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.PointPolicyMapper;
import com.welleto.cybermealticket.model.PointPolicyItemRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Paged list of the user's point charges (20 a page); the request history screen extends it with
 * its own endpoint, list key and adapter.
 */
public class PointChargeHistoryActivity extends BaseAppCompatActivity {
    /**
     * Final and refilled in place. Adapters, including subclass adapters, are constructed with
     * this same list.
     */
    protected final ArrayList<PointPolicyItemRecord> items = new ArrayList<>();
    protected RecyclerView recyclerView;
    /**
     * The last page that loaded successfully. It advances only on an OK response, so a failed page
     * is asked for again with the same number.
     */
    private int pageIndex = 1;
    /**
     * Stays false until the first OK response, so scroll events before that load nothing.
     */
    private boolean hasNext = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_charge_history);
        setupDialog();

        ((TextView) findViewById(R.id.nav_title)).setText(getNavTitle());
        findViewById(R.id.buttonBack).setOnClickListener(v -> onBackPressed());

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Must run after recyclerView is assigned, because subclass overrides install their
        // adapter on this field.
        setupAdapter();
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int page) {
                if (hasNext) requestAPIHistory(false);
            }
        });

        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner stops at once, and the progress dialog of requestAPIHistory shows
            // the load instead.
            swipeRefreshLayout.setRefreshing(false);
            requestAPIHistory(true);
        });

        requestAPIHistory(true);
    }

    protected String getNavTitle() {
        return "충전 내역";
    }

    protected String getPath() {
        return AppCons.API_POINT_HISTORY;
    }

    protected String getListKey() {
        return "historyList";
    }

    protected void setupAdapter() {
        recyclerView.setAdapter(new PointChargeHistoryAdapter(this, items));
    }

    protected void updateAdapter() {
        ((PointChargeHistoryAdapter) recyclerView.getAdapter()).updateAdapter(items);
    }

    private void requestAPIHistory(boolean isRefresh) {
        if (!AppUtil.isNetworkCheck(this) || !showDialog()) return;

        // For example, after page 3 has loaded, scrolling asks for page 4 while a refresh asks for
        // page 1.
        int page = isRefresh ? 1 : pageIndex + 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(page));
        params.put("pageSize", "20");
        APIManager.getInstance().requestAPI(this, getPath(), params, CyberMealCons.getCurrentToken(), (response, code) -> {
            stopDialog();
            try {
                JSONObject json = new JSONObject(response);
                String resultCode = json.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject body = json.getJSONObject("response");
                    hasNext = BaseMapper.getBool(body, "hasNext");
                    // pageIndex and hasNext change only here, after an OK response.
                    pageIndex = page;
                    // The list is cleared only after a refresh succeeds, so a failed refresh
                    // leaves the old rows on screen.
                    if (isRefresh) items.clear();
                    JSONArray list = BaseMapper.getArrayList(body, getListKey());
                    for (int i = 0; i < list.length(); i++) {
                        items.add(PointPolicyMapper.getMapperItem(list.getJSONObject(i)));
                    }
                    // An empty result gets a single placeholder record flagged as empty, so the
                    // adapter always has at least one row to draw.
                    if (items.isEmpty()) {
                        PointPolicyItemRecord none = new PointPolicyItemRecord();
                        none.setEmptyItem(true);
                        items.add(none);
                    }
                    updateAdapter();
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, json);
                } else {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(json, "message"));
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });
    }
}
