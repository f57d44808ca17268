/*
 * Lets the user pick employees to delegate to and submits them. On open, the current delegator
 * list is loaded; the search button loads the employee list filtered by the typed keyword. Both
 * lists are paged: lastIndex, hasNext and historyList hold the paging state shared between
 * requestAPISearchEmp and the scroll listener. The picked employees live in addEmpRecords, toggled
 * by updateRecord and tested by hasRecord. Confirm sends the comma-joined ids first to the
 * employee add endpoint and then, on OK, to the delegator add endpoint. It then returns RESULT_OK
 * and finishes.
 */
package com.welleto.cybermealticket.payment;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.SearchAddEmployeeAdapter;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.SearchEmpMapper;
import com.welleto.cybermealticket.model.SearchEmpRecord;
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
 * 위임 직원 추가
 */
public class DelegationAddEmployeeActivity extends AppCompatActivity {

    /**
     * The selection, kept unique by empId because updateRecord removes a matching id instead of
     * adding it twice.
     */
    private final ArrayList<SearchEmpRecord> addEmpRecords = new ArrayList<>();

    private SearchAddEmployeeAdapter searchAddEmployeeAdapter;
    private EditText editTextSearch;
    private RecyclerView mainrecyclerview;
    private final String pageSize = "50";
    /**
     * One-based page number sent as pageIndex; reset to 1 on a first-page load and raised by one
     * before each further page.
     */
    private int lastIndex = 1;
    /**
     * Holds the server's hasNext value as text; only the exact string "true" lets the scroll
     * listener load another page. Emptying it on a first load blocks paging until that response
     * arrives.
     */
    private String hasNext = "";
    /**
     * Remembers which endpoint filled the current list, so pages loaded by scrolling keep using
     * it.
     */
    private boolean historyList = false;

    private ProgressDialogWithTimeout progressDialogWithTimeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_delegation_add_employee);

        // Every request here starts only when this dialog's show() returns true, so its result
        // also gates requests.
        progressDialogWithTimeout = AppUtil.createSendingDialog(this);

        ImageButton buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(view -> {
            finish();
        });

        ConstraintLayout confirmConstraintLayout = findViewById(R.id.constraintLayoutConfirm);
        confirmConstraintLayout.setOnClickListener(view -> {
            // With nothing selected, only a toast is shown and no request is sent.
            if (!addEmpRecords.isEmpty()) {
                requestAPIAddEmp();
            } else {
                UtilToast.getInstance().toastError(DelegationAddEmployeeActivity.this, "직원을 선택해주세요.");
            }
        });

        editTextSearch = findViewById(R.id.editTextSearch);

        ImageButton buttonSearch = findViewById(R.id.imageButtonSearch);
        buttonSearch.setOnClickListener(view -> {
            // Starts a new first page from the employee list, filtered by the current keyword.
            requestAPISearchEmp(true, false);
        });

        mainrecyclerview = findViewById(R.id.recyclerView);
        searchAddEmployeeAdapter = new SearchAddEmployeeAdapter(DelegationAddEmployeeActivity.this, new ArrayList<>(), 0);
        mainrecyclerview.setAdapter(searchAddEmployeeAdapter);
        mainrecyclerview.setHasFixedSize(true);
        mainrecyclerview.setLayoutManager(new LinearLayoutManager(this));

        // The first screen shows page 1 of the delegator list, with no keyword sent.
        requestAPISearchEmp(true, true);
    }

    /**
     * Returns the typed keyword, or an empty string when the field was not found.
     */
    private String searchWords() {
        if (editTextSearch != null) {
            return editTextSearch.getText().toString();
        } else {
            return "";
        }
    }

    private void updateAdapter(ArrayList<SearchEmpRecord> arrayList, boolean first) {
        searchAddEmployeeAdapter.updateAdapter(arrayList, first);
        // On a first load the adapter receives first = true.
        if (first) {
            // The scroll listener is added on every first-page load; earlier ones are cleared so
            // each new search keeps a single one.
            mainrecyclerview.clearOnScrollListeners();
            mainrecyclerview.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore(int current_page) {
                    // current_page from the listener is ignored; the page number comes from
                    // lastIndex.
                    if (hasNext.equals("true")) {
                        requestAPISearchEmp(false, historyList);
                    }
                }
            });
        }
    }

    public void requestAPISearchEmp(boolean first, boolean historyApi) {
        // Returning before the state changes means a refused dialog leaves lastIndex and hasNext
        // untouched.
        if (!progressDialogWithTimeout.show()) {
            return;
        }

        if (first) {
            hasNext = "";
            lastIndex = 1;
            historyList = historyApi;
        } else {
            // For example, after page 1 has loaded, a scroll with hasNext "true" sends pageIndex
            // 2.
            lastIndex = lastIndex + 1;
        }

        // historyApi picks the delegator list endpoint, otherwise the employee list endpoint.
        String url = CyberMealCons.getURL() + (historyApi ? "/api/pay/delegator/list" : "/api/pay/employee/list");

        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            progressDialogWithTimeout.dismiss();
            try {
                JSONObject responseJson = new JSONObject(response);
                String resultCode = responseJson.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject responseJsonObject = responseJson.getJSONObject("response");
                    // The array key follows the same endpoint choice as the URL.
                    JSONArray resultJSONArray = responseJsonObject.getJSONArray(historyApi ? "delegatorList" : "employeeList");
                    // Android's JSONObject.getString turns a boolean true into "true", so either
                    // form enables paging. A missing key throws JSONException, so the list is left
                    // unchanged.
                    hasNext = responseJsonObject.getString("hasNext");

                    ArrayList<SearchEmpRecord> lists = new ArrayList<>();
                    for (int i = 0; i < resultJSONArray.length(); i++) {
                        JSONObject resultJsonObject = resultJSONArray.getJSONObject(i);
                        SearchEmpRecord result = SearchEmpMapper.getMapperItem(resultJsonObject);
                        // Every row is given the same view type before it reaches the adapter.
                        result.setViewType(1001);
                        lists.add(result);
                    }
                    updateAdapter(lists, first);
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, responseJson);
                } else {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(responseJson, "message"));
                }
            } catch (JSONException e) {
                UtilToast.getInstance().toastError(DelegationAddEmployeeActivity.this, e.getLocalizedMessage());
                e.printStackTrace();
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(DelegationAddEmployeeActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("pageIndex", String.valueOf(lastIndex));
                params.put("pageSize", pageSize);
                // The keyword is sent only to the employee list; the delegator list is paged
                // without a filter.
                if (!historyApi) {
                    params.put("searchKeyword", searchWords());
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                // Each request carries the current token from CyberMealCons in the Authorization
                // header.
                params.put("Authorization", CyberMealCons.getCurrentToken());
                return params;
            }

            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        queue.add(stringRequest);
    }

    /**
     * Second step of confirm, called only after the employee add returns OK. It sends the same ids
     * to the delegator add endpoint and, on OK, closes the screen with RESULT_OK. When offline, or
     * when the dialog refuses to show, nothing is sent and no message appears.
     */
    public void requestAPIAddDelegator() {
        // The && means show() is not called at all when the network check fails.
        if (AppUtil.isNetworkCheck(this) && progressDialogWithTimeout.show()) {
            RequestQueue mQueue = APIManager.getInstance(this).getRequestQueue();
            final String mGetUrl = CyberMealCons.getURL() + "/api/pay/delegator/add";

            StringRequest loginRequest = new StringRequest(Request.Method.POST, mGetUrl, response -> {
                try {
                    JSONObject respJSONObject = new JSONObject(response);
                    String resultCode = respJSONObject.getString("resultCode");
                    if ("OK".equals(resultCode)) {
                        setResultActivity();
                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(this, respJSONObject);
                    } else {
                        UtilToast.getInstance().toastError(this, BaseMapper.getString(respJSONObject, "message"));
                    }
                } catch (JSONException e) {
                    UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                } finally {
                    // The dialog is dismissed whatever the outcome, including a JSON parse
                    // failure.
                    progressDialogWithTimeout.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e(getClass().toString(), error.getMessage());
                    UtilToast.getInstance().toastError(DelegationAddEmployeeActivity.this, error.getLocalizedMessage());
                    progressDialogWithTimeout.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    // Built from addEmpRecords again, so it holds the ids sent in the first step
                    // unless the selection changed in between.
                    params.put("empIds", getEmpIds());
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> params = new HashMap<>();
                    params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    params.put("Accept", "application/json");
                    params.put("Authorization", CyberMealCons.getCurrentToken());
                    return params;
                }

                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=utf-8";
                }
            };
            mQueue.add(loginRequest);
        }
    }

    /**
     * First step of confirm: posts the selected ids to the employee add endpoint and, on OK,
     * chains to requestAPIAddDelegator. Unlike that step, it does not check the network first.
     */
    public void requestAPIAddEmp() {
        if (!progressDialogWithTimeout.show()) {
            return;
        }

        RequestQueue mQueue = APIManager.getInstance(this).getRequestQueue();
        final String mGetUrl = CyberMealCons.getURL() + "/api/pay/employee/add";

        StringRequest loginRequest = new StringRequest(Request.Method.POST, mGetUrl, response -> {
            try {
                JSONObject respJSONObject = new JSONObject(response);
                String resultCode = respJSONObject.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    // The dialog is dismissed before the second step is requested, because that
                    // step's request is also gated by show().
                    progressDialogWithTimeout.dismiss();
                    requestAPIAddDelegator();
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, respJSONObject);
                } else {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(respJSONObject, "message"));
                }
            } catch (JSONException e) {
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            } finally {
                progressDialogWithTimeout.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(DelegationAddEmployeeActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("empIds", getEmpIds());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                params.put("Authorization", CyberMealCons.getCurrentToken());
                return params;
            }

            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        mQueue.add(loginRequest);
    }

    /**
     * Joins the selected empIds with commas in selection order; for example, ids "101", "205" and
     * "330" give "101,205,330". An empty selection gives an empty string.
     */
    private String getEmpIds() {
        StringBuilder empIds = new StringBuilder();
        for (int i = 0; i < addEmpRecords.size(); i++) {
            String empId = addEmpRecords.get(i).getEmpId();
            if (empIds.toString().isEmpty()) {
                empIds = new StringBuilder(empId);
            } else {
                empIds.append(",").append(empId);
            }
        }
        return empIds.toString();
    }

    /**
     * Compares by empId, not by object identity, so a record from a later page with the same id
     * counts as selected.
     */
    public boolean hasRecord(SearchEmpRecord searchEmpRecord) {
        if (addEmpRecords == null || addEmpRecords.isEmpty()) {
            return false;
        }
        int size = addEmpRecords.size();
        for (int i = 0; i < size; i++) {
            if (searchEmpRecord.getEmpId().equals(addEmpRecords.get(i).getEmpId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Toggles selection by empId: it removes the first match, otherwise it appends. For example,
     * picking 101, then 205, then 101 again leaves only 205.
     */
    public void updateRecord(SearchEmpRecord searchEmpRecord) {
        if (addEmpRecords == null || addEmpRecords.isEmpty()) {
            addEmpRecords.add(searchEmpRecord);
            return;
        }
        int size = addEmpRecords.size();
        for (int i = 0; i < size; i++) {
            if (searchEmpRecord.getEmpId().equals(addEmpRecords.get(i).getEmpId())) {
                addEmpRecords.remove(i);
                return;
            }
        }
        addEmpRecords.add(searchEmpRecord);
    }

    /**
     * DelegationActivity reads this RESULT_OK and reloads its delegation tab.
     */
    public void setResultActivity() {
        setResult(RESULT_OK);
        finish();
    }
}
