/*
 * Collects a person's sign-up details, checks them on the device and posts them to the user-insert
 * API. The phone number and two consent flags, which default to true, come from the launching
 * intent, and the phone field is filled in and locked. Tapping OK runs isValidation, which shows
 * every failing field's error at once; only on success is the parameter map built and sent. An OK
 * reply forwards the id, password and returned companyId to RegisterPrivateCompleteActivity and
 * finishes this screen. Other replies show a server-check popup or an error toast.
 */
package com.welleto.cybermealticket.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppCons;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.type.PasswordType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.UtilToast;
import com.welleto.cybermealticket.validation.PasswordValidation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 회원가입 - 정보입력(개인) 화면
 */
public class RegisterPrivateActivity extends AppCompatActivity {
    /**
     * Input type of a hidden single-line text field. setupShowPassword compares against this exact
     * value to decide which way to toggle.
     */
    private final int PASSWORD_MODE = InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT;

    private ProgressDialogWithTimeout progressDialogWithTimeout;
    private EditText editTextEmpName, editTextEmail, editTextMobilePhone, editTextId, editTextPassword, editTextPasswordRe;
    private TextView textViewEmpNameError, textViewEmailError, textViewIdError, textViewPasswordError;
    /**
     * Consent flags sent as "Y" or "N". They stay true unless the intent supplies false.
     */
    private boolean thirdTermYn = true;
    private boolean gpsTermYn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_private);
        progressDialogWithTimeout = AppUtil.createSendingDialog(this);

        String phoneNumber = getIntent().getStringExtra("phoneNumber");
        thirdTermYn = getIntent().getBooleanExtra("thirdTermYn", true);
        gpsTermYn = getIntent().getBooleanExtra("gpsTermYn", true);

        ImageButton buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(view -> onBackPressed());

        editTextEmpName = findViewById(R.id.editTextEmpName);
        textViewEmpNameError = findViewById(R.id.textViewEmpNameError);
        editTextEmail = findViewById(R.id.editTextEmail);
        textViewEmailError = findViewById(R.id.textViewEmailError);
        editTextMobilePhone = findViewById(R.id.editTextMobilePhone);
        editTextId = findViewById(R.id.editTextId);
        textViewIdError = findViewById(R.id.textViewIdError);
        editTextPassword = findViewById(R.id.editTextPassword);
        editTextPasswordRe = findViewById(R.id.editTextPasswordRe);
        textViewPasswordError = findViewById(R.id.textViewPasswordError);

        editTextMobilePhone.setText(phoneNumber);
        // The number comes from the intent, and disabling the field keeps the user from editing it
        // here.
        editTextMobilePhone.setEnabled(false);

        setupShowPassword(findViewById(R.id.textViewPasswordShow), editTextPassword);
        setupShowPassword(findViewById(R.id.textViewPassword2Show), editTextPasswordRe);

        findViewById(R.id.oktextview).setOnClickListener(view -> {
            if (isValidation()) {
                requestAPIRegister(makeParams());
            }
        });
    }

    private void setupShowPassword(TextView textViewShow, EditText editText) {
        textViewShow.setOnClickListener(v -> {
            // Only an exact match counts as hidden. Any other type, such as plain TYPE_CLASS_TEXT
            // after a reveal, is switched back to PASSWORD_MODE.
            if (editText.getInputType() == PASSWORD_MODE) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                textViewShow.setText(R.string.hide_password);
            } else {
                editText.setInputType(PASSWORD_MODE);
                textViewShow.setText(R.string.show_password);
            }
        });
    }

    private boolean isValidation() {
        // Every check runs even after a failure, so all errors show together. The flag only ever
        // moves from true to false.
        boolean isValidationFlag = true;

        textViewEmpNameError.setVisibility(View.GONE);
        if (editTextEmpName.getText().toString().isEmpty()) {
            textViewEmpNameError.setVisibility(View.VISIBLE);
            textViewEmpNameError.setText("이름을 입력해주세요");
            isValidationFlag = false;
        }

        String email = editTextEmail.getText().toString();
        textViewEmailError.setVisibility(View.GONE);
        // Email is optional: an empty field passes, and only a non-empty value must satisfy
        // AppUtil.isValidationEmail.
        if (!email.isEmpty() && !AppUtil.isValidationEmail(email)) {
            textViewEmailError.setVisibility(View.VISIBLE);
            textViewEmailError.setText(getString(R.string.registerprivateguide4));
            isValidationFlag = false;
        }

        textViewIdError.setVisibility(View.GONE);
        // Only a minimum length is tested here. For example, a 3-character id fails and a
        // 4-character one passes.
        if (editTextId.getText().length() < 4) {
            textViewIdError.setVisibility(View.VISIBLE);
            textViewIdError.setText("띄어쓰기 없는 영문 소문자로 4~20자로 입력해주세요");
            isValidationFlag = false;
        }

        // PasswordValidation returns RESULT_OK or a message, and that message is shown directly as
        // the error text. The EASY rule set applies to the password and its confirmation together.
        String returnString = PasswordValidation.CheckAvailability(editTextPassword.getText().toString(),
                editTextPasswordRe.getText().toString(), PasswordType.EASY.getValue());
        if (!PasswordValidation.RESULT_OK.equals(returnString)) {
            textViewPasswordError.setText(returnString);
            isValidationFlag = false;
        } else {
            // The password error is cleared by emptying its text rather than hiding it, unlike the
            // other error views.
            textViewPasswordError.setText("");
        }
        return isValidationFlag;
    }

    private Map<String, String> makeParams() {
        Map<String, String> params = new HashMap<>();
        params.put("empName", editTextEmpName.getText().toString());
        params.put("email", editTextEmail.getText().toString());
        params.put("mobilePhone", editTextMobilePhone.getText().toString());
        params.put("webId", editTextId.getText().toString());
        params.put("passwd", editTextPassword.getText().toString());
        // Booleans become "Y" or "N"; for example, a false gpsTermYn extra sends gpsTermYn=N.
        params.put("thirdTermYn", thirdTermYn ? "Y" : "N");
        params.put("gpsTermYn", gpsTermYn ? "Y" : "N");
        return params;
    }

    private void requestAPIRegister(final Map<String, String> params) {
        // No request is made without a network or when the dialog cannot be shown. Because of the
        // short-circuit, the dialog is never shown while offline.
        if (!AppUtil.isNetworkCheck(this) || !progressDialogWithTimeout.show()) {
            return;
        }

        APIManager.getInstance(this).requestAPI(this, AppCons.API_USER_INSERT, params, "", (response, code) -> {
            // Dismissed before parsing, so the dialog closes on every reply, including failed
            // ones.
            progressDialogWithTimeout.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getString throws when resultCode is missing. That lands in the catch, which
                // shows the exception's message as a toast.
                String resultCode = jsonObject.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject responseObject = BaseMapper.getJSONObject(jsonObject, "response");
                    // A missing response object yields an empty companyId rather than a failure.
                    String companyId = responseObject == null ? "" : BaseMapper.getString(responseObject, "companyId");

                    Intent intent = new Intent(this, RegisterPrivateCompleteActivity.class);
                    // The id and password are taken from the submitted map rather than the fields,
                    // so they match exactly what was sent.
                    intent.putExtra("webId", params.get("webId"));
                    intent.putExtra("passwd", params.get("passwd"));
                    intent.putExtra("deviceOS", "Android");
                    intent.putExtra("deviceUUID", "Android");
                    intent.putExtra("companyId", companyId);
                    startActivity(intent);
                    // Finishing removes the form from the back stack once the completion screen
                    // starts.
                    finish();
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, jsonObject);
                } else {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject, "message"));
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });
    }
}
