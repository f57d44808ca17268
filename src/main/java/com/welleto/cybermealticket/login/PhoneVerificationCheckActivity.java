/*
 * Checks the code the user types against the confirmNumber passed in, while a 180-second countdown
 * runs. When it expires, the screen closes with no result set. On a match, startJoin routes by
 * verificationType. JOIN opens the registration screen that matches joinType. CHANGE_INFOMATION
 * returns the phone number to the caller. FIRST_LOGIN marks the user verified and then either
 * sends two chained server updates (user info, then the verification setting), opens the password
 * change screen, or returns OK directly. The countdown runs on a java.util.Timer thread and
 * reaches the UI only through the two main-thread Handlers.
 */
package com.welleto.cybermealticket.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.listener.RequestListener;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.UserInfoMapper;
import com.welleto.cybermealticket.model.CompanyInfoRecord;
import com.welleto.cybermealticket.model.DepartItemRecord;
import com.welleto.cybermealticket.model.PositionItemRecord;
import com.welleto.cybermealticket.model.UserInfoRecord;
import com.welleto.cybermealticket.setting.ChangePasswordActivity;
import com.welleto.cybermealticket.type.JoinType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneVerificationCheckActivity extends AppCompatActivity {
    /**
     * Used to start ChangePasswordActivity in the FIRST_LOGIN flow; an OK from it is passed back
     * to this screen's caller.
     */
    private static final int REQUEST_FIRST_LOGIN = 901;

    private CompanyInfoRecord companyInfoRecord;
    private ArrayList<DepartItemRecord> departItems;
    private ArrayList<PositionItemRecord> positionItems;
    private Timer mTimerBarcode;
    private final Timer mTimerTimeout = new Timer();
    /**
     * Seconds left on the countdown, so 180 means 3:00. The timer thread decrements it, and
     * mHandler reads it on the main thread.
     */
    private int timeOutBarcode = 180; //second
    private EditText editText;
    private TextView textViewPeriodTime;
    /**
     * The expected code, compared by exact string equality with the typed text. Surrounding spaces
     * or a missing leading digit therefore count as a mismatch.
     */
    private String confirmNumber = "";
    private String phoneNumber = "";
    /**
     * Its show() returning false makes the request methods return without sending anything.
     */
    private ProgressDialogWithTimeout progressDialogWithTimeout;

    private boolean thirdTermYn = true;
    private boolean gpsTermYn = true;

    private String joinType = "";

    private String verificationType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verification_check);

        progressDialogWithTimeout = AppUtil.createSendingDialog(this);

        Intent intent = getIntent();

        if (intent.hasExtra("joinType")) {
            joinType = intent.getStringExtra("joinType");
        }
        if (intent.hasExtra("confirmNumber")) {
            confirmNumber = intent.getStringExtra("confirmNumber");
        }
        if (intent.hasExtra("phoneNumber")) {
            phoneNumber = intent.getStringExtra("phoneNumber");
        }
        if (intent.hasExtra("companyInfo")) {
            companyInfoRecord = intent.getParcelableExtra("companyInfo");
        }
        if (intent.hasExtra("positionItems")) {
            positionItems = intent.getParcelableArrayListExtra("positionItems");
        }
        if (intent.hasExtra("departItems")) {
            departItems = intent.getParcelableArrayListExtra("departItems");
        }

        if (intent.hasExtra("verificationType")) {
            verificationType = intent.getStringExtra("verificationType");
        }

        gpsTermYn = intent.getBooleanExtra("gpsTermYn", true);
        thirdTermYn = intent.getBooleanExtra("thirdTermYn", true);


        final ImageView buttonBack = findViewById(R.id.buttonBack);
        final TextView textViewButton = findViewById(R.id.textViewButton);
        editText = findViewById(R.id.editText);
        textViewPeriodTime = findViewById(R.id.textViewPriodTime);

        // The keyboard is requested before focus is set, and the field is restricted to digits.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);

        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        buttonBack.setOnClickListener(v -> {
            onBackPressed();
        });
        textViewButton.setOnClickListener(v -> {
            // On a match, the countdown is stopped first so it cannot close the screen during
            // registration or the server calls. The label is cleared and then the flow is routed.
            // A mismatch only shows a toast; the number of attempts is not limited.
            if (confirmNumber.equals(editText.getText().toString())) {
                stopTimeOutBarcode();
                textViewPeriodTime.setText("");
                startJoin();
            } else {
                Toast.makeText(this, "인증번호를 다시 확인해주세요.", Toast.LENGTH_SHORT).show();
            }
        });

        // Started last, after textViewPeriodTime is assigned, because the first tick runs
        // immediately and writes to that view.
        startTimeOutBarcode();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK from the password change screen is passed back with its data, and this screen
        // finishes.
        if (requestCode == REQUEST_FIRST_LOGIN) {

            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    public void startJoin() {

        // AppUtil.getVerificationType maps the string extra to the enum that the switch uses.
        switch (AppUtil.getVerificationType(verificationType)) {
            case JOIN:

                // PRIVATE gets only the phone number and the terms flags. COMPANY and SCHOOL also
                // get the company, department and position data. Any other joinType starts
                // nothing. In both cases this screen stays open underneath.
                if (joinType.equals(JoinType.PRIVATE.name())) {

                    Intent intent = new Intent(this, RegisterPrivateActivity.class);
                    intent.putExtra("phoneNumber", phoneNumber);
                    intent.putExtra("thirdTermYn", thirdTermYn);
                    intent.putExtra("gpsTermYn", gpsTermYn);
                    startActivity(intent);

                } else if (joinType.equals(JoinType.COMPANY.name()) || joinType.equals(JoinType.SCHOOL.name())) {

                    Intent intent = new Intent(this, RegisterEmpActivity.class);
                    intent.putExtra("companyInfo", companyInfoRecord);
                    intent.putExtra("departItems", departItems);
                    intent.putExtra("positionItems", positionItems);
                    intent.putExtra("phoneNumber", phoneNumber);
                    intent.putExtra("joinType", joinType);
                    intent.putExtra("thirdTermYn", thirdTermYn);
                    intent.putExtra("gpsTermYn", gpsTermYn);
                    startActivity(intent);
                }
                break;
            case CHANGE_INFOMATION:

                // Returns the verified number to PhoneVerificationActivity, which passes it on to
                // its own caller.
                Intent intent = new Intent();
                intent.putExtra("phoneNumber", phoneNumber);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case FIRST_LOGIN:
                // The local user is marked verified before any server call, so this stays set even
                // if the requests below fail.
                AppManager.getInstance().getCurrentUserInfo().setMobilePhoneVerificationYn("Y");
                if (AppManager.getInstance().getCompanyInfo().isUseInputMobilePhoneVerification()) {
                    requestAPIUpdateUserInfo();
                } else if (AppManager.getInstance().getCompanyInfo().useMobilePhoneVerification()) {
                    // The dialog's button opens ChangePasswordActivity for a result, and
                    // onActivityResult completes the flow when it returns OK.
                    UtilDialog.alertDialogMessage(this, null, getString(R.string.password_change_message), getString(R.string.do_change), v -> {
                        Intent passwordIntent = new Intent(PhoneVerificationCheckActivity.this, ChangePasswordActivity.class);
                        passwordIntent.putExtra("verificationType", verificationType);
                        startActivityForResult(passwordIntent, REQUEST_FIRST_LOGIN);
                    });
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    /**
     * Created in a field initializer on the main thread, so handleMessage runs there and may touch
     * views. It ignores the message content and reads the current timeOutBarcode.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateBarcodeTimer(timeOutBarcode);
        }
    };

    /**
     * Finishing without setResult returns RESULT_CANCELED to the caller when the countdown runs
     * out.
     */
    public Handler mHandlerUpdate = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            finish();
        }
    };

    /**
     * Any earlier timer is cancelled first so two timers never decrement the same counter. The
     * task runs at once and then every 1000 ms. Starting from 180, the first tick shows 02:59, and
     * tick 180 reaches 0 and shows the expired text. Tick 181, about three minutes in, cancels the
     * timer and closes the screen.
     */
    public void startTimeOutBarcode() {
        try {
            stopTimeOutBarcode();
            mTimerBarcode = new Timer();
            mTimerBarcode.scheduleAtFixedRate(new TimerTask() {
                                                  @Override
                                                  public void run() {
                                                      if (timeOutBarcode > 0) {
                                                          timeOutBarcode = timeOutBarcode - 1;
                                                          mHandler.obtainMessage(1).sendToTarget();
                                                      } else {
                                                          mTimerBarcode.cancel();
                                                          // Also cancels mTimerTimeout before posting the
                                                          // finish message.
                                                          stopTimerCheckBarcode();
                                                          mHandlerUpdate.obtainMessage(1).sendToTarget();
                                                      }
                                                  }
                                              }
                    , 0, 1000);
        } catch (Exception e) {
            stopTimeOutBarcode();
        }
    }

    private void stopTimerCheckBarcode() {
        if (mTimerTimeout != null) {
            mTimerTimeout.cancel();
        }
    }

    private void stopTimeOutBarcode() {
        if (mTimerBarcode != null) {
            mTimerBarcode.cancel();
        }
    }

    /**
     * Formats whole minutes and seconds and zero-pads each part. For example, 125 gives minute "2"
     * and second "5", which become "02:05". When time reaches 0, the expired text is shown
     * instead.
     */
    public void updateBarcodeTimer(int time) {
        if (time > 0) {
            String minute = "" + time / 60;
            if (minute.length() == 1) {
                minute = "0" + minute;
            }
            String second = "" + time % 60;
            if (second.length() == 1) {
                second = "0" + second;
            }
            if (textViewPeriodTime != null) {
                textViewPeriodTime.setVisibility(View.VISIBLE);
                textViewPeriodTime.setText(String.format("유효시간 : %s:%s", minute, second));
            }
        } else {
            textViewPeriodTime.setText("유효시간이 지났습니다.");
        }
    }

    public void requestAPIUpdateUserInfo() {
        // Returns when the network check fails or when the progress dialog will not show, so
        // nothing is sent and the user stays on this screen.
        if (!AppUtil.isNetworkCheck(this)) return;
        if (!progressDialogWithTimeout.show()) return;

        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/employee/update";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // On OK, the returned employee is mapped and stored through AppManager,
                        // and then the second request is started. The verification setting is
                        // therefore only sent after the user info update succeeds.
                        String resultCode = jsonObject.getString("resultCode");

                        if ("OK".equals(resultCode)) {
                            JSONObject jsonResponse = jsonObject.getJSONObject("response");
                            JSONObject jsonEmployee = jsonResponse.getJSONObject("employee");
                            UserInfoRecord userInfoRecord = UserInfoMapper.getMapperItem(jsonEmployee);
                            AppManager.getInstance().updateUserInfo(userInfoRecord);
                            progressDialogWithTimeout.dismiss();
                            requestAPIUpdateMobilePhoneVerification();
                        } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                            AppManager.getInstance().alertDialogAnotherLogin(this);
                        } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                            AppManager.getInstance().popupServerCheck(this, jsonObject);
                        } else {
                            UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject, "message"));
                        }
                    } catch (JSONException e) {
                        // A response that is not valid JSON, or one missing the expected keys,
                        // shows a generic error toast.
                        UtilToast.getInstance().toastError(this, null);
                    } finally {
                        // Runs on every path of this listener.
                        progressDialogWithTimeout.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport or HTTP errors are logged, shown as a toast and close the dialog, and
                // the second request is not sent.
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(PhoneVerificationCheckActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sends the new number together with the user's current name and email, so those
                // fields go back to the server unchanged.
                Map<String, String> params = new HashMap<>();
                params.put("mobilePhone", phoneNumber);
                params.put("empName", AppManager.getInstance().getCurrentUserInfo().getEmpName());
                params.put("email", AppManager.getInstance().getCurrentUserInfo().getEmail());

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();

                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                // The current session token is sent as the Authorization header.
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
     * Sends only mobilePhoneVerificationYn=Y through APIManager.requestAPI with the session token.
     * Only onResponse is supplied, so only responses that reach it are handled here.
     */
    private void requestAPIUpdateMobilePhoneVerification() {
        if (!progressDialogWithTimeout.show()) return;

        Map<String, String> params = new HashMap<>();
        params.put("mobilePhoneVerificationYn", "Y");

        APIManager.getInstance(this).requestAPI(this, "/api/employee/setting/update", params, CyberMealCons.getCurrentToken(),
                new RequestListener() {
                    @Override
                    public void onResponse(String response, int code) {
                        try {
                            // The dialog is dismissed before parsing, so it closes on every branch
                            // below.
                            progressDialogWithTimeout.dismiss();
                            JSONObject jsonResult = new JSONObject(response);
                            String resultCode = jsonResult.getString("resultCode");
                            if ("OK".equals(resultCode)) {

                                // The flow completes only when the user confirms the success
                                // dialog. The user is then marked verified, and RESULT_OK goes
                                // back through PhoneVerificationActivity's REQUEST_FIRST_LOGIN
                                // handling.
                                UtilDialog.alertDialogMessage(PhoneVerificationCheckActivity.this, null, getString(R.string.phone_verification_success), getString(R.string.ok), v -> {
                                    AppManager.getInstance().getCurrentUserInfo().setMobilePhoneVerificationY();
                                    setResult(RESULT_OK);
                                    finish();
                                });

                            } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(PhoneVerificationCheckActivity.this);
                            } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(PhoneVerificationCheckActivity.this, jsonResult);
                            } else {
                                UtilToast.getInstance().toastError(PhoneVerificationCheckActivity.this, BaseMapper.getString(jsonResult, "message"));
                            }

                        } catch (JSONException e) {
                            progressDialogWithTimeout.dismiss();
                            // A parse failure shows the exception's message and logs it, and the
                            // screen stays open.
                            UtilToast.getInstance().toastError(PhoneVerificationCheckActivity.this, e.getLocalizedMessage());
                            Log.e(getClass().toString(), e.getMessage() + "," + e.getLocalizedMessage());
                        }
                    }
                });
    }

}
