/*
 * Lets an employee submit a mobile phone number to request receipts. Each edit of the field
 * re-runs executeBackground, which turns the OK button on only for 10 or 11 characters. OK then
 * posts the number to the receipts API with the current token. A successful reply marks the shared
 * employee info as requested, so later openings of this screen show an already-requested dialog
 * that closes it.
 */
package com.welleto.cybermealticket.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * class: RequestReceiptsActivity
 * 설정

 */

public class RequestReceiptsActivity extends BaseAppCompatActivity {
    /**
     * Written only by executeBackground and read by the OK click handler to decide whether to
     * send.
     */
    private boolean isButtonOn = false;
    private EditText editText;
    private TextView buttonOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 레이아웃 설정
        setContentView(R.layout.activity_request_receipts);
        // 다이얼로그 설정
        setupDialog();
        // setup initView
        editText = findViewById(R.id.editText);
        buttonOk = findViewById(R.id.buttonOk);
        TextView textViewCompanyNumber = findViewById(R.id.textViewCompanyNumber);

        // set initText
        textViewCompanyNumber.setText(CyberMealCons.EMP_INFO.getEmpNo());
        // set initEvents
        ImageButton buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(view -> onBackPressed());
        // Taps while the button is in its transparent, off state do nothing.
        buttonOk.setOnClickListener(view -> {
            if(isButtonOn) {
                requestAPIRequestReceipts();
            }
        });
        // set initData
        editText.requestFocus();

        // Only afterTextChanged does any work, so the button state is recomputed once per edit
        // from the field's final text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                executeBackground();
            }
        });

        // except case for receipts already requested
        if(CyberMealCons.EMP_INFO.getReceiptsYn().equals("Y")) {
            // This runs after the views are wired, so when receipts were already requested the
            // screen is built and then closed from the dialog's button.
            UtilDialog.alertDialogMessage(
                    this,
                    getString(R.string.already_request_receipts),
                    v-> finish());
        }

    }

    /**
     * Counts characters, not digits. "0101234567" (10) or "01012345678" (11) turns the button on
     * with the solid background. An empty field, or 9 or 12 characters, turns it off with the
     * transparent one.
     */
    public void executeBackground() {

        if(editText.getText().toString().isEmpty()) {
            buttonOk.setBackground(ContextCompat.getDrawable(this, R.drawable.round_orange_transparent));
            isButtonOn = false;
        }else {
            if(editText.getText().length()!=10 && editText.getText().length()!=11) {
                buttonOk.setBackground(ContextCompat.getDrawable(this, R.drawable.round_orange_transparent));
                isButtonOn = false;
            } else {
                buttonOk.setBackground(ContextCompat.getDrawable(this, R.drawable.round_orange));
                isButtonOn = true;
            }
        }

    }

    private void requestAPIRequestReceipts() {

        // When showNotDialog() returns false, no request is made.
        if(!showNotDialog()) {
            return;
        }
        Map<String, String> body = new HashMap<>();

        // The field text is sent unchanged under the mobilePhone key.
        body.put("mobilePhone", editText.getText().toString());

        APIManager.getInstance().requestAPI(
                this,
                "/api/receipts/insert",
                body,
                CyberMealCons.getCurrentToken(),
                ((json, resultCode) -> {
                    // The dialog is stopped before parsing, so it closes for every reply,
                    // including one that fails to parse.
                    stopDialog();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only a resultCode of exactly "OK" counts as success. A reply with no
                        // resultCode makes getString throw, and the catch below only logs it.
                        if("OK".equals(jsonObject.getString("resultCode"))) {
                            // Setting the shared EMP_INFO flag is what the already-requested check
                            // in onCreate reads on the next visit.
                            CyberMealCons.EMP_INFO.setReceiptsYn("Y");
                            UtilDialog.alertDialogMessage(
                                    RequestReceiptsActivity.this,
                                    getString(R.string.success_receipts_message),
                                    (p)->finish());
                        }
                        else {
                            // Any other resultCode shows the reply's message field as an error
                            // toast and leaves the screen open for another try.
                            UtilToast.getInstance().toastError(RequestReceiptsActivity.this, BaseMapper.getString(jsonObject, "message"));
                        }

                    }catch(Exception e) {
                        e.printStackTrace();
                    }
                }));

    }

}
