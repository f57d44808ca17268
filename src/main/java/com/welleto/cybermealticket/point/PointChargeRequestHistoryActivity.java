/*
 * Reuses the charge history screen's paging, refresh and error handling, swapping in its own
 * title, the request-history endpoint, the "requestList" key and its own adapter.
 */
package com.welleto.cybermealticket.point;

import com.welleto.cybermealticket.adapter.PointChargeRequestHistoryAdapter;
import com.welleto.cybermealticket.manager.AppCons;

/**
 * Paged list of charge requests with their approval state.
 */
public class PointChargeRequestHistoryActivity extends PointChargeHistoryActivity {
    @Override
    protected String getNavTitle() {
        return "충전 요청 내역";
    }

    @Override
    protected String getPath() {
        return AppCons.API_POINT_REQUEST_HISTORY;
    }

    @Override
    protected String getListKey() {
        return "requestList";
    }

    /**
     * setupAdapter and updateAdapter are overridden as a pair, because the base class casts the
     * adapter to whatever type setupAdapter installed.
     */
    @Override
    protected void setupAdapter() {
        recyclerView.setAdapter(new PointChargeRequestHistoryAdapter(this, items));
    }

    @Override
    protected void updateAdapter() {
        ((PointChargeRequestHistoryAdapter) recyclerView.getAdapter()).updateAdapter(items);
    }
}
