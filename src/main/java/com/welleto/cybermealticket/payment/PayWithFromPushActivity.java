/*
 * Shows one pending shared-payment request, identified by the payWithCode extra, and lets the user
 * approve or decline it. The status request fills the header with the store name and requester,
 * then splits the delegator list: entries whose name matches the requester fill the department and
 * amount fields, and the rest go to the recycler list. Approve posts to the approve endpoint at
 * once, while declining first goes through a confirmation dialog that the back key and two screen
 * areas open. All three requests send payWithCode as the only form field with the current token as
 * Authorization, and each runs only after a network check and a successful progress-dialog show.
 */
package com.welleto.cybermealticket.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PayTogetherResultAdapter;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.PayWithInfoMapper;
import com.welleto.cybermealticket.mapper.SearchEmpMapper;
import com.welleto.cybermealticket.model.PayWithInfoRecord;
import com.welleto.cybermealticket.model.SearchEmpRecord;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.store.view.StoreDetailActivity;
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

public class PayWithFromPushActivity extends AppCompatActivity {

    /**
     * Holds the delegators other than the requester, and gets a new adapter on every successful
     * status load.
     */
    private RecyclerView mainrecyclerview;

    private TextView realPointTextView;
    private TextView nameTextView;
    /**
     * Receives the department of the delegator whose name equals the requester name.
     */
    private TextView nummeTextView;
    private TextView storeNameTextView;

    private ProgressDialogWithTimeout progressDialogWithTimeout;

    /**
     * Delegators other than the requester. Each status response clears and refills it, so a
     * refresh does not append duplicate rows.
     */
    private final ArrayList<SearchEmpRecord> pointResultFrom = new ArrayList<>();

    /**
     * Copied from each status response. When it is "Y", the status handler shows a dialog and
     * returns before the store item and list are updated.
     */
    private String allApproveYn = "N";

    // 같이결제 코드
    private String payWithCode = "";
    // 푸시리스트에서 왔는지 여부
    private boolean isFromPushList = false;

    /**
     * Starts as the Intent extra and is replaced by a new item built from the status response's
     * store id and name. The store-detail button sends whichever value is current.
     */
    private StoreItem storeItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_with_from_push);

        // Created before any request because all three request methods call show() and dismiss()
        // on this one instance.
        progressDialogWithTimeout = AppUtil.createSendingDialog(PayWithFromPushActivity.this);

        RelativeLayout backrelativelaytout = (RelativeLayout) findViewById(R.id.backrelativelaytout);
        // The back area opens the same decline confirmation as the hardware back key.
        backrelativelaytout.setOnClickListener(v -> alertDialogPayWithCancelFromPush());

        // Sent as the only form parameter by the status, approve and deny requests. It is null
        // when the extra is absent.
        payWithCode = getIntent().getStringExtra("payWithCode");
        storeItem = getIntent().getParcelableExtra("storeItem");

        // Decides what a successful deny does: finish() when true, or a dialog leading to the main
        // screen when false.
        isFromPushList = getIntent().getBooleanExtra("isFromPushList", false);

        storeNameTextView = findViewById(R.id.storenameTextView);

        ImageView storeDetailImageView = findViewById(R.id.imageviewStoreDetail);
        storeDetailImageView.setOnClickListener(v -> {
            Intent intent = new Intent(PayWithFromPushActivity.this, StoreDetailActivity.class);
            intent.putExtra("storeItem", storeItem);
            startActivity(intent);
        });

        nameTextView = (TextView) findViewById(R.id.userNameTextView);
        nummeTextView = (TextView) findViewById(R.id.textviewnumme);

        realPointTextView = (TextView) findViewById(R.id.textViewCoupon);

        RelativeLayout can = (RelativeLayout) findViewById(R.id.relativelayoutcan);

        RelativeLayout request = (RelativeLayout) findViewById(R.id.relativelayoutrequest);
        // Approve is sent with no confirmation step, unlike decline.
        request.setOnClickListener(v -> requestAPIApprovePayWith());

        can.setOnClickListener(v -> alertDialogPayWithCancelFromPush());

        mainrecyclerview = findViewById(R.id.recyclerviewMain);

        RelativeLayout refreshRelativelayout = findViewById(R.id.refreshRelativelayout);
        // Reloads status and replaces the list through the clear-and-refill in the response
        // handler.
        refreshRelativelayout.setOnClickListener(view -> requestAPIPayWithStatus());

        // With an empty CYBERMEAL_TOKEN_CE, status loads only if hasAuthToken() is true. Otherwise
        // the main screen is started with CLEAR_TOP|SINGLE_TOP, which reuses an existing main
        // instance on the back stack and removes activities above it.
        if(CyberMealCons.CYBERMEAL_TOKEN_CE.isEmpty()){
            if(CyberMealCons.hasAuthToken()){
                requestAPIPayWithStatus();
            }else{
                Intent intent = new Intent(this, NewMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }else {
            requestAPIPayWithStatus();
        }
    }

    /**
     * Builds a fresh adapter over the given list each call. An empty list returns early, so
     * whatever adapter was set before stays on screen.
     */
    public void mainPointSetting(ArrayList<SearchEmpRecord> items){

        if(!items.isEmpty()){

            PayTogetherResultAdapter adapter = new PayTogetherResultAdapter(PayWithFromPushActivity.this,items);


            this.mainrecyclerview.setAdapter(adapter);
            this.mainrecyclerview.setHasFixedSize(true);

            LinearLayoutManager manager = new LinearLayoutManager(PayWithFromPushActivity.this);
            this.mainrecyclerview.setLayoutManager(manager);
        }
    }

    /*
     * 현재 진행되는 건에 대해 정보 불러오기(?)
     * /api/ticket/paywith/status
     * */
    public void requestAPIPayWithStatus(){

        // Returns without sending anything when the network check fails.
        if(!AppUtil.isNetworkCheck(PayWithFromPushActivity.this)){
            return;
        }

        // No request is queued unless show() returns true, so a failed show also means the dialog
        // needs no dismiss.
        if(!progressDialogWithTimeout.show()){
            return;
        }

        RequestQueue queue = APIManager.getInstance(PayWithFromPushActivity.this).getRequestQueue();
        String baseURL = CyberMealCons.getURL();
        String endPoint = "/api/ticket/paywith/status";
        String url = baseURL + endPoint;
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {

            try{
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = jsonObject.getString("resultCode");

                // Only an "OK" resultCode reads the response object; any other code goes to the
                // error branches below.
                if("OK".equals(resultCode)){

                    JSONObject subObject = jsonObject.getJSONObject("response");

                    JSONObject payWithInfoJson = subObject.getJSONObject("payWithInfo");
                    PayWithInfoRecord payWithInfoRecord = PayWithInfoMapper.getMapperItem(payWithInfoJson);

                    storeNameTextView.setText(payWithInfoRecord.getStoreName());

                    nameTextView.setText(String.format("\uc694\uccad\uc790 %s", payWithInfoRecord.getCreatorName()));

                    allApproveYn = payWithInfoRecord.getApproveAllYn();
                    // In the "Y" case only the dialog's confirm action navigates to main. The
                    // return skips the store and list update, but the finally block still
                    // dismisses the progress dialog.
                    if(allApproveYn.equals("Y")){
                        UtilDialog.alertDialogOKCancel(this, null, "\uc774\ubbf8 \ucc98\ub9ac\ub41c \uc54c\ub9bc\uc785\ub2c8\ub2e4.", "\ud655\uc778", "\ucde8\uc18c", view -> {
                            Intent intent = new Intent(this, NewMainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        });
                        return;
                    }

                    storeItem = new StoreItem(payWithInfoRecord.getStoreId(), payWithInfoRecord.getStoreName());

                    JSONArray delegateArr = subObject.getJSONArray("delegatorList");

                    pointResultFrom.clear();

                    // Example: delegators A, B and C with requester A. The header shows A's
                    // department and formatted amount, and the list shows B and C. If two entries
                    // share the requester's name, both write the header and the last one wins.
                    for(int i=0; i<delegateArr.length(); i++){

                        JSONObject eachObj = delegateArr.getJSONObject(i);
                        SearchEmpRecord searchEmpRecord = SearchEmpMapper.getMapperItem(eachObj);

                        if(payWithInfoRecord.getCreatorName().equals(searchEmpRecord.getEmpName())){
                            nummeTextView.setText(searchEmpRecord.getEmpDepart());
                            // The numeric amount is turned into a string before AppUtil formats it
                            // for display.
                            realPointTextView.setText(AppUtil.getConvertNumberFormat(String.valueOf(searchEmpRecord.getPayAmount())));
                        }else{
                            pointResultFrom.add(searchEmpRecord);
                        }
                    }

                    mainPointSetting(pointResultFrom);

                }else{

                    // Non-OK codes are checked in order: another login, then server check, then a
                    // toast with the response's message field.
                    if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(PayWithFromPushActivity.this);
                    }else if(AppManager.getInstance().isServerCheck(resultCode)){
                        AppManager.getInstance().popupServerCheck(PayWithFromPushActivity.this, jsonObject);
                    }else {
                        String message = BaseMapper.getString(jsonObject, "message");
                        UtilToast.getInstance().toastError(PayWithFromPushActivity.this, message);
                    }
                }
            }catch (JSONException e){
                // A JSONException comes from getString, getJSONObject or getJSONArray when a key
                // is missing, and is shown as a toast.
                UtilToast.getInstance().toastError(PayWithFromPushActivity.this, e.getLocalizedMessage());
            }finally {
                // Runs on every parse outcome, including the early return in the "Y" case.
                progressDialogWithTimeout.dismiss();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error listener dismisses the dialog itself, because the response lambda's
                // finally block does not run for network or HTTP errors.
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(PayWithFromPushActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley encodes this map as the form body, which matches the content type
                // returned below.
                Map<String, String> params = new HashMap<String, String>();

                params.put("payWithCode", payWithCode);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                // The token is read when Volley builds the request, not when this method was
                // called.
                params.put("Authorization", CyberMealCons.getCurrentToken());

                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        // The request only joins the shared queue here, and its callbacks run later, after this
        // method has returned.
        queue.add(request);
    }

    /*
     * 같이결제 '결제요청' 기능
     * /api/ticket/paywith/approve
     * */
    public void requestAPIApprovePayWith(){
        if(!AppUtil.isNetworkCheck(PayWithFromPushActivity.this)){
            return;
        }

        if(!progressDialogWithTimeout.show()){
            return;
        }

        RequestQueue queue = APIManager.getInstance(PayWithFromPushActivity.this).getRequestQueue();
        String baseURL = CyberMealCons.getURL();
        String endPoint = "/api/ticket/paywith/approve";
        String url = baseURL + endPoint;
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {

            try{
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = jsonObject.getString("resultCode");

                if("OK".equals(resultCode)){

                    // On success this dialog is shown; its confirm action opens main, and the
                    // activity does not finish itself here.
                    UtilDialog.alertDialogOKCancel(this, null,
                            "\uacb0\uc81c\uac00 \uc644\ub8cc\ub418\uc5c8\uc2b5\ub2c8\ub2e4 \n\ucd5c\uc885\uacb0\uc81c\ub294 \uc694\uccad\uc790\uac00 \uacb0\uc81c\uc2dc \uc644\ub8cc\ub429\ub2c8\ub2e4.", "\ud655\uc778", "\ucde8\uc18c", view -> {
                        //성공시 메인으로 이동
                        Intent intent = new Intent(this, NewMainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    });

                }else{
                    if(AppManager.getInstance().isAnotherLogin(resultCode)){
                        AppManager.getInstance().alertDialogAnotherLogin(PayWithFromPushActivity.this);
                    }else if(AppManager.getInstance().isServerCheck(resultCode)){
                        AppManager.getInstance().popupServerCheck(this, jsonObject);
                    }else {
                        String message = BaseMapper.getString(jsonObject, "message");
                        UtilToast.getInstance().toastError(PayWithFromPushActivity.this, message);
                    }
                }
            }catch (Exception e){
                // Any exception, not only JSONException, is caught here and shown in a message
                // dialog instead of a toast.
                UtilDialog.alertDialogMessage(this,null, e.getLocalizedMessage());
            }finally {
                progressDialogWithTimeout.dismiss();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(PayWithFromPushActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("payWithCode", payWithCode);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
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
        queue.add(request);
    }

    /*
     * 같이결제 '결제취소' 기능
     * /api/ticket/paywith/deny
     * */
    public void requestAPIdDenyPayWith(){

        if(!AppUtil.isNetworkCheck(PayWithFromPushActivity.this)){
            return;
        }

        if(!progressDialogWithTimeout.show()){
            return;
        }

        RequestQueue queue = APIManager.getInstance(PayWithFromPushActivity.this).getRequestQueue();
        String baseURL = CyberMealCons.getURL();
        String endPoint = "/api/ticket/paywith/deny";
        String url = baseURL + endPoint;
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            try{
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = jsonObject.getString("resultCode");

                if("OK".equals(resultCode)){

                    // When opened from the push list, the activity simply finishes back to it.
                    // Otherwise a dialog's confirm action opens main.
                    if(isFromPushList) {
                        finish();
                    }else{
                        UtilDialog.alertDialogOKCancel(PayWithFromPushActivity.this, null,
                                "\uac19\uc774\uacb0\uc81c\ub97c \ucde8\uc18c\ud558\uc600\uc2b5\ub2c8\ub2e4.", "\ud655\uc778", "\ucde8\uc18c", view -> {
                            Intent intent = new Intent(PayWithFromPushActivity.this, NewMainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        });
                    }
                }else{
                    if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(PayWithFromPushActivity.this);
                    }else if(AppManager.getInstance().isServerCheck(resultCode)){
                        AppManager.getInstance().popupServerCheck(PayWithFromPushActivity.this, jsonObject);
                    }else {
                        // getString throws when "message" is missing, which lands in the catch
                        // below. An empty message shows no toast.
                        String message = jsonObject.getString("message");
                        if (!message.isEmpty()) {
                            Toast.makeText(PayWithFromPushActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }catch (JSONException e){
                UtilToast.getInstance().toastError(PayWithFromPushActivity.this, e.getLocalizedMessage());
            }finally {
                progressDialogWithTimeout.dismiss();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(PayWithFromPushActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("payWithCode", payWithCode);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<String, String>();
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
        queue.add(request);
    }

    @Override
    public void onBackPressed() {
        // The back key opens the decline confirmation instead of closing the screen.
        alertDialogPayWithCancelFromPush();
    }

    /**
     * Builds the decline confirmation from a custom layout. Only its two buttons can close it, and
     * "yes" sends the deny request.
     */
    public void alertDialogPayWithCancelFromPush(){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.dialog_confirm, null);
        builder.setView(view);

        TextView textViewTitle = (TextView) view.findViewById(R.id.textViewDetail);
        textViewTitle.setText("\uac19\uc774\uacb0\uc81c\ub97c \ucde8\uc18c\ud558\uc2dc\uaca0\uc2b5\ub2c8\uae4c?");

        final Button submitBtn = (Button) view.findViewById(R.id.btn_submit);
        submitBtn.setText("\uc608");

        final Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);
        cancelBtn.setText("\uc544\ub2c8\uc694");

        final AlertDialog dialog = builder.create();
        // Non-cancelable, so touching outside the dialog or pressing back does not close it.
        dialog.setCancelable(false);
        dialog.show();

        submitBtn.setOnClickListener(v -> {
            try {
                dialog.dismiss();
                // The deny request still goes through its own network and progress-dialog guards
                // after the confirmation closes.
                requestAPIdDenyPayWith();
            }catch (Exception e){
                e.printStackTrace();
            }
        });

        cancelBtn.setOnClickListener(v -> {
            try {
                dialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }
}
