/*
 * Lets the signed-in user edit name and email and replace the phone number, then saves all three
 * in one request. onCreate fills the fields from AppManager's current user. The phone can change
 * only through PhoneVerificationActivity, whose result lands in textViewPhone. Tapping OK runs
 * isValidation and only then requestAPIUpdateUserInfo, which stores the returned employee in
 * AppManager and closes with RESULT_OK once the success dialog is confirmed.
 */
package com.welleto.cybermealticket.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.login.PhoneVerificationActivity;
import com.welleto.cybermealticket.manager.AppCons;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.UserInfoMapper;
import com.welleto.cybermealticket.model.UserInfoRecord;
import com.welleto.cybermealticket.type.VerificationType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 회원정보 변경 화면 (이름, 이메일, 휴대폰번호)
 */
public class SettingChangeUserInfoActivity extends AppCompatActivity {
    /**
     * Request code that links the verification result back to onActivityResult.
     */
    private static final int REQUEST_CHANGE_PHONE = 9873;

    private ProgressDialogWithTimeout progressDialogWithTimeout;
    private EditText editTextName, editTextEmail;
    private TextView textViewPhone;
    /**
     * Read from the launch extra; when true, an empty email is rejected as well.
     */
    private boolean isEmailNecessary = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_change_user_info);
        progressDialogWithTimeout = AppUtil.createSendingDialog(this);
        isEmailNecessary = getIntent().getBooleanExtra("isEmailNecessary", false);

        UserInfoRecord userInfo = AppManager.getInstance().getCurrentUserInfo();

        ImageButton buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(v -> onBackPressed());

        TextView textViewId = findViewById(R.id.textViewId);
        editTextName = findViewById(R.id.editTextName);
        editTextEmail = findViewById(R.id.editTextEmail);
        textViewPhone = findViewById(R.id.textViewPhone);

        textViewId.setText(userInfo.getWebId());
        editTextName.setText(userInfo.getEmpName());
        editTextEmail.setText(userInfo.getEmail());
        textViewPhone.setText(userInfo.getMobilePhone());

        findViewById(R.id.textViewChangePhone).setOnClickListener(v -> {
            Intent intent = new Intent(this, PhoneVerificationActivity.class);
            intent.putExtra("verificationType", VerificationType.CHANGE_INFOMATION.name());
            intent.putExtra("isCancelable", true);
            startActivityForResult(intent, REQUEST_CHANGE_PHONE);
        });

        findViewById(R.id.textViewOk).setOnClickListener(v -> {
            if (isValidation()) {
                requestAPIUpdateUserInfo();
            }
        });
    }

    private boolean isValidation() {
        // Only the name is trimmed before the check, so a name made only of spaces is rejected.
        if (editTextName.getText().toString().trim().isEmpty()) {
            UtilDialog.alertDialogMessage(this, null, "이름을 입력해주세요");
            return false;
        }
        String email = editTextEmail.getText().toString();
        // Email is optional unless isEmailNecessary is set. With the flag false an empty field
        // passes, but "abc" fails either way, because any non-empty value must pass
        // AppUtil.isValidationEmail.
        if ((isEmailNecessary || !email.isEmpty()) && !AppUtil.isValidationEmail(email)) {
            UtilDialog.alertDialogMessage(this, null, "이메일 형식을 확인해주세요");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer that carries data updates the number, which is then sent as
        // shown with the next save.
        if (requestCode == REQUEST_CHANGE_PHONE && resultCode == RESULT_OK && data != null) {
            textViewPhone.setText(data.getStringExtra("phoneNumber"));
        }
    }

    private void requestAPIUpdateUserInfo() {
        // No request goes out without a network, or when the progress dialog's show returns false.
        if (!AppUtil.isNetworkCheck(this) || !progressDialogWithTimeout.show()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The phone number is taken from the text view, so the server receives either the verified
        // number or the unchanged current one.
        params.put("mobilePhone", textViewPhone.getText().toString());
        params.put("empName", editTextName.getText().toString().trim());
        // Email is sent untrimmed, the same string that isValidation checked.
        params.put("email", editTextEmail.getText().toString());

        APIManager.getInstance(this).requestAPI(this, AppCons.API_EMPLOYEE_UPDATE, params, CyberMealCons.getCurrentToken(), (response, code) -> {
            // The dialog is dismissed before parsing, so it closes on every answer, including
            // answers that fail to parse.
            progressDialogWithTimeout.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = jsonObject.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject jsonEmployee = jsonObject.getJSONObject("response").getJSONObject("employee");
                    // The cached user is replaced from the response's employee object, so other
                    // screens see the server's values instead of what was typed.
                    AppManager.getInstance().updateUserInfo(UserInfoMapper.getMapperItem(jsonEmployee));
                    UtilDialog.alertDialogMessage(this, null, "회원정보가 변경되었습니다.", v -> {
                        // RESULT_OK is set only after the user confirms the success dialog, so the
                        // caller learns of the change only then.
                        setResult(RESULT_OK);
                        finish();
                    });
                } else {
                    APIManager.getInstance().checkErrorCode(this, resultCode, BaseMapper.getString(jsonObject, "message"));
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });
    }
}
