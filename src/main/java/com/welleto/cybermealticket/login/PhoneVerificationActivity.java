/*
 * Collects a phone number, asks VerificationManager to send a verification code to it, and then
 * opens PhoneVerificationCheckActivity. Every extra this screen received is passed on, together
 * with the confirmNumber returned by the request. The verificationType extra selects the mode. For
 * FIRST_LOGIN, when the company does not use input verification, the current user's stored number
 * is shown read-only for confirmation. In every other case the field is editable and numeric. An
 * OK result from the check screen is passed back to this screen's caller, and isCancelable decides
 * whether back simply leaves or offers to close the app.
 */
package com.welleto.cybermealticket.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.VerificationManager;
import com.welleto.cybermealticket.model.CompanyInfoRecord;
import com.welleto.cybermealticket.model.DepartItemRecord;
import com.welleto.cybermealticket.model.PositionItemRecord;
import com.welleto.cybermealticket.type.VerificationType;
import com.welleto.cybermealticket.util.UtilDialog;

import java.util.ArrayList;

public class PhoneVerificationActivity extends BaseAppCompatActivity {
    /**
     * Request codes for the two ways the check screen is started. 901 is the same value the check
     * screen uses when it starts the password change screen.
     */
    private static final int REQUEST_CHANGE_PHONE = 9873;
    private static final int REQUEST_FIRST_LOGIN = 901;
    private CompanyInfoRecord companyInfoRecord;
    /**
     * Stays an empty string when the extra is absent. This screen never interprets it and only
     * forwards it to the check screen.
     */
    private String joinType = "";
    private ArrayList<DepartItemRecord> departItems;
    private ArrayList<PositionItemRecord> positionItems;
    private EditText editText;
    /**
     * Defaults to true, so the screen can be left normally unless the caller passes false. When
     * false, the back button is hidden and a back press shows an exit dialog instead.
     */
    private boolean isCancelable = true;
    /**
     * The two terms flags are not used here. They are carried through to the registration screens.
     */
    private boolean thirdTermYn = true;
    private boolean gpsTermYn = true;

    /**
     * Compared against VerificationType.FIRST_LOGIN.name() to choose between the read-only and the
     * editable layout.
     */
    private String verificationType = "";
    /**
     * Time of the last accepted tap, taken from elapsedRealtime. It starts at 0, so the first tap
     * is normally accepted.
     */
    protected long mLastClickTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verification);
        setupDialog();

        final ImageView buttonBack = findViewById(R.id.buttonBack);
        editText = findViewById(R.id.editText);
        final TextView textViewButton = findViewById(R.id.textViewButton);
        final TextView textViewMsg = findViewById(R.id.textViewMsg);

        Intent intent = getIntent();
        if (intent.hasExtra("joinType")) {
            joinType = intent.getStringExtra("joinType");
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
        if (intent.hasExtra("isCancelable")) {
            // Read only when present; otherwise isCancelable keeps its default of true.
            isCancelable = intent.getBooleanExtra("isCancelable", false);
        }

        // A missing extra is treated as agreed (true).
        gpsTermYn = intent.getBooleanExtra("gpsTermYn", true);
        thirdTermYn = intent.getBooleanExtra("thirdTermYn", true);


        if (verificationType.equals(VerificationType.FIRST_LOGIN.name())) {
            // The company setting decides whether a first-login user types a number or only
            // confirms the number already stored on their account.
            if (AppManager.getInstance().getCompanyInfo().isUseInputMobilePhoneVerification()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
                textViewMsg.setText("휴대폰 번호를 입력해주세요");
                editText.setHint("휴대폰 번호 입력");
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
            } else {
                // The stored number is shown and the field is disabled, so the tap sends exactly
                // this number.
                editText.setText(AppManager.getInstance().getCurrentUserInfo().getMobilePhone());
                editText.setEnabled(false);
                textViewMsg.setText("휴대폰 번호를 확인해주세요");
            }
        } else {
            // Every verification type other than FIRST_LOGIN lets the user type the number.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
            textViewMsg.setText("휴대폰 번호를 입력해주세요");
            editText.setHint("휴대폰 번호 입력");
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }

        // Not cancelable: the back arrow is removed, and only the system back key remains, which
        // goes through onBackPressed below.
        if (isCancelable) buttonBack.setOnClickListener(v -> {
            onBackPressed();
        });
        else buttonBack.setVisibility(View.GONE);

        textViewButton.setOnClickListener(v -> {

            // Taps within 3000 ms of the last accepted tap are ignored. For example, an accepted
            // tap at 10,000 ms and another at 12,500 ms gives 2,500 < 3000, so the second is
            // dropped; a tap at 13,100 ms is accepted. Ignored taps do not reset the timestamp.
            if (SystemClock.elapsedRealtime() - mLastClickTime < 3000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            // Dashes are stripped, so "010-1234-5678" becomes "01012345678" before it is sent.
            String phoneNumer = editText.getText().toString().replaceAll("-", "");
            VerificationManager.getInstance().requestAPIPhoneVerification(PhoneVerificationActivity.this, phoneNumer, result -> {
                // A null result starts nothing, and the user can tap again once 3 s have passed.
                if (result != null) {
                    Intent checkIntent = new Intent(PhoneVerificationActivity.this, PhoneVerificationCheckActivity.class);
                    checkIntent.putExtra("joinType", joinType);
                    // The code returned by the server is handed to the check screen, which
                    // compares the user's input against it locally.
                    checkIntent.putExtra("confirmNumber", result.getString("confirmNumber"));
                    checkIntent.putExtra("phoneNumber", editText.getText().toString().replaceAll("-", ""));
                    checkIntent.putExtra("companyInfo", companyInfoRecord);
                    checkIntent.putExtra("departItems", departItems);
                    checkIntent.putExtra("positionItems", positionItems);
                    checkIntent.putExtra("verificationType", verificationType);
                    checkIntent.putExtra("thirdTermYn", thirdTermYn);
                    checkIntent.putExtra("gpsTermYn", gpsTermYn);

                    // Both request codes are handled identically in onActivityResult.
                    if (verificationType.equals(VerificationType.FIRST_LOGIN.name()))
                        startActivityForResult(checkIntent, REQUEST_FIRST_LOGIN);
                    else startActivityForResult(checkIntent, REQUEST_CHANGE_PHONE);
                }
            });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK from the check screen is passed on with its data, for example the phoneNumber
        // extra on a change of information, and this screen closes. A cancel leaves this screen
        // open.
        if (requestCode == REQUEST_CHANGE_PHONE) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (requestCode == REQUEST_FIRST_LOGIN) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When not cancelable, a dialog is shown. Its confirm action finishes every activity in
        // the task and then kills the app's own process. The cancel listener is null.
        if (isCancelable) super.onBackPressed();
        else UtilDialog.alertDialogOKCancel(this, null, getString(R.string.none_verification_alert), getString(R.string.verification), getString(R.string.finish_app), null, v -> {
            ActivityCompat.finishAffinity(this);
            android.os.Process.killProcess(android.os.Process.myPid());
        });
    }
}
