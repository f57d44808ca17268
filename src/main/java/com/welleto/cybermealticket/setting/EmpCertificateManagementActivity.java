/*
 * Shows whether the signed-in employee has a registered certificate and lets them turn card
 * payment on or off. onCreate seeds the switch and the shared settingInfo record from the
 * launching intent. Each switch tap flips settingInfo and posts it through
 * requestAPIUpdateSettingInfo. onResume re-queries the employee record each time the screen
 * returns to the foreground, so the status label is redrawn after the scanner screen opened from
 * the QR row closes. Both requests use the app-wide Volley queue, share one progress dialog, and
 * update views from their callbacks.
 */
package com.welleto.cybermealticket.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.login.ScannerActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.SettingInfoRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmpCertificateManagementActivity extends AppCompatActivity {
    /**
     * Shared by both requests. A false return from show() stops a request from being queued, and
     * the success, error and parse paths each dismiss it.
     */
    private ProgressDialogWithTimeout progressDialogWithTimeout;

    private TextView textViewStatus;
    /**
     * Holds the values sent by requestAPIUpdateSettingInfo. Only empCardPayYn is written in this
     * activity, so other Parameter cases would send whatever the record holds from its
     * construction.
     */
    private final SettingInfoRecord settingInfo = new SettingInfoRecord();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_certificate_management);

        progressDialogWithTimeout = AppUtil.createSendingDialog(this);

        ConstraintLayout constraintLayoutQrCodeIncert = findViewById(R.id.constraintLayoutQrCodeIncert);
        SwitchCompat QRPaySwitch = findViewById(R.id.switchCardOnOff);

        Intent intent = getIntent();
        // Without this extra, the switch keeps its layout state and settingInfo keeps its initial
        // card-pay value. For example, isUseCardPay=true checks the switch and stores "Y".
        if (intent.hasExtra("isUseCardPay")) {
            boolean isUseCardPay = intent.getBooleanExtra("isUseCardPay", false);
            QRPaySwitch.setChecked(isUseCardPay);
            settingInfo.setEmpCardPayYn(isUseCardPay ? "Y" : "N");
        }

        textViewStatus = findViewById(R.id.textViewStatus);

        constraintLayoutQrCodeIncert.setOnClickListener(v -> {
            // Code to handle the QR code scanning
            Intent qrCodeScan = new Intent(EmpCertificateManagementActivity.this, ScannerActivity.class);
            startActivity(qrCodeScan);
        });

        // The new value comes from settingInfo rather than from the switch: whatever
        // isUseCardPay() reports is inverted before the update is posted. So settingInfo and the
        // switch must start out in agreement.
        QRPaySwitch.setOnClickListener(v -> {
            settingInfo.setEmpCardPayYn(!settingInfo.isUseCardPay() ? "Y" : "N");
            requestAPIUpdateSettingInfo(SettingActivity.Parameter.CARDPAYYN);
        });

        ImageButton buttonBack =  findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetch updated status from the API
        requestAPIUserInfoAndEmployeeInfo();
    }

    /**
     * Posts one setting to the server. The form key is chosen from param, and its value is read
     * from settingInfo when Volley builds the body. Only a non-OK result is acted on: a code
     * marking a login elsewhere opens that dialog, any other code shows the server message, and
     * unparseable JSON shows a generic error toast.
     */
    public void requestAPIUpdateSettingInfo(SettingActivity.Parameter param) {
        /// Request api to update the given setting
        if(!AppUtil.isNetworkCheck(this) || !progressDialogWithTimeout.show()){
            return;
        }
        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/employee/setting/update";
        // Inside this lambda, this is the activity, so it can be passed straight to the dialog and
        // toast helpers. The anonymous listener below must use the qualified
        // EmpCertificateManagementActivity.this instead.
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = jsonObject.getString("resultCode");
                if ("OK".equals(resultCode)) {
                } else {
                    if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                    } else {
                        UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject, "message"));
                    }
                }
            } catch (JSONException e) {
                UtilToast.getInstance().toastError(this, null);
            } finally {
                // The finally block closes the dialog even when getString throws because
                // resultCode is missing.
                progressDialogWithTimeout.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Here this.getClass() is the anonymous listener class, so the log tag names that
                // class, not the activity.
                VolleyLog.e(this.getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(EmpCertificateManagementActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            // Volley calls this when it encodes the POST body, so the values come from settingInfo
            // at send time. param2Value is the form key and param1Value its value. For example,
            // CARDPAYYN with empCardPayYn "Y" yields the body empCardPayYn=Y.
            @Override
            protected Map<String, String> getParams()
            {
                final Map<String, String> map = new HashMap<>();
                String param1Value ="";
                String param2Value ="";
                switch (param) {
                    case AUTOLOGINYN:
                        param1Value = settingInfo.getAutoLoginYn();
                        param2Value = "autoLoginYn";
                        break;
                    case NFCYN:
                        param1Value = settingInfo.getNfcYn();
                        param2Value = "nfcYn";
                        break;
                    case BARCODEYN:
                        param1Value = settingInfo.getBarcodeYn();
                        param2Value = "barcodeYn";
                        break;
                    case PUSHALL: case PUSHYN:
                        param1Value = settingInfo.getPushYn();
                        param2Value = "pushYn";
                        break;
                    case EVENTYN:
                        param1Value = settingInfo.getEventYn();
                        param2Value = "eventPushYn";
                        break;
                    case GPSYN:
                        param1Value = settingInfo.getGpsYn();
                        param2Value = "gpsYn";
                        break;
                    case CARDPAYYN:
                        param1Value = settingInfo.getEmpCardPayYn();
                        param2Value = "empCardPayYn";
                        break;
                }
                // PUSHALL ignores the pair chosen by the switch and sends both push flags
                // together, each turned from isPush() or isEvent() into "Y" or "N". Every other
                // case sends exactly one key.
                if (param == SettingActivity.Parameter.PUSHALL) {
                    map.put("pushYn", settingInfo.isPush() ? "Y" : "N");
                    map.put("eventPushYn", settingInfo.isEvent() ? "Y" : "N");
                } else {
                    map.put(param2Value, param1Value);
                }
                return map;
            }
            // The Authorization value is read from CyberMealCons each time headers are built, so
            // the token current at send time is used.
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
     * Fetches the employee record. When empCard is absent or empty, textViewStatus gets the not-ok
     * text in red; otherwise it gets the ok text in green. The request overrides no body, so only
     * headers are sent.
     */
    public void requestAPIUserInfoAndEmployeeInfo(){
        if(!AppUtil.isNetworkCheck(this) || !progressDialogWithTimeout.show()){
            return;
        }
        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/employee/info";
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = jsonObject.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject jsonResObject = jsonObject.getJSONObject("response").getJSONObject("employee");
                    String empCard = jsonResObject.getString("empCard");
                    // Update empCard status
                    if (empCard.equals("null") || empCard.isEmpty()) {
                        textViewStatus.setText(R.string.qr_status_not_ok); // 인증서 없음
                        textViewStatus.setBackgroundResource(R.drawable.qr_status_round_outline_red);
                        textViewStatus.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        textViewStatus.setText(getString(R.string.qr_status_ok));
                        textViewStatus.setBackgroundResource(R.drawable.qr_status_round_outline_green);
                        textViewStatus.setTextColor(getResources().getColor(R.color.apple_green));
                        // The early return still runs the finally block below, so dismiss is
                        // reached there as well.
                        progressDialogWithTimeout.dismiss();
                        return;
                    }
                } else {
                    if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                    } else {
                        UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject, "message"));
                    }
                }
            } catch (JSONException e) {
                UtilToast.getInstance().toastError(this, null);
            } finally {
                progressDialogWithTimeout.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(this.getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(EmpCertificateManagementActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                headers.put("Authorization", CyberMealCons.getCurrentToken());
                return headers;
            }
        };
        queue.add(stringRequest);
    }
}
