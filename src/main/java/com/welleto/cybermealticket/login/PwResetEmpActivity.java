/*
 * Collects a new password twice and posts it to the server's employee password-reset endpoint, for
 * either an employee or a private user chosen by the intent's isPrivate flag. onCreate reads the
 * intent extras into fields and wires two show/hide toggles and the confirm button. The button
 * runs isValidation before requestAPIResetPwCe sends the form, and the Volley listener reports the
 * outcome; on success it returns the user to LoginActivity. currentEditText tracks the last
 * touched field so hiddenKeyboard can close the keyboard when the background is touched.
 */
package com.welleto.cybermealticket.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;
import com.welleto.cybermealticket.type.PasswordType;
import com.welleto.cybermealticket.validation.PasswordValidation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PwResetEmpActivity extends AppCompatActivity {

    /**
     * Input type a masked field has; both toggles test for exactly this value to decide which way
     * to switch.
     */
    private final int PASSWORD_MODE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    private String empId = "";
    private EditText inputEditText;
    private EditText confirmEditText;
    /**
     * Field whose window token hiddenKeyboard uses; the touch listeners set it and each hide
     * clears it.
     */
    private EditText currentEditText;
    private TextView textviewGuide;
    private TextView textViewPasswordShow;
    private TextView textViewPassword2Show;
    private CompanyInfoRecord companyInfoRecord;
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    /**
     * Picks the private-user path: it decides which of userId and empId onCreate fills and which
     * key the request form sends, while the other keeps its empty default.
     */
    private boolean isPrivate = false;
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_pw_reset_emp);

        // Supplies the password strength level to isValidation; when this extra is absent the
        // field is null and the easy level is used.
        companyInfoRecord = getIntent().getParcelableExtra("companyInfoRecord");

        textviewGuide = findViewById(R.id.textviewGudie);
        textViewPasswordShow = findViewById(R.id.textViewPasswordShow);
        textViewPassword2Show = findViewById(R.id.textViewPassword2Show);

        progressDialogWithTimeout = AppUtil.createSendingDialog(this);

        if(getIntent() != null) {
            isPrivate = getIntent().getBooleanExtra("isPrivate", false);
            if(isPrivate)
                userId = getIntent().getStringExtra("userId");
            else
                empId = getIntent().getStringExtra("empId");
        }

        inputEditText = findViewById(R.id.edittextinput);
        // Returning false leaves the touch to the EditText, so focus and cursor still work; the
        // listener only records the active field.
        inputEditText.setOnTouchListener((view, event) -> {
            currentEditText = inputEditText;
            return false;
        });
        // Flips between masked and plain text and swaps the label to name the next action.
        textViewPasswordShow.setOnClickListener(view -> {
            if (inputEditText.getInputType() == PASSWORD_MODE) {
                inputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                textViewPasswordShow.setText(R.string.hide_password);
            } else {
                inputEditText.setInputType(PASSWORD_MODE);
                textViewPasswordShow.setText(R.string.show_password);
            }
        });

        confirmEditText = findViewById(R.id.edittextconfirm);
        confirmEditText.setOnTouchListener((view, event) -> {
            currentEditText = confirmEditText;
            return false;
        });
        textViewPassword2Show.setOnClickListener(view -> {
            if (confirmEditText.getInputType() == PASSWORD_MODE) {
                confirmEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                textViewPassword2Show.setText(R.string.hide_password);
            } else {
                confirmEditText.setInputType(PASSWORD_MODE);
                textViewPassword2Show.setText(R.string.show_password);
            }
        });

        TextView textviewok = findViewById(R.id.textviewok);
        // Sends only after validation passes, passing userId or empId to match isPrivate.
        textviewok.setOnClickListener(view -> {
            if(isValidation()) {
                String password = inputEditText.getText().toString();
                requestAPIResetPwCe(isPrivate ? userId : empId, password);
            }
        });

        ConstraintLayout relativeLayout = findViewById(R.id.wholerelativelayout);
        // Returning true consumes background touches after hiding the keyboard.
        relativeLayout.setOnTouchListener((view, motionEvent) -> {
            hiddenKeyboard();
            return true;
        });

        // Starts on the first field so a background touch before any field is touched still has a
        // keyboard to hide.
        currentEditText  = inputEditText;
    }

    /**
     * Returns true only when PasswordValidation answers exactly "success"; any other result is
     * taken as a user-facing message and shown in the guide text.
     */
    private boolean isValidation() {
        String first = inputEditText.getText().toString();
        String second = confirmEditText.getText().toString();
        String res = PasswordValidation.CheckAvailability(first, second, companyInfoRecord == null ? PasswordType.EASY.getValue() : companyInfoRecord.getPasswdLevel());
        if(!res.equals("success")) {
            textviewGuide.setText(res);
            return false;
        }
        return true;
    }

    /**
     * Posts the new password as a form and handles the reply in Volley's listeners. Nothing is
     * sent when the network check fails or the progress dialog's show() returns false.
     */
    private void requestAPIResetPwCe(String empId, final String passwd) {
        if(!AppUtil.isNetworkCheck(this))
            return;
        if(!progressDialogWithTimeout.show())
            return;

        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/employee/resetPw";
        StringRequest stringGetRequest = new StringRequest(Request.Method.POST, url,
                (String response) -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when resultCode is missing, which lands
                        // in the catch below and toasts the parser's message.
                        String resultCode = jsonObject.getString("resultCode");

                        if("OK".equals(resultCode)) {
                            String message = BaseMapper.getString(jsonObject, "message");
                            if(message.isEmpty())
                                message =  "비밀번호 변경이 완료되었습니다. 변경된 비밀번호로 로그인하시기 바랍니다.";
                            UtilDialog.alertDialogMessage(PwResetEmpActivity.this, null, message,
                                view -> {
                                    final Intent intent = new Intent(PwResetEmpActivity.this, LoginActivity.class);
                                    // CLEAR_TOP with SINGLE_TOP returns to an existing
                                    // LoginActivity in the task and finishes the activities above
                                    // it, this one included, instead of stacking a new login
                                    // screen.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                });

                        } else {
                            // Non-OK codes are tried in order: another-login alert, then the
                            // server-check popup, else a toast with the server's message.
                            if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(this);
                            } else if(AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(this, jsonObject);
                            } else {
                                UtilToast.getInstance().toastError(PwResetEmpActivity.this, BaseMapper.getString(jsonObject, "message"));
                            }
                        }
                    } catch (JSONException e) {
                        UtilToast.getInstance().toastError(PwResetEmpActivity.this, e.getLocalizedMessage());
                    } finally {
                        // Runs for success, failure codes and parse errors alike, so the dialog is
                        // closed after every reply.
                        progressDialogWithTimeout.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e((this.getClass().toString()), error.getMessage());
                UtilToast.getInstance().toastError(PwResetEmpActivity.this, error.getLocalizedMessage());
                // The error path dismisses on its own because the finally above covers only the
                // response listener.
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                // Inside this anonymous class empId is the method parameter and userId is the
                // field; isPrivate decides which key goes out, so the server gets userId or empId,
                // never both.
                if(isPrivate)
                    params.put("userId", userId);
                else
                    params.put("empId", empId);
                params.put("passwd", passwd);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // Accept asks for JSON, which the response listener parses.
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
        queue.add(stringGetRequest);
    }

    /**
     * Hides the soft keyboard for the last touched field and ignores any exception;
     * currentEditText is always cleared, so another background touch does nothing until a field is
     * touched again.
     */
    public void hiddenKeyboard() {
        try {
            if(currentEditText != null) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(currentEditText.getWindowToken(), 0);
            }
        } catch(Exception e) {
        } finally {
            currentEditText = null;
        }
    }
}
