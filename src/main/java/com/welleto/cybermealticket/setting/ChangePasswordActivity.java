/*
 * Changes the signed-in user's password after local checks, then closes with RESULT_OK once the
 * server accepts it. The confirm button runs isValidation and, only if it passes,
 * requestAPIChangePass posts the current and new password. A verificationType extra equal to
 * FIRST_LOGIN hides the back button and makes onBackPressed do nothing, so the user cannot leave
 * without changing the password. In that mode a successful change also fires
 * requestAPIUserHasVerification, which marks the phone as verified. Two toggles switch the
 * new-password fields between masked and plain text.
 */
package com.welleto.cybermealticket.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.welleto.cybermealticket.model.CompanyInfoRecord;
import com.welleto.cybermealticket.type.VerificationType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;
import com.welleto.cybermealticket.validation.PasswordValidation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity {
    /**
     * 129 is the Android input type for a masked text password, TYPE_CLASS_TEXT (1) plus
     * TYPE_TEXT_VARIATION_PASSWORD (128); the toggles compare against it.
     */
    private final int PASSWORD_MODE = 129;
    EditText nowpwEditText;
    EditText newpwEditText;
    EditText newpwconfirmEditText;
    ImageButton buttonBack;
    TextView okTextView;
    TextView guideTextView;
    TextView textViewPasswordShow;
    TextView textViewPassword2Show;
    private ProgressDialogWithTimeout progressDialogWithTimeout;

    /**
     * Read once here; its passwdLevel sets the rule strength that isValidation applies.
     */
    private CompanyInfoRecord companyInfoRecord;
    /**
     * Starts empty so the FIRST_LOGIN checks fail when the caller sends no extra.
     */
    private String verificationType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        progressDialogWithTimeout = AppUtil.createSendingDialog(this);

        nowpwEditText = findViewById(R.id.edittextnowpw);
        newpwEditText = findViewById(R.id.edittextnewpw);
        newpwconfirmEditText = findViewById(R.id.edittextnewpwconfirm);
        buttonBack = findViewById(R.id.buttonBack);
        okTextView = findViewById(R.id.textviewok);
        guideTextView = findViewById(R.id.textguide);
        textViewPasswordShow = findViewById(R.id.textViewPasswordShow);
        textViewPassword2Show = findViewById(R.id.textViewPassword2Show);

        companyInfoRecord = AppManager.getInstance().getCompanyInfo();

        textViewPasswordShow.setOnClickListener(v -> {
            // A masked field becomes plain text and the label offers hiding; any other input type
            // is switched back to masked.
            if (newpwEditText.getInputType() == PASSWORD_MODE) {
                newpwEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                textViewPasswordShow.setText(R.string.hide_password);
            } else {
                newpwEditText.setInputType(PASSWORD_MODE);
                textViewPasswordShow.setText(R.string.show_password);
            }
        });

        textViewPassword2Show.setOnClickListener(v -> {
            if (newpwconfirmEditText.getInputType() == PASSWORD_MODE) {
                newpwconfirmEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                textViewPassword2Show.setText(R.string.hide_password);
            } else {
                newpwconfirmEditText.setInputType(PASSWORD_MODE);
                textViewPassword2Show.setText(R.string.show_password);
            }
        });

        if (getIntent().hasExtra("verificationType")) {

            verificationType = getIntent().getStringExtra("verificationType");
        }

        // In FIRST_LOGIN mode the back button is hidden, and onBackPressed below blocks the system
        // back as well.
        if (verificationType != null && verificationType.equals(VerificationType.FIRST_LOGIN.name())) {
            buttonBack.setVisibility(View.GONE);
        }

        buttonBack.setOnClickListener(v -> onBackPressed());

        okTextView.setOnClickListener(v -> {
            // The request is sent only after all local checks pass.
            if (isValidation(nowpwEditText.getText().toString(), newpwEditText.getText().toString(), newpwconfirmEditText.getText().toString())) {
                requestAPIChangePass(nowpwEditText.getText().toString(), newpwEditText.getText().toString());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In FIRST_LOGIN mode back presses are swallowed, so the screen closes only after a
        // successful change.
        if(!verificationType.equals(VerificationType.FIRST_LOGIN.name())){
            super.onBackPressed();
        }
    }

    private void requestAPIChangePass(String passwd, String newPasswd) {

        // Nothing is sent when the progress dialog does not show.
        if (!progressDialogWithTimeout.show()) {
            return;
        }

        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/employee/changePw";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jsonObj = new JSONObject(response);
                String result = jsonObj.getString("resultCode");

                if ("OK".equals(result)) {

                    // The verification update is sent without waiting for it; its outcome does not
                    // stop the success dialog or the finish.
                    if (verificationType.equals(VerificationType.FIRST_LOGIN.name())) {
                        requestAPIUserHasVerification(ChangePasswordActivity.this);
                    }
                    // The screen closes only after the user confirms the server's message.
                    UtilDialog.alertDialogMessage(ChangePasswordActivity.this, null, jsonObj.getString("message"), v -> {

                        setResult(RESULT_OK);
                        finish();
                    });

                } else if (AppManager.getInstance().isAnotherLogin(result)) {
                    AppManager.getInstance().alertDialogAnotherLogin(ChangePasswordActivity.this);
                } else if (AppManager.getInstance().isServerCheck(result)) {
                    AppManager.getInstance().popupServerCheck(this, jsonObj);
                } else {

                    String message = jsonObj.getString("message");

                    // A wrong current password shows a local message instead of the server's text.
                    if ("ERROR_PASSWORD_NOT_MATCHED".equals(result)) {
                        message = getString(R.string.password_not_match);
                    }

                    UtilDialog.alertDialogMessage(this, null, message);

                }
            } catch (Exception e) {
                // Any exception while handling the reply is shown as a toast, and the progress
                // dialog is still closed.
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            } finally {
                progressDialogWithTimeout.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(this.getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(ChangePasswordActivity.this, error.getLocalizedMessage());
                // Network or HTTP failures close the dialog here, since the finally block above
                // runs only for replies.
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("passwd", passwd);
                // Both passwords go as plain form fields in the POST body.
                params.put("newPasswd", newPasswd);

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
        queue.add(stringRequest);
    }

    /**
     * Posts the flag that marks the user's mobile phone as verified. It sends nothing when the
     * network check fails, does nothing on success, and reports other results through the given
     * context.
     */
    public void requestAPIUserHasVerification(Context context) {

        if (!AppUtil.isNetworkCheck(context)) {
            return;
        }

        RequestQueue queue = APIManager.getInstance(context).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/employee/setting/update";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObj = new JSONObject(response);
                    String result = jsonObj.getString("resultCode");

                    // Success needs no screen change, so this branch is empty.
                    if ("OK".equals(result)) {

                    } else if (AppManager.getInstance().isAnotherLogin(result)) {
                        AppManager.getInstance().alertDialogAnotherLogin(context);
                    } else if (AppManager.getInstance().isServerCheck(result)) {
                        AppManager.getInstance().popupServerCheck(context, jsonObj);
                    } else {
                        UtilToast.getInstance().toastError(context, BaseMapper.getString(jsonObj, "message"));
                    }
                } catch (JSONException e) {

                    UtilToast.getInstance().toastError(context, e.getLocalizedMessage());
                    // A parse failure is both toasted and logged.
                    Log.e(getClass().toString(), e.getMessage() + "," + e.getLocalizedMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(this.getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(context, error.getLocalizedMessage());
                // Also closes the shared progress dialog, which this request never showed.
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                //사용자의 모바일 전화번호 인증 유무(Y:인증,N:인증전)
                params.put("mobilePhoneVerificationYn", "Y");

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

        queue.add(stringRequest);
    }

    /**
     * Returns false at the first failed rule and true only when both pass. An empty current
     * password raises an alert. The new password and its confirmation go to PasswordValidation
     * with the company's password level, and any result other than "success" is written into
     * guideTextView as the hint.
     */
    public Boolean isValidation(String nowpassword, String newpassword, String newconfirmpassword) {

        Boolean isCheck = false;

        if (nowpassword.isEmpty()) {
            showAlert("현재 비밀번호를 입력해주세요.");
            return isCheck;
        }

        String isValidPassword = PasswordValidation.CheckAvailability(newpassword, newconfirmpassword, companyInfoRecord.getPasswdLevel());

        if (!isValidPassword.equals("success")) {
            guideTextView.setText(isValidPassword);
            return isCheck;
        }

        isCheck = true;
        return isCheck;
    }

    /**
     * Shows msg in a plain alert dialog with no title.
     */
    public void showAlert(String msg) {

        UtilDialog.alertDialogMessage(this, null, msg);
    }
}
