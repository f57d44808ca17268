/*
 * Asks the user for a company code, checks it with the server and, on success, opens employee
 * registration with the company's details. The confirm handler rejects an empty code; otherwise it
 * builds a one-entry form map and passes it to requestAPICompanyCode, which posts it through the
 * shared Volley queue while a progress dialog shows. A successful reply becomes a company record
 * plus department and position lists, handed to success. Other result codes go to AppManager
 * handlers or to showAlert, which also dismisses the dialog.
 */
package com.welleto.cybermealticket.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.CompanyInfoMapper;
import com.welleto.cybermealticket.mapper.DepartItemMapper;
import com.welleto.cybermealticket.mapper.PositionItemMapper;
import com.welleto.cybermealticket.model.CompanyInfoRecord;
import com.welleto.cybermealticket.model.DepartItemRecord;
import com.welleto.cybermealticket.model.PositionItemRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyCodeActivity extends AppCompatActivity {
    private EditText editText;
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    /**
     * Stays empty when the launching intent has no phoneNumber extra, and is passed as-is to
     * whichever registration screen opens next.
     */
    private String phoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_code);

        progressDialogWithTimeout = AppUtil.createSendingDialog(CompanyCodeActivity.this);

        TextView movePrivateView = findViewById(R.id.textViewMovePrivate);
        TextView confirmView = findViewById(R.id.textViewButton);
        editText = findViewById(R.id.editText);
        if (getIntent().hasExtra("phoneNumber")) {
            phoneNumber = getIntent().getStringExtra("phoneNumber");
        }

        // 키보드를 띄우고 입력창에 포커스를 준다
        InputMethodManager imm = (InputMethodManager)this.getSystemService(
                android.content.Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // Opens private registration instead, carrying the same phone number.
        movePrivateView.setOnClickListener((v) -> {
            Intent intent = new Intent(this, RegisterPrivateActivity.class);
            intent.putExtra("phoneNumber", phoneNumber);
            startActivity(intent);
        });
        confirmView.setOnClickListener((v) -> {
            try {
                String companyCode = editText.getText().toString();
                // An empty code never reaches the server; whitespace-only text is not treated as
                // empty.
                if (companyCode.isEmpty()) {
                    showAlert("회사코드를 입력해주세요");
                } else {
                    requestAPICompanyCode(makeParams(companyCode));
                }
            } catch (Exception e) {
                showAlert(e.getMessage());
            }
        });
    }

    private void showAlert(String message) {
        // Dismissing here lets any caller, including the Volley error listener, close the progress
        // dialog before the alert appears.
        progressDialogWithTimeout.dismiss();

        // The positive button's handler is empty, so tapping it only closes the dialog.
        AppUtil.createDialogBuilder(this, "", message)
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        }).show();
    }

    private void requestAPICompanyCode(Map<String, String> params) {
        // The request is sent only when show() reports the dialog was shown; otherwise the tap
        // does nothing.
        if (!progressDialogWithTimeout.show()) {return;}

        APIManager APIManager = com.welleto.cybermealticket.manager.apis.APIManager.getInstance(this);
        RequestQueue queue = APIManager.getRequestQueue();

        StringRequest mReq = new StringRequest(Request.Method.POST,
                CyberMealCons.getURL() + "/api/employee/checkCode", response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);

                String resultCode = jsonObject.getString("resultCode");
                // Only resultCode "OK" is parsed. A missing companyInfo, departList or
                // positionList makes getJSONObject/getJSONArray throw JSONException, which is
                // caught below and shown as an alert.
                if ("OK".equals(jsonObject.getString("resultCode"))) {
                    JSONObject object = jsonObject.getJSONObject("response");
                    CompanyInfoRecord companyInfoRecord = CompanyInfoMapper.getItemMapper(
                            object.getJSONObject("companyInfo"));

                    JSONArray departInfo = object.getJSONArray("departList");
                    ArrayList<DepartItemRecord> departItemRecords = new ArrayList<>();
                    // Records keep the server's array order; an empty array yields an empty list.
                    for (int i = 0, size = departInfo.length(); i < size; i++) {
                        departItemRecords.add(
                                DepartItemMapper.getItemMapper(departInfo.getJSONObject(i)));
                    }

                    JSONArray positionInfo = object.getJSONArray("positionList");
                    ArrayList<PositionItemRecord> positionItemRecords = new ArrayList<>();
                    for (int i = 0, size = positionInfo.length(); i < size; i++) {
                        positionItemRecords.add(
                                PositionItemMapper.getItemMapper(positionInfo.getJSONObject(i)));
                    }

                    success(companyInfoRecord, departItemRecords, positionItemRecords);
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, jsonObject);
                } else {
                    showAlert(jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showAlert(e.getLocalizedMessage());
            } catch (Exception e) {
                showAlert(e.getLocalizedMessage());
                e.printStackTrace();
            } finally {
                // Runs after success, delegation or alert alike, so the dialog is closed on every
                // response that reaches this listener.
                progressDialogWithTimeout.dismiss();
            }
        }, error -> showAlert(getString(R.string.toast_msg_error))) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Returns the map built by makeParams, which Volley form-encodes into the POST
                // body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");

                return params;
            }
        };
        queue.add(mReq);
    }

    private void success(CompanyInfoRecord companyInfoRecord,
            ArrayList<DepartItemRecord> departItemRecords,
            ArrayList<PositionItemRecord> positionItemRecords) {
        // Hands the parsed company, department and position data, plus the phone number, to
        // employee registration; this activity stays on the back stack.
        Intent intent = new Intent(this, RegisterEmpActivity.class);
        intent.putExtra("companyInfo", companyInfoRecord);
        intent.putExtra("departItems", departItemRecords);
        intent.putExtra("positionItems", positionItemRecords);
        intent.putExtra("phoneNumber", phoneNumber);
        startActivity(intent);
    }

    private Map<String, String> makeParams(String companyCode) {
        Map<String, String> params = new HashMap<>();
        params.put("companyCode", companyCode);
        return params;
    }

}
