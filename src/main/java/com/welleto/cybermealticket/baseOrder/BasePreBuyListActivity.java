/*
 * Loads a store's pre-buy ticket list or curation list from the server and shows it through a
 * recycler adapter, as a base activity that subclasses extend with their own views.
 * requestAPIPreBuyList posts the store id to one of two endpoints, chosen by
 * storeItem.isSubscribe(). On success it replaces ticketItemList with mapped records and hands the
 * list to updateAdapter, which inserts a placeholder row when nothing came back. A swipe refresh
 * reruns the request, and a successful result from the REQUEST_PRE_BUY child screen closes this
 * screen with RESULT_OK as well. storeItem and adapter must be assigned before any request, since
 * both are used without null checks.
 */
package com.welleto.cybermealticket.baseOrder;

import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.adapter.DefaultAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.TicketMapper;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilLog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BasePreBuyListActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    // 페이징 관련
    protected int lastIndex = 1;   //페이지의 넘버
    protected String pageSize = "20";  //각페이지당 데이터 몇개 노출?
    protected String hasNext = "false"; //다음페이지가 있냐?

    protected String couponId = "";
    protected String beaconCode = "";
    protected boolean isBack = false;

    protected int counter = 1;

    protected RecyclerView recyclerView;
    protected TextView textViewNavTitle;
    protected ImageButton buttonBack;
    protected ConstraintLayout constraintLayoutPreBuyButton;

    protected SwipeRefreshLayout mSwipeRefresh;

    protected DefaultAdapter adapter;
    protected StoreItem storeItem;
    protected ArrayList<TicketItemRecord> ticketItemList = new ArrayList<>();

    /**
     * onActivityResult acts only on results that arrive under this request code; results for any
     * other code pass through untouched.
     */
    private static final int REQUEST_PRE_BUY = 1001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_PRE_BUY) {
            // Only RESULT_OK is passed up to this screen's caller and closes it; a cancelled child
            // leaves this list open.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * 식권 리스트 조회
     */
    public void requestAPIPreBuyList() {

        // With no network the method returns quietly: no request is queued, and the list keeps its
        // previous contents.
        if (!AppUtil.isNetworkCheck(this)) {
            return;
        }

        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();      //큐생성
        // The same subscribe flag also picks the array key and the view type below, so a
        // subscribed store uses the ticket endpoint, "ticketList" and type 4, and any other store
        // uses the curation endpoint, "curationList" and type 2.
        String url = CyberMealCons.getURL() +
                (storeItem.isSubscribe() ? "/api/ticket/list/v2" : "/api/store/ktering/menu/curation/list");

        StringRequest sr = new StringRequest(Request.Method.POST, url, response -> {
            // response
            try {
                JSONObject obj = new JSONObject(response);
                String resultCode = obj.getString("resultCode");

                UtilLog.d("requestAPIPreBuyList obj", obj.toString());

                // Only "OK" replaces the list. Other codes go to the re-login alert, the
                // server-check popup or a toast with the server message, and in each of those
                // cases ticketItemList is left as it was.
                if ("OK".equals(resultCode)) {
                    JSONObject responseObject = obj.getJSONObject("response");
                    JSONArray mArray = BaseMapper.getArrayList(responseObject, storeItem.isSubscribe() ? "ticketList" : "curationList");

                    // Clearing first makes a refresh replace the rows instead of appending to
                    // them. An empty array leaves the list empty, and updateAdapter then turns it
                    // into one placeholder row.
                    ticketItemList.clear();
                    if (mArray.length() != 0) {
                        for (int i = 0; i < mArray.length(); i++) {
                            JSONObject mObject = mArray.getJSONObject(i);
                            TicketItemRecord ticketItemRecord = TicketMapper.getMapperItem(mObject);
                            ticketItemRecord.setViewType(storeItem.isSubscribe() ? 4 : 2);
                            ticketItemList.add(ticketItemRecord);
                        }
                    }

                    updateAdapter(true);
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, obj);
                } else {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(obj, "message"));
                }
            } catch (Exception e) {
                // Parsing failures, such as a missing resultCode or response object, end up here
                // as an error toast. The finally block then dismisses the inherited progress
                // dialog on every response path.
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                e.printStackTrace();
            } finally {
                progressDialogWithTimeout.dismiss();
            }
        }, new Response.ErrorListener() {// error
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures are only logged here; this branch shows no toast and does not
                // touch the progress dialog.
                VolleyLog.e(getClass().toString(), error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                // Volley sends these params as the form-encoded body, and storeId is the only
                // field.
                Map<String, String> params = new HashMap<>();
                params.put("storeId", storeItem.getStoreId());
                UtilLog.d("requestAPIPreBuyList params", params.toString());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                // The current token goes into the Authorization header exactly as CyberMealCons
                // returns it, with no prefix added.
                headers.put("Authorization", CyberMealCons.getCurrentToken());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };

        queue.add(sr);
    }

    /**
     * Adapter update
     */
    protected void updateAdapter(boolean isLoadFinish) {
        // An empty result becomes a single record with view type -1, so the adapter gets one row
        // instead of none. That placeholder stays in ticketItemList until the next successful
        // response clears it.
        if (ticketItemList.isEmpty()) {
            TicketItemRecord item = new TicketItemRecord();
            item.setViewType(-1);
            ticketItemList.add(item);
        }

        adapter.updateAdapter(ticketItemList, isLoadFinish);
    }

    /**
     * Called when a swipe gesture triggers a refresh.
     */
    @Override
    public void onRefresh() {
        // The request is asynchronous, so the refresh spinner is stopped right after the request
        // is queued, not when the response arrives.
        requestAPIPreBuyList();

        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }
}
