/*
 * Lets the current user split one payment across several employees and submit the split to the
 * server. onCreate reads the order from the launching intent and seeds searchEmpList with the user
 * as the sole payer of the full amount. It then appends favorites from one request and shows
 * recently paid-with employees as tappable tags from another. The add-employee and dutch-treat
 * screens send back replacement payer lists. Pressing pay checks that the shares add up to the
 * total, joins them into comma-separated form fields, posts them, opens the result screen and
 * passes its OK result back to this activity's caller.
 */
package com.welleto.cybermealticket.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PayTogetherPointCalAdapter;
import com.welleto.cybermealticket.base.BaseApplication;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.SearchEmpMapper;
import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.model.SearchEmpRecord;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.UserInfoRecord;
import com.welleto.cybermealticket.store.view.StoreDetailActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayTogetherActivity extends AppCompatActivity {


    /**
     * Both values are read from the AppManager singleton once, when the activity object is
     * created. pointType is sent as the "pointType" field of every pay request.
     */
    private final boolean isPointType = AppManager.getInstance().isPointType();
    private final String pointType = AppManager.getInstance().getCurrentPointType();

    private RecyclerView recyclerView;
    private PayTogetherPointCalAdapter pointCalAdapter;

    private TextView textViewRealPrice;


    private UserInfoRecord userinfo;
    boolean isUseMenuStatistics = false;
    private StoreItem storeItem;
    /**
     * Total order amount from the intent extra "price" (0 when absent). isValidation checks the
     * payers' shares against this value.
     */
    private long totalAmount = 0;
    private AddressRecord addressItem;

    /**
     * Extra form fields passed in by the caller. For a mobile-order store, makeParams writes the
     * split fields into this same map. showTogetherResult then forwards the map with those fields
     * added.
     */
    private HashMap<String, String> payParams;
    private String menuId;
    /**
     * A non-empty goodsId switches the screen into mobile-coupon mode (see onCreate). That mode
     * changes both the request fields and the endpoint.
     */
    private String goodsId = "";
    private boolean isMobileCouponType = false;
    private String menuPrices;
    private String menuCounts;

    /**
     * Request codes for the add-employee, dutch-treat and payment-result screens, matched in
     * onActivityResult.
     */
    public final static int REQUEST_CODE_USER_ADD = 1234;
    public final static int REQUEST_CODE_DUTCH = 5678;
    public final static int REQUEST_CODE_PAYWITH_RESULT = 5679;

    /**
     * The payers whose shares are submitted. The same list object is handed to each
     * PayTogetherPointCalAdapter built here and to the child screens.
     */
    private final ArrayList<SearchEmpRecord> searchEmpList = new ArrayList<>();


    private TextView textViewRecent;

    /**
     * Records from the recent-history request, kept index-aligned with tagList and the tags in
     * mTagContainerLayout. This lets a tag position pick its record.
     */
    ArrayList<SearchEmpRecord> list = new ArrayList<>();
    /**
     * Cleared and refilled with only the tapped record on each tag click.
     */
    ArrayList<SearchEmpRecord> searchList = new ArrayList<>();

    List<String> tagList = new ArrayList<>();

    private TagContainerLayout mTagContainerLayout;


    private ProgressDialogWithTimeout progressDialogWithTimeout;
    /**
     * Page index shared by both list requests. isReset sets it to 1, otherwise it is incremented
     * first. Both calls in onCreate pass true, so both ask for page 1.
     */
    private int lastIndex = 1;
    private final String pageSize = "50";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_together);
        progressDialogWithTimeout = AppUtil.createSendingDialog(this);
        // storeItem must be present: isUseMenuStatistics is read from it on the next line, and the
        // store name and params use it later.
        storeItem = getIntent().getParcelableExtra("storeItem");
        isUseMenuStatistics = storeItem.isUseMenuStatistics();

        userinfo = getIntent().getParcelableExtra("userinfo");
        totalAmount = getIntent().getLongExtra("price", 0);
        goodsId = getIntent().getStringExtra("goodsId");
        addressItem = getIntent().getParcelableExtra("addressItem");
        // Unchecked cast. The caller must put a HashMap<String, String> under "payParams", or
        // leave it out so this is null.
        payParams = (HashMap<String, String>) getIntent().getSerializableExtra("payParams");
        menuId = getIntent().getStringExtra("menuId");
        menuPrices = getIntent().getStringExtra("menuPrices");
        menuCounts = getIntent().getStringExtra("menuCounts");
        ImageButton buttonBack = findViewById(R.id.buttonBack);
        TextView textViewStoreName = findViewById(R.id.storenameTextView);
        ImageView imageViewStore = findViewById(R.id.imageViewDetail);
        recyclerView = findViewById(R.id.recyclerView);
        TextView textViewAdd = findViewById(R.id.textviewadd);
        TextView textViewDutch = findViewById(R.id.textviewDutch);
        textViewRealPrice = (TextView) findViewById(R.id.textViewRealPrice);
        Button btnPay = (Button) findViewById(R.id.buttonPay);
        mTagContainerLayout = findViewById(R.id.tagcontainerLayout);
        textViewRecent = findViewById(R.id.textViewRecent);

        mTagContainerLayout.setGravity(Gravity.CENTER);
        mTagContainerLayout.setVerticalScrollBarEnabled(true);
        mTagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Tapping a recent tag adds that employee to the payers and asks the adapter to
                // recompute the split with updatePiece().
                searchEmpList.add(list.get(position));
                searchList.clear();
                searchList.add(list.get(position));
                pointCalAdapter.updatePiece();

                // The tag string, the tag view and the record are removed at the same position, so
                // the three lists stay aligned for the next tap. Example: tapping position 1 of
                // [A, B, C] leaves [A, C] in all three.
                tagList.remove(position);
                mTagContainerLayout.removeTag(position);
                list.remove(position);
                // Once the last recent tag is used, the "recent" label is hidden too.
                if(tagList.isEmpty()) {
                    textViewRecent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });

        // A null or empty goodsId keeps the normal ticket/point payment mode.
        if (goodsId != null && !goodsId.isEmpty()) {
            isMobileCouponType = true;
        }

        if (isMobileCouponType) {
            // In coupon mode the store image is hidden, so its click listener below cannot be
            // reached.
            imageViewStore.setVisibility(View.GONE);
        }

        buttonBack.setOnClickListener(view -> onBackPressed());
        imageViewStore.setOnClickListener(view -> {
            Intent intent = new Intent(PayTogetherActivity.this, StoreDetailActivity.class);
            intent.putExtra("storeItem", storeItem);
            startActivity(intent);
        });
        textViewAdd.setOnClickListener(view -> {
            Intent intent = new Intent(PayTogetherActivity.this, PayTogetherAddEmployeeActivity.class);
            intent.putParcelableArrayListExtra("searchEmpList", searchEmpList);
            startActivityForResult(intent, REQUEST_CODE_USER_ADD);
        });

        textViewDutch.setOnClickListener(view -> {
            // Splitting evenly needs at least two payers. With one payer an error toast is shown
            // instead of opening DutchTreatActivity.
            if (searchEmpList.size() > 1) {
                Intent intent = new Intent(PayTogetherActivity.this, DutchTreatActivity.class);
                intent.putExtra("price", totalAmount);
                intent.putParcelableArrayListExtra("searchEmpList", searchEmpList);
                startActivityForResult(intent, REQUEST_CODE_DUTCH);
            } else {
                UtilToast.getInstance().toastError(PayTogetherActivity.this, getString(R.string.payment_together_dutch_error_msg));
            }
        });
        // Pay runs in two stages. Shares that do not add up to the total stop here. If they match
        // but some share is 0, the confirmation dialog decides whether clickApply still runs.
        btnPay.setOnClickListener(view -> {
            if (isValidation()) {
                if (isValidationInputValues()) {
                    clickApply();
                } else {
                    showPayZeroAlertDialog();
                }
            }
        });


        textViewStoreName.setText(storeItem.getStoreName());

        // searchEmpList is a new, empty field at this point. The user therefore always becomes the
        // first payer and carries the whole totalAmount until the split is edited.
        if (searchEmpList.isEmpty()) {
            SearchEmpRecord searchEmpRecord = new SearchEmpRecord();
            searchEmpRecord.setEmpId(userinfo.getEmpId());
            searchEmpRecord.setEmpName(userinfo.getEmpName());
            searchEmpRecord.setPayAmount(totalAmount);
            searchEmpList.add(searchEmpRecord);
        }


        // pointCalAdapter is built here, so tag clicks and activity results always have an adapter
        // to update. The favorite-list request builds it again once its response arrives.
        pointCalAdapter = new PayTogetherPointCalAdapter(BaseApplication.mContext, searchEmpList, totalAmount);
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.mContext));
        recyclerView.setAdapter(pointCalAdapter);
        // Shows the progress dialog and fetches favorites. Its response appends them to
        // searchEmpList and replaces the adapter set just above.
        requestAPIFavoriteList(true);

        // The dutch-treat option is only offered in point-type mode.
        textViewDutch.setVisibility(isPointType ? View.VISIBLE : View.GONE);


        textViewRealPrice.setText(AppUtil.getConvertNumberFormat(String.valueOf(totalAmount)));

        // This request never shows the progress dialog, but its completion dismisses it. Whichever
        // of the two requests finishes first closes the dialog.
        requestAPIRecentHistory(true);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add-employee screen returns the full payer list under "searchEmpList", which is
        // passed to the adapter through update(..., true).
        if (requestCode == REQUEST_CODE_USER_ADD) {
            if (resultCode == RESULT_OK) {
                ArrayList<SearchEmpRecord> employList = data.getParcelableArrayListExtra("searchEmpList");
                pointCalAdapter.update(employList, true);
            }
        } else if (requestCode == REQUEST_CODE_DUTCH) {
            if (resultCode == RESULT_OK) {
                // The dutch-treat screen returns the same key, read here through the result's
                // extras bundle.
                ArrayList<SearchEmpRecord> employList = data.getExtras().getParcelableArrayList("searchEmpList");
                pointCalAdapter.update(employList, true);
            }
        } else if (requestCode == REQUEST_CODE_PAYWITH_RESULT) {
            // 결제 결과
            if (resultCode == RESULT_OK) {
                // A finished payment passes the result screen's data straight back to the caller
                // and closes this screen.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Coupon mode sends "points" and "goodsId". Other modes send totals and the store id, possibly
     * merged into payParams.
     */
    private void clickApply() {
        Map<String, String> params = null;
        if (isMobileCouponType) {
            params = makeParamsOfMobileCoupon(searchEmpList);
        } else {
            params = makeParams(searchEmpList);
        }

        requestAPIPayWith(params);
    }

    @Override
    public void onBackPressed() {
        // Back always ends the screen as cancelled, through setCancelActivity.
        setCancelActivity();
    }

    public void showPayZeroAlertDialog() {
        // Title and message depend on point-type mode, read again from AppManager rather than from
        // the isPointType field.
        String title = AppManager.getInstance().isPointType() ? "결제금액 확인" : "결제수량 확인";
        String pointErrorMsg = getString(R.string.payment_together_point_zero_error_msg);
        String cardErrorMsg = getString(R.string.payment_together_card_zero_error_msg);
        String msg = AppManager.getInstance().isPointType() ? pointErrorMsg : cardErrorMsg;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_confirm, null);

        builder.setView(layout);

        TextView textViewTitle = layout.findViewById(R.id.textViewTitle);
        textViewTitle.setText(title);
        textViewTitle.setVisibility(View.VISIBLE);

        TextView textViewError = (TextView) layout.findViewById(R.id.textViewDetail);
        textViewError.setText(msg);

        Button btnOk = (Button) layout.findViewById(R.id.btn_submit);
        btnOk.setText(getString(R.string.changepointtoticket));

        Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel);
        btnCancel.setText("취소");

        final AlertDialog dialog = builder.create();
        // Not cancelable, so only the two buttons below can close the dialog.
        dialog.setCancelable(false);
        dialog.show();

        // Confirming submits the payment even though at least one payer has a share of 0.
        btnOk.setOnClickListener(view -> {
            dialog.dismiss();
            clickApply();
        });

        btnCancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
    }

    /**
     * Fails with a toast unless there are two or more payers whose shares sum exactly to
     * totalAmount. Example: total 5000 with shares 3000 and 2000 passes. Shares 3000 and 1000 (sum
     * 4000) fail, and so does a single payer of 5000.
     */
    private boolean isValidation() {
        long totalPoint = 0;
        if (searchEmpList.size() > 1) {
            for (SearchEmpRecord item : searchEmpList) {
                totalPoint += item.getPayAmount();
            }
            // The error text is chosen by point-type mode, read from AppManager.
            if (totalPoint != totalAmount) {
                //포인트가 나눠서 일치 하지 않습니다.
                String pointErrorMsg = getString(R.string.payment_together_total_point_error_msg);
                String cardErrorMsg = getString(R.string.payment_together_total_card_error_msg);
                String errorMsg = AppManager.getInstance().isPointType() ? pointErrorMsg : cardErrorMsg;
                UtilToast.getInstance().toastError(PayTogetherActivity.this, errorMsg);
            } else {
                return true;
            }
        } else {
            //직원이 1명 이상 존재해야 합니다.
            String msg = getString(R.string.payment_together_confirm_error_msg);
            UtilToast.getInstance().toastError(PayTogetherActivity.this, msg);
        }
        return false;
    }


    /**
     * Returns false as soon as any payer's share is exactly 0. Example: shares 5000 and 0 give
     * false, which leads to showPayZeroAlertDialog.
     */
    private boolean isValidationInputValues() {
        for (SearchEmpRecord item : searchEmpList) {
            if (item.getPayAmount() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the result screen with the payment code and amount from the server, plus all order
     * data needed to continue, with payParams when the pay screen sent them. The progress dialog
     * started by requestAPIPayWith is closed here on success.
     */
    public void showTogetherResult(String payWithCode, long payAmount) {
        Intent intent = new Intent(this, PayTogetherResultActivity.class);
        intent.putExtra("storeItem", storeItem);
        intent.putExtra("payWithCode", payWithCode);
        intent.putExtra("payAmount", payAmount);
        intent.putExtra("isMobileCoupon", isMobileCouponType);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("addressItem", addressItem);
        intent.putExtra("menuPrices", menuPrices);
        intent.putExtra("menuIds", menuId);
        intent.putExtra("menuCounts", menuCounts);
        intent.putExtra("menuPrices", menuPrices);
        // Falls back to false when storeItem is null.
        intent.putExtra("isMobileOrder", storeItem != null && storeItem.isMobileOrder());
        if (payParams != null) {
            intent.putExtra("payParams", payParams);
        }

        intent.putParcelableArrayListExtra("searchEmpList", searchEmpList);
        // The result screen's answer comes back to onActivityResult under
        // REQUEST_CODE_PAYWITH_RESULT.
        startActivityForResult(intent, REQUEST_CODE_PAYWITH_RESULT);
        progressDialogWithTimeout.dismiss();
    }


    /**
     * Builds two comma-joined strings in payer order, so the n-th id matches the n-th amount.
     * Example: payers E1 with 3000 and E2 with 2000 give empIds "E1,E2" and payAmounts
     * "3000,2000".
     */
    private Map<String, String> makeParams(ArrayList<SearchEmpRecord> searchEmpList) {
        StringBuilder empIds = new StringBuilder();
        StringBuilder payAmounts = new StringBuilder();
        SearchEmpRecord item;

        int rSize = searchEmpList.size();
        for (int i = 0; i < rSize; i++) {

            item = searchEmpList.get(i);
            // The first value starts the builder and later ones are prefixed with a comma, so no
            // leading or trailing comma appears.
            if (empIds.toString().isEmpty()) {
                empIds = new StringBuilder(item.getEmpId());
            } else {
                empIds.append(",").append(item.getEmpId());
            }
            if (payAmounts.toString().isEmpty()) {
                payAmounts = new StringBuilder(String.valueOf(item.getPayAmount()));
            } else {
                payAmounts.append(",").append(item.getPayAmount());
            }
        }

        Map<String, String> params = null;
        // For a mobile-order store with payParams, the caller's map is filled in place rather than
        // copied. The fields below are added to it or overwrite keys it already has.
        if (storeItem != null && storeItem.isMobileOrder() && payParams != null) {
            params = payParams;
        } else {
            params = new HashMap<String, String>();
        }

        params.put("empIds", empIds.toString());
        params.put("totalAmount", String.valueOf(totalAmount));
        params.put("payAmounts", payAmounts.toString());
        params.put("pointType", pointType);
        params.put("storeId", storeItem.getStoreId());

        return params;
    }

    /**
     * Same joining as makeParams, but the amounts go under "points" with goodsId. No totalAmount
     * or storeId is sent, and the map is always new.
     */
    private Map<String, String> makeParamsOfMobileCoupon(ArrayList<SearchEmpRecord> searchEmpList) {
        StringBuilder empIds = new StringBuilder();
        StringBuilder payAmounts = new StringBuilder();
        SearchEmpRecord item;


        int rSize = searchEmpList.size();
        for (int i = 0; i < rSize; i++) {

            item = searchEmpList.get(i);
            if (empIds.toString().isEmpty()) {
                empIds = new StringBuilder(item.getEmpId());
            } else {
                empIds.append(",").append(item.getEmpId());
            }
            if (payAmounts.toString().isEmpty()) {
                payAmounts = new StringBuilder(String.valueOf(item.getPayAmount()));
            } else {
                payAmounts.append(",").append(item.getPayAmount());
            }
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("empIds", empIds.toString());
        params.put("points", payAmounts.toString());
        params.put("pointType", pointType);
        params.put("goodsId", goodsId);

        return params;
    }


    /**
     * Returns without sending anything when the network check fails.
     */
    public void requestAPIPayWith(final Map<String, String> params) {
        if (!AppUtil.isNetworkCheck(PayTogetherActivity.this)) {
            return;
        }

        // The request is only built and queued when show() returns true, so no payment is posted
        // without the progress dialog being up.
        if (progressDialogWithTimeout.show()) {
            // Instantiate the RequestQueue.
            RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
            String url = CyberMealCons.getURL();
            // The form fields from clickApply go to the coupon endpoint in coupon mode, and to the
            // ticket endpoint otherwise.
            if (isMobileCouponType) {
                url += "/api/mobile/goods/payWith";
            } else {
                url += "/api/ticket/paywith";
            }

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
                try {
                    JSONObject responseObj = new JSONObject(response);
                    String resultCode = responseObj.getString("resultCode");
                    //handle your response
                    if ("OK".equals(resultCode)) {
                        JSONObject responseObject = responseObj.getJSONObject("response");
                        JSONObject payWIthObject = responseObject.getJSONObject("payWithInfo");

                        showTogetherResult(BaseMapper.getString(payWIthObject, "payWithCode"),
                                BaseMapper.getLong(payWIthObject, "payAmount"));
                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(BaseApplication.mContext);
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(BaseApplication.mContext, responseObj);
                    } else {
                        UtilToast.getInstance().toastError(BaseApplication.mContext, BaseMapper.getString(responseObj, "message"));
                    }
                } catch (JSONException e) {
                    UtilToast.getInstance().toastError(BaseApplication.mContext, e.getLocalizedMessage());
                } finally {
                    // The dialog is dismissed after every parsed or unparsable response, including
                    // the OK path where showTogetherResult already dismissed it.
                    progressDialogWithTimeout.dismiss();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e(getClass().toString(), error.getMessage());
                    UtilToast.getInstance().toastError(BaseApplication.mContext, error.getLocalizedMessage());
                    progressDialogWithTimeout.dismiss();
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Returns the map built by clickApply unchanged. Volley form-encodes it into
                    // the POST body.
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    headers.put("Accept", "application/json");
                    // Each request carries the current token from CyberMealCons in the
                    // Authorization header.
                    headers.put("Authorization", CyberMealCons.getCurrentToken());
                    return headers;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=utf-8";
                }
            };

            queue.add(stringRequest);
        }
    }

    public void setPrice(int price) {
        // Shows the given amount in the price field using the app's number format.
        textViewRealPrice.setText(AppUtil.getConvertNumberFormat(String.valueOf(price)));
    }

    /**
     * Reuses the launching intent as the result, putting price, userinfo and storeItem back, and
     * then finishes with RESULT_CANCELED.
     */
    public void setCancelActivity() {
        Intent intent = getIntent();
        Bundle mBundle = new Bundle();
        mBundle.putLong("price", totalAmount);
        mBundle.putParcelable("userinfo", userinfo);
        mBundle.putParcelable("storeItem", storeItem);
        intent.putExtras(mBundle);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Fetches employees the user recently paid with and turns each one into a tag. Records are
     * appended to list and tagList, which are not cleared first.
     */
    public void requestAPIRecentHistory(boolean isReset) {
        if (isReset) {
            lastIndex = 1;
        } else {
            lastIndex++;
        }

        // Instantiate the RequestQueue.
        RequestQueue queue = APIManager.getInstance(BaseApplication.mContext).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/pay/employee/history";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                //handle your response
                JSONObject responseObj = new JSONObject(response);
                String resultCode = responseObj.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject responseObject = responseObj.getJSONObject("response");
                    JSONArray employeeListArray = responseObject.getJSONArray("employeeList");
                    List<int[]> colorList = new ArrayList<>();
                    // One four-color array is used for every tag, so all recent tags look the
                    // same.
                    int[] color = new int[]{Color.argb(255, 233, 154, 74),
                            Color.argb(255, 233, 154, 74), Color.WHITE, Color.YELLOW};

                    for (int i = 0; i < employeeListArray.length(); i++) {
                        SearchEmpRecord item = SearchEmpMapper.getMapperItem(employeeListArray.getJSONObject(i));
                        // The record and its "+ name" label are added together, keeping list and
                        // tagList index-aligned for onTagClick.
                        list.add(item);
                        tagList.add("+ " + item.getEmpName());
                        colorList.add(color);
                    }
                    // An empty history hides the "recent" label. setTags still runs with the empty
                    // lists.
                    if (tagList.isEmpty()) {
                        textViewRecent.setVisibility(View.GONE);
                    }

                    // setTags receives one color array per tag, so both lists have the same
                    // length.
                    mTagContainerLayout.setTags(tagList, colorList);
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(BaseApplication.mContext);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(BaseApplication.mContext, responseObj);
                } else {
                    UtilToast.getInstance().toastError(BaseApplication.mContext, BaseMapper.getString(responseObj, "message"));
                }
            } catch (JSONException e) {
                UtilToast.getInstance().toastError(BaseApplication.mContext, e.getLocalizedMessage());
            } finally {
                // Closes the dialog opened by requestAPIFavoriteList, which may still be waiting.
                progressDialogWithTimeout.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(BaseApplication.mContext, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("pageIndex", String.valueOf(lastIndex));
                params.put("pageSize", pageSize);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                headers.put("Authorization", CyberMealCons.getCurrentToken());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        queue.add(stringRequest);
    }


    /**
     * Pages through saved favorite employees and adds them as extra payers. Nothing is sent when
     * the progress dialog cannot be shown.
     */
    public void requestAPIFavoriteList(boolean isReset) {
        if (!progressDialogWithTimeout.show()) {
            return;
        }
        if (isReset) {
            lastIndex = 1;
        } else {
            lastIndex++;
        }

        // Instantiate the RequestQueue.
        RequestQueue queue = APIManager.getInstance(BaseApplication.mContext).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/pay/employee/favorite/list";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                //handle your response
                JSONObject responseObj = new JSONObject(response);
                String resultCode = responseObj.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject responseObject = responseObj.getJSONObject("response");
                    JSONArray favoriteListArray = responseObject.getJSONArray("favoriteList");

                    for (int i = 0; i < favoriteListArray.length(); i++) {
                        JSONObject jsonObject = favoriteListArray.getJSONObject(i);
                        SearchEmpRecord item = SearchEmpMapper.getMapperItem(jsonObject);
                        // Records from this list are flagged as favorites before they join the
                        // payers.
                        item.setFavoriteYn("Y");
                        // Favorites are appended after the entries already present, so the current
                        // user stays first in the submitted id and amount order.
                        searchEmpList.add(item);
                    }
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(BaseApplication.mContext);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(BaseApplication.mContext, responseObj);
                } else {
                    UtilToast.getInstance().toastError(BaseApplication.mContext, BaseMapper.getString(responseObj, "message"));
                }
            } catch (JSONException e) {
                UtilToast.getInstance().toastError(BaseApplication.mContext, e.getLocalizedMessage());
            } finally {
                // The finally block rebuilds the adapter on every response that arrives, even
                // error codes or bad JSON. On a network error the adapter created in onCreate
                // stays.
                pointCalAdapter = new PayTogetherPointCalAdapter(BaseApplication.mContext, searchEmpList, totalAmount);
                recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.mContext));
                recyclerView.setAdapter(pointCalAdapter);
                progressDialogWithTimeout.dismiss();
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(BaseApplication.mContext, error.getLocalizedMessage());
                // Only the dialog is closed here. searchEmpList and the adapter keep what onCreate
                // set.
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Sends the shared lastIndex, which a reset has just set to 1, with the fixed page
                // size of 50.
                params.put("pageIndex", String.valueOf(lastIndex));
                params.put("pageSize", pageSize);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                headers.put("Authorization", CyberMealCons.getCurrentToken());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }

        };
        queue.add(stringRequest);
    }
}
