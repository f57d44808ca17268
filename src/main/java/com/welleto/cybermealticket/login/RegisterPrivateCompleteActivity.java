/*
 * Sends a login request with the credentials and device details handed over by the previous
 * sign-up step, then returns to LoginActivity. onCreate reads the values from the intent once and
 * keeps them in fields. The confirm button triggers requestAPILogIn, whose getParams reads those
 * fields when Volley builds the POST body. Back is disabled, so the usual way off this screen is a
 * successful login request.
 */
package com.welleto.cybermealticket.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 회원가입 - 완료 화면
 */
public class RegisterPrivateCompleteActivity extends AppCompatActivity {
    private ProgressDialogWithTimeout progressDialogWithTimeout;

    /**
     * These empty defaults survive only when there is no intent. getStringExtra returns null for a
     * missing key, so an absent extra leaves the field null.
     */
    private String webId = "";
    private String passwd = "";
    private String deviceOS = "";
    private String deviceUUID = "";
    private String companyId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_private_complete);
        progressDialogWithTimeout = AppUtil.createSendingDialog(this);

        if(getIntent() != null) {
            webId = getIntent().getStringExtra("webId");
            passwd = getIntent().getStringExtra("passwd");
            deviceOS = getIntent().getStringExtra("deviceOS");
            deviceUUID = getIntent().getStringExtra("deviceUUID");
            companyId = getIntent().getStringExtra("companyId");
        }

        TextView textViewLogIn = findViewById(R.id.textViewConfirm);
        textViewLogIn.setOnClickListener(v -> {
            requestAPILogIn();
        });
    }

    @Override
    public void onBackPressed() {
        // 뒤로가기 막음
    }

    private void requestAPILogIn() {
        // Nothing is sent when the network check fails or when the progress dialog reports it
        // could not be shown.
        if (AppUtil.isNetworkCheck(this) == false) {
            return;
        }

        if(progressDialogWithTimeout.show() == false) {
            return;
        }

        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/login";

        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        final String resultCode = jsonObject.getString("resultCode");
                        // On "OK", this screen finishes before LoginActivity is started with
                        // CLEAR_TOP and SINGLE_TOP. An existing login screen in the task is
                        // therefore brought forward, with the activities above it cleared.
                        if ("OK".equals(resultCode)) {
                            finish();
                            Intent i = new Intent(RegisterPrivateCompleteActivity.this, LoginActivity.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(i);
                        } else if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                            AppManager.getInstance().alertDialogAnotherLogin(this);
                        } else if(AppManager.getInstance().isServerCheck(resultCode)) {
                            AppManager.getInstance().popupServerCheck(this, jsonObject);
                        } else {
                            String message = BaseMapper.getString(jsonObject, "message");
                            UtilToast.getInstance().toastError(RegisterPrivateCompleteActivity.this, message);
                        }
                    } catch (Exception e) {
                        // Catches any exception, including JSON parse errors and failures inside
                        // the branches above, then shows its message and prints the stack trace.
                        // The finally block dismisses the dialog in every case.
                        UtilToast.getInstance().toastError(RegisterPrivateCompleteActivity.this, e.getLocalizedMessage());
                        e.printStackTrace();
                    } finally {
                        progressDialogWithTimeout.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport or HTTP errors never reach the response listener's finally block, so
                // the dialog is dismissed here too.
                VolleyLog.e(getClass().toString(), error.getMessage());

                UtilToast.getInstance().toastError(RegisterPrivateCompleteActivity.this, error.getLocalizedMessage());

                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Built fresh each time Volley asks for it. autoLoginYn and pushYn are always "Y",
                // and the rest come from the intent fields.
                Map<String, String> params = new HashMap<>();
                params.put("webId", webId);
                params.put("passwd", passwd);
                params.put("deviceOS", deviceOS);
                params.put("deviceUUID", deviceUUID);
                params.put("autoLoginYn", "Y");
                params.put("pushYn", "Y");

                params.put("companyId", companyId);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        queue.add(jsonObjectRequest);
    }
}
