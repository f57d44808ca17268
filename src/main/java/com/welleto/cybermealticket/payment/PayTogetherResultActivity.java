/*
 * Shows the state of a shared payment and completes it once every participant has approved.
 * onCreate reads the store, the first participant, the pay-with code and optional menu and pay
 * parameters from the launching intent, then fetches the status. Each successful status response
 * refreshes the total, the approval flag, the server's pay-with code and the list of other
 * participants. The apply button either fetches status again or, once everyone has approved, lets
 * clickApply pick one of three completion requests by coupon flag, store type and mobile-order
 * flag. A successful completion returns the mapped ticket as RESULT_OK and finishes, while
 * confirming a back press sends a deny request that closes the screen when its response arrives.
 */
package com.welleto.cybermealticket.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PayTogetherResultAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.BasketManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.PayWithInfoMapper;
import com.welleto.cybermealticket.mapper.SearchEmpMapper;
import com.welleto.cybermealticket.mapper.TicketMapper;
import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.model.PayWithInfoRecord;
import com.welleto.cybermealticket.model.SearchEmpRecord;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderBasketManager;
import com.welleto.cybermealticket.store.view.StoreDetailActivity;
import com.welleto.cybermealticket.type.StoreType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayTogetherResultActivity extends BaseAppCompatActivity {
    /**
     * Participants other than the header person; it is cleared and refilled in place on every
     * successful status response and then handed to the adapter.
     */
    private final ArrayList<SearchEmpRecord> delegatorList = new ArrayList<>();
    private TextView totalTextview;
    private RecyclerView mainrecyclerview;
    /**
     * Last status payload; it stays null until the first successful status response, which is why
     * cancelActivity checks it.
     */
    private PayWithInfoRecord payWithInfoRecord;
    private StoreItem storeItem;
    /**
     * Name from the first record of the intent's list; it fills the header and is also the key
     * used to drop that person from delegatorList.
     */
    private String name;
    /**
     * Server approval flag; it starts at "N", so the first apply press always fetches status again
     * before any completion request can be sent.
     */
    private String allApproveYn = "N";
    /**
     * Pay-with code as returned by the status API; the completion requests use this value, while
     * status polling and the deny fallback use the intent's payWithCode.
     */
    private String payWithCodeFrom = "";
    private boolean isMobileCouponType = false;
    private String goodsId = "";
    private AddressRecord addressItem;
    /**
     * Extra request parameters from the launching intent; the basket request reads point flags
     * from it and the order completion request posts it as its form body.
     */
    private HashMap<String, String> payParams;
    private String payWithCode = "";
    /**
     * 모바일 주문 여부
     */
    private boolean isMobileOrder = false;

    /**
     * 메뉴 아이디 목록
     */
    private String menuIds = "";
    /**
     * 메뉴 개수 목록
     */
    private String menuCounts = "";
    /**
     * 메뉴 가격 목록
     */
    private String menuPrices = "";

    /**
     * Time of the last accepted apply press on the elapsedRealtime clock, which wall-clock changes
     * do not affect; the initial 0 lets the first press through.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_together_result);

        setupDialog();

        TextView cancelTextView = findViewById(R.id.naviCancelTextView);
        cancelTextView.setOnClickListener((View v) -> onBackPressed());

        TextView storeNameTextView = findViewById(R.id.storenameTextView);

        ImageView storedetailImageView = findViewById(R.id.storeDetailImageView);
        TextView nameTitle = findViewById(R.id.userNameTextView);
        TextView pricetextView = findViewById(R.id.userpriceTextView);
        RelativeLayout refreshimageView = findViewById(R.id.refreshRelativelayout);
        mainrecyclerview = findViewById(R.id.recyclerviewMain);
        TextView totalTitleTextView = findViewById(R.id.totalTitleTextview);
        totalTextview = findViewById(R.id.totalTextview);
        TextView applyTextView = findViewById(R.id.applyTextView);

        Intent intent = getIntent();
        storeItem = intent.getParcelableExtra("storeItem");

        ArrayList<SearchEmpRecord> list = intent.getParcelableArrayListExtra("searchEmpList");
        // The list must hold at least one record; the first supplies the header name and amount,
        // and an empty or missing list throws here.
        SearchEmpRecord searchEmpRecord = list.get(0);
        name = searchEmpRecord.getEmpName();
        long payAmount = searchEmpRecord.getPayAmount();
        isMobileCouponType = intent.getBooleanExtra("isMobileCoupon", false);
        goodsId = intent.getStringExtra("goodsId");
        isMobileOrder = intent.getBooleanExtra("isMobileOrder", false);
        addressItem = intent.getParcelableExtra("addressItem");

        if (isMobileCouponType) {
            storedetailImageView.setVisibility(View.GONE);
        }

        // Unchecked cast of the serializable extra; it is null when the extra is absent, and the
        // basket request then falls back to its "Y" defaults.
        payParams = (HashMap<String, String>) intent.getSerializableExtra("payParams");
        payWithCode = intent.getStringExtra("payWithCode");

        // Menu extras are read only when present, so absent ones keep their empty-string defaults,
        // which the completion requests still send.
        if (intent.hasExtra("menuIds")) {
            menuIds = intent.getStringExtra("menuIds");
        }
        if (intent.hasExtra("menuCounts")) {
            menuCounts = intent.getStringExtra("menuCounts");
        }
        if (intent.hasExtra("menuPrices")) {
            menuPrices = intent.getStringExtra("menuPrices");
        }

        cancelTextView.setOnClickListener((View v) -> onBackPressed());

        storeNameTextView.setText(storeItem.getStoreName());

        storedetailImageView.setOnClickListener((View v) -> {
            Intent detailIntent = new Intent(PayTogetherResultActivity.this, StoreDetailActivity.class);
            detailIntent.putExtra("storeItem", storeItem);
            startActivity(detailIntent);
        });

        nameTitle.setText(name);
        pricetextView.setText(AppUtil.getConvertNumberFormat((payAmount + "")));

        // Refresh only reads status again; passing false means no completion is attempted, however
        // the approval flag turns out.
        refreshimageView.setOnClickListener((View v) -> requestAPIPayWithStatus(payWithCode, false));

        // The total's title follows the app's point mode: an amount title in point mode, a
        // quantity title otherwise.
        totalTitleTextView.setText(AppManager.getInstance().isPointType() ? "총 결제금액" : "총 결제수량");

        applyTextView.setOnClickListener((View v) -> {
            // A press within 1000 ms of the last accepted one is ignored. For example, with the
            // last press at 4500 and now at 5200 the gap is 700, so nothing happens; at 5600 the
            // gap is 1100, the press passes and 5600 becomes the new mark.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }

            mLastClickTime = SystemClock.elapsedRealtime();
            // If approval is already known, completion goes ahead at once; otherwise status is
            // fetched with isPaying true, so nextConfirm decides on the fresh flag.
            if (allApproveYn.equalsIgnoreCase("Y")) {
                clickApply();
            } else {
                requestAPIPayWithStatus(payWithCode, true);
            }
        });

        // Initial load fills the total and participant list without attempting completion.
        requestAPIPayWithStatus(payWithCode, false);
    }

    /**
     * 결제 전 마지막 신청 확인
     */
    private void clickApply() {
        // 모바일 교환권
        if (isMobileCouponType) {
            // Coupon purchases take precedence over store type; requestAPIPayWithComplete itself
            // switches to the goods endpoint for them.
            requestAPIPayWithComplete(payWithCodeFrom);
        } else {
            // Mobile-order and robot stores pay through the basket request, which builds its body
            // from the basket managers rather than from the menu extras.
            if (storeItem.getStoreType().equals(StoreType.MOBILE_ORDER.getValue())
                || storeItem.getStoreType().equals(StoreType.KT_ROBOT.getValue())) {
                // 모바일 주문 결제
                requestAPIBasketPayWith();
            } else {
                // For other stores the isMobileOrder extra chooses the order endpoint, which posts
                // payParams, over the ticket endpoint.
                if (isMobileOrder) {
                    requestAPIMobileOrderPayWithComplete(payWithCodeFrom);
                } else {
                    requestAPIPayWithComplete(payWithCodeFrom);
                }

            }
        }

    }

    /**
     * Reached only from a status response fetched with isPaying true, so allApproveYn reflects
     * that response; while someone is still pending, a dialog says people are waiting and that the
     * waiting button re-sends them a notice.
     */
    private void nextConfirm() {
        if (allApproveYn.equalsIgnoreCase("Y")) {
            clickApply();
        } else {
            UtilDialog.alertDialogMessage(PayTogetherResultActivity.this, null, "결제대기 중인 사람이 있습니다.\n결제대기 버튼을 누르면 상대에게 알림메세지가 재발송됩니다");
        }
    }

    /**
     * An empty list returns early and leaves the current adapter and rows as they are; otherwise a
     * new adapter and layout manager replace the old ones on each call.
     */
    public void updateAdapter(ArrayList<SearchEmpRecord> list) {
        if (!list.isEmpty()) {
            PayTogetherResultAdapter mAdapter;
            mAdapter = new PayTogetherResultAdapter(mainrecyclerview.getContext(), list);
            mainrecyclerview.setAdapter(mAdapter);
            mainrecyclerview.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mainrecyclerview.setLayoutManager(linearLayoutManager);
        }
    }

    /**
     * Posts payWithCode with the current token. On "OK" it updates the total, allApproveYn,
     * payWithCodeFrom and delegatorList, and goes on to nextConfirm only when isPaying is true;
     * other result codes go to the shared duplicate-login, server-check or message-toast handling.
     */
    public void requestAPIPayWithStatus(String payWithCode, boolean isPaying) {
        // Without a network connection, or when the progress dialog's show() returns false,
        // nothing is sent and the press has no effect.
        if (!AppUtil.isNetworkCheck(this)) {
            return;
        }

        if (!progressDialogWithTimeout.show()) {
            return;
        }

        RequestQueue queue = APIManager.getInstance(PayTogetherResultActivity.this).getRequestQueue();
        String apiUrl = CyberMealCons.getURL() + "/api/ticket/paywith/status";

        StringRequest jsonRequest = new StringRequest(Request.Method.POST, apiUrl,
            response -> {
                // The dialog is closed before parsing, so a parse failure caught below still
                // leaves the screen usable.
                progressDialogWithTimeout.dismiss();
                try {
                    JSONObject responseObject = new JSONObject(response);
                    String resultCode = responseObject.getString("resultCode");

                    if ("OK".equals(resultCode)) {
                        JSONObject res = responseObject.getJSONObject("response");

                        payWithInfoRecord = PayWithInfoMapper.getMapperItem(res.getJSONObject("payWithInfo"));

                        totalTextview.setText(payWithInfoRecord.getConvertPayAmount());
                        allApproveYn = payWithInfoRecord.getApproveAllYn();
                        // The server's code is kept apart from the intent's one because the
                        // completion requests send this value.
                        payWithCodeFrom = payWithInfoRecord.getPayWithCode();

                        JSONArray delegatorJsonArray = BaseMapper.getArrayList(res, "delegatorList");

                        delegatorList.clear();
                        int i;
                        for (i = 0; i < delegatorJsonArray.length(); i++) {
                            SearchEmpRecord record = SearchEmpMapper.getMapperItem(delegatorJsonArray.getJSONObject(i));

                            // Records whose name equals the header name are skipped; with name "A"
                            // and delegators A, B and C, only B and C are listed. Matching is by
                            // name alone, so any other participant with that same name is dropped
                            // as well.
                            if (!record.getEmpName().equals(name)) {
                                delegatorList.add(record);
                            }
                        }
                        updateAdapter(delegatorList);

                        // Only an apply press asks for the follow-up; refresh and the initial load
                        // stop here.
                        if (isPaying) {
                            nextConfirm();
                        }
                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(this, responseObject);
                    } else {
                        String message = BaseMapper.getString(responseObject, "message");
                        UtilToast.getInstance().toastError(this, message);
                    }
                } catch (Exception e) {
                    // Any exception, such as a missing key, becomes an error toast; fields
                    // assigned before the failing key keep their new values.
                    UtilToast.getInstance().toastError(PayTogetherResultActivity.this, e.getLocalizedMessage());
                    e.printStackTrace();
                }
            },
            error -> {
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(PayTogetherResultActivity.this, error.getLocalizedMessage());
            }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // payWithCode here is the method parameter, which shadows the field of the same
                // name.
                params.put("payWithCode", payWithCode);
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

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        queue.add(jsonRequest);
    }

    /**
     * 장바구니 결제 API
     */
    private void requestAPIBasketPayWith() {
        // This request has no network check of its own; only the dialog's show() result gates it.
        if (!progressDialogWithTimeout.show()) {
            return;
        }

        Map<String,String> params = new HashMap<>();

        // Point flags default to "Y" when payParams is null or lacks the key; payParams holding
        // only usePointYn=N sends N for points and Y for the other flag.
        String usePointYn = "Y";
        String useOlivePointYn = "Y";
        if (payParams != null) {
            usePointYn = payParams.get("usePointYn") == null ? "Y" : payParams.get("usePointYn");
            useOlivePointYn = payParams.get("useOlivePointYn") == null ? "Y" : payParams.get("useOlivePointYn");
        }

        // clickApply calls this only for these two store types, so one of the branches always sets
        // "params".
        if (storeItem.getStoreType().equals(StoreType.MOBILE_ORDER.getValue())) {
            params.put("params", BasketManager.getInstance().makeJsonParams(payWithCode, usePointYn, useOlivePointYn));
        } else if (storeItem.getStoreType().equals(StoreType.KT_ROBOT.getValue())) {
            params.put("params", SmartOrderBasketManager.getInstance().makeJsonParams(storeItem, payWithCode, usePointYn, useOlivePointYn));
        }

        // APIManager.requestAPI posts to the path with the token and hands back the response
        // string; msgType is not read here.
        APIManager.getInstance().requestAPI(this,
            "/api/ticket/mobile/order/paywith/complete",
            params,
                CyberMealCons.getCurrentToken(),
            (String response, int msgType) -> {
                try {
                    JSONObject responseObject = new JSONObject(response);
                    String resultCode = responseObject.getString("resultCode");

                    if ("OK".equals(resultCode)) {
                        // 장바구니 비우기
                        BasketManager.getInstance().clear(storeItem.getStoreTypeEnum());

                        // The basket has already been cleared at this point, so a missing
                        // ticketInfo ends in the JSONException toast with the basket emptied.
                        JSONObject res = responseObject.getJSONObject("response");

                        setResult(RESULT_OK, new Intent().putExtra("ticketItem", TicketMapper.getMapperItem(res.getJSONObject("ticketInfo"))));
                        finish();
                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(this, responseObject);
                    } else {
                        String message = BaseMapper.getString(responseObject, "message");
                        UtilToast.getInstance().toastError(PayTogetherResultActivity.this, message);
                    }
                } catch (JSONException e) {
                    UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                } finally {
                    // The dialog is dismissed in finally, so every parsed outcome, including a
                    // JSON failure, closes it.
                    progressDialogWithTimeout.dismiss();
                }
            });
    }

    /**
     * Completes a ticket or coupon pay-with; the endpoint and parameter set depend on
     * isMobileCouponType and storeItem.isExchange(), and success returns the mapped ticket to the
     * caller and finishes the screen.
     */
    public void requestAPIPayWithComplete(String payWithCode) {
        if (!AppUtil.isNetworkCheck(this)) {
            return;
        }

        if (!progressDialogWithTimeout.show()) {
            return;
        }

        RequestQueue queue = APIManager.getInstance(PayTogetherResultActivity.this).getRequestQueue();

        String requestApiUrl = CyberMealCons.getURL() + "/api/ticket/paywith/complete";

        // Coupon purchases post to the mobile goods endpoint instead, with goodsId added to the
        // parameters below.
        if (isMobileCouponType) {
            requestApiUrl = CyberMealCons.getURL() + "/api/mobile/goods/payWith/complete";
        }

        StringRequest jsonRequest = new StringRequest(
            Request.Method.POST,
            requestApiUrl,
            response -> {
                progressDialogWithTimeout.dismiss();
                try {
                    JSONObject responseObject = new JSONObject(response);
                    String resultCode = responseObject.getString("resultCode");
                    if ("OK".equals(resultCode)) {
                        JSONObject res = responseObject.getJSONObject("response");
                        setResult(RESULT_OK, new Intent().putExtra("ticketItem", TicketMapper.getMapperItem(res.getJSONObject("ticketInfo"))));
                        finish();
                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(this, responseObject);
                    } else {
                        String message = BaseMapper.getString(responseObject, "message");
                        UtilToast.getInstance().toastError(this, message);
                    }
                } catch (Exception e) {
                    UtilToast.getInstance().toastError(PayTogetherResultActivity.this, e.getLocalizedMessage());
                    e.printStackTrace();
                }
            },
            error -> {
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(PayTogetherResultActivity.this, error.getLocalizedMessage());
            }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("payWithCode", payWithCode);
                if (isMobileCouponType) {
                    params.put("goodsId", goodsId);
                }
                // menuIds and menuCounts are always sent, as empty strings when the intent did not
                // carry them.
                params.put("menuIds", menuIds);
                params.put("menuCounts", menuCounts);
                if (storeItem.isExchange()) {
                    // 교환권인 경우 추가 파라미터 값 넣기
                    params.put("completeYn", "Y");
                    params.put("orderYn", "Y");
                    params.put("menuPrices", menuPrices);
                    // spotId is sent only when the address has a non-empty spot id; otherwise the
                    // key is left out rather than sent empty.
                    if (addressItem != null && addressItem.getSpotId() != null && !addressItem.getSpotId().isEmpty()) {
                        params.put("spotId", addressItem.getSpotId());
                    }
                }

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

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        // A 5000 ms timeout with 0 retries means Volley makes a single attempt, so a slow
        // completion shows up as an error instead of being posted again.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonRequest);
    }

    /**
     * 주문 함께결제 완료 API
     */
    public void requestAPIMobileOrderPayWithComplete(String payWithCode) {
        if (!AppUtil.isNetworkCheck(this)) {
            return;
        }

        if (!progressDialogWithTimeout.show()) {
            return;
        }

        RequestQueue queue = APIManager.getInstance(PayTogetherResultActivity.this).getRequestQueue();
        // Order pay-with completion has its own endpoint, used when the intent marked this as a
        // mobile order.
        String requestApiUrl = CyberMealCons.getURL() + "/api/order/paywith/complete";

        StringRequest jsonRequest = new StringRequest(
            Request.Method.POST,
            requestApiUrl,
            response -> {
                // Unlike the ticket completion, the dialog is dismissed in finally and in the
                // error listener rather than before parsing.
                try {
                    JSONObject responseObject = new JSONObject(response);
                    String resultCode = responseObject.getString("resultCode");
                    if ("OK".equals(resultCode)) {
                        JSONObject res = responseObject.getJSONObject("response");
                        setResult(RESULT_OK, new Intent().putExtra("ticketItem", TicketMapper.getMapperItem(res.getJSONObject("ticketInfo"))));
                        finish();
                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(this, responseObject);
                    } else {
                        String message = BaseMapper.getString(responseObject, "message");
                        UtilToast.getInstance().toastError(PayTogetherResultActivity.this, message);
                    }
                } catch (Exception e) {
                    UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                    e.printStackTrace();
                } finally {
                    progressDialogWithTimeout.dismiss();
                }
            },
            error -> {
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(PayTogetherResultActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }) {
            @Override
            protected Map<String, String> getParams() {
                // The intent's payParams map itself is the body: the three keys are written into
                // it, so the intent must have supplied it, and repeated calls overwrite the same
                // keys.
                Map<String, String> params = payParams;
                params.put("payWithCode", payWithCode);
                params.put("menuIds", menuIds);
                params.put("menuCounts", menuCounts);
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

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        queue.add(jsonRequest);
    }


    @Override
    public void onBackPressed() {
        // The default back handling is never called; only the dialog's OK leads to cancelActivity,
        // and Cancel keeps the screen open.
        UtilDialog.alertDialogOKCancel(PayTogetherResultActivity.this, null, "결제를 취소하시겠습니까?", getString(R.string.ok), getString(R.string.cancel), (v) -> {
            cancelActivity();
        });
    }

    /**
     * Tells the server the shared payment is declined; the screen closes from the response
     * handler, not from the caller.
     */
    public void requestAPIDenyPayWith(String payWithCode) {
        if (!AppUtil.isNetworkCheck(this)) {
            return;
        }

        if (!progressDialogWithTimeout.show()) {
            return;
        }

        RequestQueue queue = APIManager.getInstance(PayTogetherResultActivity.this).getRequestQueue();

        String apiUrl = CyberMealCons.getURL() + "/api/ticket/paywith/deny";

        StringRequest jsonRequest = new StringRequest(Request.Method.POST, apiUrl,
            response -> {
                try {
                    JSONObject responseObject = new JSONObject(response);
                    String resultCode = responseObject.getString("resultCode");

                    // "OK" needs no handling here because finally below closes the screen anyway.
                    if ("OK".equals(resultCode)) {

                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(this, responseObject);
                    } else {
                        String message = BaseMapper.getString(responseObject, "message");
                        UtilToast.getInstance().toastError(this, message);
                    }
                } catch (JSONException e) {
                    UtilToast.getInstance().toastError(PayTogetherResultActivity.this, e.getLocalizedMessage());
                    e.printStackTrace();
                } finally {
                    // Every response, whatever its result code and even when parsing fails, ends
                    // with finish(); a network error only dismisses the dialog and keeps the
                    // screen open.
                    progressDialogWithTimeout.dismiss();
                    finish();
                }
            },
            error -> {
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(PayTogetherResultActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("payWithCode", payWithCode);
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

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        queue.add(jsonRequest);
    }


    /**
     * Called from the OK of the back-confirm dialog; it only sends the deny request, and finishing
     * happens in that request's response.
     */
    public void cancelActivity() {
        // payWithInfoRecord is only set after a successful status response, so pressing back and
        // confirming before the first status call succeeds leaves it null here; the payWithCode
        // from the intent is used in that case.
        requestAPIDenyPayWith(payWithInfoRecord != null ? payWithInfoRecord.getPayWithCode() : payWithCode);
    }


}
