/*
 * Shows the user's push notifications as a paged list fetched by form-encoded POST requests, with
 * pull-to-refresh, scroll-triggered paging, a delete mode for choosing entries to remove, and a
 * mark-all-read action. onCreate wires the buttons and calls onRefresh, which starts
 * requestAPIPushList(true); its response passes through mainAdapterSetting into pushRecords and
 * then updateAdapter. The isRemove flag is shared state that switches between normal and delete
 * mode, and it decides which buttons act and which requests may start. pageIndex and hasNext carry
 * paging state between requests. Each request is queued only when the network check and
 * showNotDialog() both pass, and every response path, whether success, error code, parse failure
 * or network error, ends by calling stopDialog().
 */
package com.welleto.cybermealticket.mypage;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PushItemAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.FBManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.PushMapper;
import com.welleto.cybermealticket.model.PushItemRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh listener and click listener, so onRefresh and onClick below receive the
 * swipe gesture and all three buttons.
 */
public class PushListActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private static final String TAG = "PushListActivity";

    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mainrecyclerview;
    private PushItemAdapter pushItemAdapter;
    private ImageButton imageButtonEdit;
    private Button buttonAll;
    /**
     * Holds the records currently shown, and it is the list that select-all and read-all change in
     * place. addAll shares the same record objects with the lists handed to the adapter, so flags
     * set here are seen there.
     */
    public ArrayList<PushItemRecord> pushRecords = new ArrayList<>();

    /**
     * Sent unchanged as the pageSize form field of both the list and read-all requests.
     */
    private final String pageSize = "50";
    /**
     * One-based page number. requestAPIPushList increments it and then resets it to 1 on a
     * refresh, so a refresh sends 1, the next scroll load sends 2, and so on.
     */
    private int pageIndex = 1;
    /**
     * Holds the server's hasNext value as text. Only the exact string "true" lets a scroll load
     * more. It is cleared on refresh so that stale paging cannot continue until the new response
     * arrives.
     */
    private String hasNext = "";

    /**
     * True while the user is choosing entries to delete. Pulls are ignored then, buttonAll selects
     * instead of marking read, and only the delete request may start.
     */
    private boolean isRemove = false;

    /**
     * Remembers the direction of the last select-all toggle, so repeated presses alternate between
     * selecting and clearing every record.
     */
    private boolean isAllCheck = false;

    /**
     * Read once, when the activity object is created. A null or empty value turns off coupon
     * copying in the item click handler.
     */
    private final String notiCopyString = FBManager.Companion.getInstance().getAppSettingItem().getNotiCopyString();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_list_re);
        setupDialog();

        ImageButton imageButtonBack = findViewById(R.id.buttonBack);
        imageButtonBack.setOnClickListener(this);
        imageButtonEdit = findViewById(R.id.buttonEdit);
        imageButtonEdit.setOnClickListener(this);
        buttonAll = findViewById(R.id.buttonAll);
        buttonAll.setOnClickListener(this);
        mainrecyclerview = findViewById(R.id.recyclerView);
        mSwipeRefresh = findViewById(R.id.swype_layout);
        mSwipeRefresh.setOnRefreshListener(this);

        // For launches from a push, a missing userType calls onBackPressed, and the token check
        // below still runs after that call.
        if (getIntent().getBooleanExtra("isPush", false)) {
            if (getIntent().getStringExtra("userType") == null) {
                this.onBackPressed();
            }
            // The list is loaded only when an auth token exists; without one the screen is left
            // instead.
            if (CyberMealCons.hasAuthToken()) {
                onRefresh();
            } else {
                this.onBackPressed();
            }
        } else {
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.buttonBack) {
            onBackPressed();
        } else if (id == R.id.buttonEdit) {
            // The adapter exists only after the first successful list response, so edit does
            // nothing before then.
            if (pushItemAdapter == null) return;
            // In delete mode with items picked (isRemoveItems() true), the ids go to the server
            // and the mode ends in the response handler. Otherwise the adapter state, isRemove and
            // the icon flip together.
            if (pushItemAdapter.isRemoveItems()) {
                requestAPIDeletePushList(pushItemAdapter.removeItemIds());
            } else {
                pushItemAdapter.updateRemoveState();
                isRemove = !isRemove;
                imageButtonEdit.setImageResource(isRemove ? R.drawable.noti_delete : R.drawable.noti_edit);
            }
            // Shows the mode after the branch above: "모두 선택" (select all) in delete mode, "모두 확인"
            // (confirm all) otherwise.
            buttonAll.setText(isRemove ? "모두 선택" : "모두 확인");
        } else if (id == R.id.buttonAll) {
            // isRemove can only be true after edit passed the adapter null check, so
            // pushItemAdapter is set inside this branch.
            if (isRemove) {
                isAllCheck = !isAllCheck;
                for (int i = 0; i < pushRecords.size(); i++) {
                    PushItemRecord pushItemRecord = pushRecords.get(i);
                    pushItemRecord.setSelect(isAllCheck);
                }

                pushItemAdapter.notifyDataSetChanged();
                buttonAll.setText(isAllCheck ? "모두 해제" : "모두 선택");
            } else {
                requestAPIReadAll();
            }
        }
    }

    @Override
    public void onRefresh() {
        // In delete mode a pull only stops the spinner, so the current selection is not replaced
        // by a reload.
        if (isRemove) {
            if (mSwipeRefresh == null) return;
            mSwipeRefresh.setRefreshing(false);
        } else {
            // The spinner is stopped as soon as the request is queued rather than when its
            // response arrives, because the request runs asynchronously.
            requestAPIPushList(true);
            if (mSwipeRefresh != null) {
                mSwipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * A refresh replaces pushRecords and a page load appends to it. When a refresh returns
     * nothing, pushRecords becomes a single record flagged as the empty item, while the adapter
     * itself still receives lists.
     */
    private void mainAdapterSetting(boolean isRefresh, ArrayList<PushItemRecord> lists) {
        if (isRefresh) {
            pushRecords.clear();
        }

        if (lists.isEmpty() && pushRecords.isEmpty()) {
            PushItemRecord record = new PushItemRecord();
            record.setEmptyItem(true);
            pushRecords.add(record);
        } else {
            pushRecords.addAll(lists);
        }

        updateAdapter(isRefresh, lists);
    }

    /**
     * A page load with an existing adapter appends lists to that adapter. A refresh, or the first
     * load, builds a new adapter and a new LinearLayoutManager instead. Read-all also calls this
     * method, passing true and the whole pushRecords.
     */
    private void updateAdapter(boolean isRefresh, ArrayList<PushItemRecord> lists) {
        if (pushItemAdapter != null && !isRefresh) {
            pushItemAdapter.updateAdapter(lists);
        } else {
            pushItemAdapter = new PushItemAdapter(mainrecyclerview.getContext(), lists);
            mainrecyclerview.setAdapter(pushItemAdapter);
            mainrecyclerview.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            mainrecyclerview.setLayoutManager(manager);
        }

        EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int current_page) {
                // The page number supplied by the listener is ignored; requestAPIPushList advances
                // pageIndex itself.
                if(hasNext.equals("true"))
                    requestAPIPushList(false);
            }
        };
        mainrecyclerview.addOnScrollListener(listener);

        // Copies the text following notiCopyString in the push body (coupon number)
        pushItemAdapter.setOnClickListener((view, object) -> {
            // contains matches the text literally, but split treats notiCopyString as a regular
            // expression. Only arr[1] is copied, so with a marker "No: " a body "Coupon No: A1B2"
            // copies "A1B2", and any text after a second marker is dropped.
            if (notiCopyString != null && !notiCopyString.isEmpty()) {
                if (object instanceof PushItemRecord) {
                    PushItemRecord item = (PushItemRecord) object;
                    if (item.getPushBody().contains(notiCopyString)) {
                        String[] arr = item.getPushBody().split(notiCopyString);
                        if (arr.length > 1) {
                            copyText(arr[1], getString(R.string.coupon_number_copied));
                        }
                    }
                }
            }
        });
    }

    /***************************************************************************************
     ** API
     ***************************************************************************************/
    public void requestAPIPushList(boolean isRefresh) {
        // The increment happens before the refresh check, so a refresh first raises pageIndex and
        // then overwrites it with 1.
        if (AppUtil.isNetworkCheck(this) && showNotDialog()) {
            pageIndex++;
            if (isRefresh) {
                hasNext = "";
                pageIndex = 1;
            }

            RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
            String url = CyberMealCons.getURL() + "/api/push/list";
            Log.i(TAG, url);

            // Runs on the main thread when Volley delivers the body. The outcome is chosen by
            // resultCode: OK, another login, server check, or any other code, which shows the
            // server message.
            StringRequest myReq = new StringRequest(Request.Method.POST, url, response -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String resultCode = jsonObject.getString("resultCode");

                    if ("OK".equals(resultCode)) {
                        JSONObject jsonRes = jsonObject.getJSONObject("response");
                        JSONArray jsonArray = jsonRes.getJSONArray("pushList");

                        // Stored before the items are mapped, so the scroll listener that is added
                        // in updateAdapter sees the new value.
                        hasNext = jsonRes.getString("hasNext");

                        ArrayList<PushItemRecord> items = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonNoti = jsonArray.getJSONObject(i);
                            items.add(PushMapper.getMapperItem(jsonNoti));
                        }

                        // isRefresh is captured from the call that queued this request, so a late
                        // page response still appends and never clears the list.
                        mainAdapterSetting(isRefresh, items);
                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(this, jsonObject);
                    } else {
                        String message = BaseMapper.getString(jsonObject, "message");
                        UtilToast.getInstance().toastError(this, message);
                    }
                } catch (JSONException e) {
                    UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                } finally {
                    stopDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A transport failure leaves pushRecords, pageIndex and hasNext as they were,
                    // even though pageIndex was already advanced.
                    VolleyLog.e(getClass().toString(), error.getMessage());
                    UtilToast.getInstance().toastError(PushListActivity.this, error.getLocalizedMessage());
                    stopDialog();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley calls this when it builds the request body, so it reads the pageIndex
                    // field at that moment.
                    Map<String, String> map = new HashMap<>();
                    map.put("pageIndex", String.valueOf(pageIndex));
                    map.put("pageSize", pageSize);
                    return map;
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    headers.put("Accept", "application/json");
                    // The token goes in the Authorization header. Only the header names are
                    // written to the log.
                    headers.put("Authorization", CyberMealCons.getCurrentToken());
                    Log.i(TAG, headers.keySet().toString());
                    return headers;
                }

                @Override
                public String getBodyContentType() {
                    // Matches the Content-Type header so that Volley encodes getParams as a form
                    // body.
                    return "application/x-www-form-urlencoded; charset=utf-8";
                }
            };
            queue.add(myReq);
        }
    }

    public void requestAPIDeletePushList(String pushIds) {
        // Deleting is allowed only in delete mode, which the edit button turns on.
        if (AppUtil.isNetworkCheck(this) && isRemove && showNotDialog()) {
            RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
            String url = CyberMealCons.getURL() + "/api/push/delete";
            Log.i(TAG, url);

            StringRequest myReq = new StringRequest(Request.Method.POST, url, response -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String resultCode = jsonObject.getString("resultCode");

                    if ("OK".equals(resultCode)) {
                        // Tells the calling screen that the notifications changed.
                        setResult(RESULT_OK);
                        stopDialog();

                        // isRemove is cleared before the reload, so the label below switches back
                        // to "모두 확인".
                        isRemove = false;
                        requestAPIPushList(true);
                        buttonAll.setText(isRemove ? "모두 선택" : "모두 확인");
                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(this, jsonObject);
                    } else {
                        String message = BaseMapper.getString(jsonObject, "message");
                        UtilToast.getInstance().toastError(this, message);
                    }
                } catch (JSONException e) {
                    UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                } finally {
                    // Runs for every delivered response, whatever its code or parse result. It
                    // leaves delete mode by calling the adapter's updateRemoveState() once,
                    // matching the call that entered the mode, and resets the icon.
                    isRemove = false;
                    stopDialog();
                    pushItemAdapter.updateRemoveState();
                    imageButtonEdit.setImageResource(isRemove ? R.drawable.noti_delete : R.drawable.noti_edit);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure skips the finally block above, so delete mode, the
                    // selections and the icon all stay as they were.
                    VolleyLog.e(getClass().toString(), error.getMessage());
                    UtilToast.getInstance().toastError(PushListActivity.this, error.getLocalizedMessage());
                    stopDialog();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    // Sends the ids exactly as removeItemIds() formatted them, in a single form
                    // field.
                    map.put("pushIds", pushIds);
                    return map;
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    headers.put("Accept", "application/json");
                    headers.put("Authorization", CyberMealCons.getCurrentToken());
                    Log.i(TAG, headers.keySet().toString());
                    return headers;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=utf-8";
                }
            };
            queue.add(myReq);
        }
    }

    public void requestAPIReadAll() {
        // Read-all is refused in delete mode, where buttonAll selects entries instead.
        if (AppUtil.isNetworkCheck(this) && !isRemove && showNotDialog()) {
            RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
            String url = CyberMealCons.getURL() + "/api/push/list/readAll";
            Log.i(TAG, url);

            StringRequest myReq = new StringRequest(Request.Method.POST, url, response -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String resultCode = jsonObject.getString("resultCode");

                    if ("OK".equals(resultCode)) {
                        setResult(RESULT_OK);
                        // On success every loaded record is marked read locally instead of being
                        // fetched again. Passing true to updateAdapter rebuilds the adapter and
                        // layout manager over the whole pushRecords list.
                        for (PushItemRecord pushItemRecord : pushRecords) {
                            pushItemRecord.setReadYn("Y");
                        }
                        updateAdapter(true, pushRecords);
                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(this, jsonObject);
                    } else {
                        String message = BaseMapper.getString(jsonObject, "message");
                        UtilToast.getInstance().toastError(this, message);
                    }
                } catch (JSONException e) {
                    UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                } finally {
                    stopDialog();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e(getClass().toString(), error.getMessage());
                    UtilToast.getInstance().toastError(PushListActivity.this, error.getLocalizedMessage());
                    stopDialog();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<>();
                    // Sends the current paging position and page size, the same fields the list
                    // request uses.
                    map.put("pageIndex", String.valueOf(pageIndex));
                    map.put("pageSize", pageSize);
                    return map;
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    headers.put("Accept", "application/json");
                    headers.put("Authorization", CyberMealCons.getCurrentToken());
                    Log.i(TAG, headers.keySet().toString());
                    return headers;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=utf-8";
                }
            };
            queue.add(myReq);
        }
    }
}
