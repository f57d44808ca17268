/*
 * Takes the recipient, the point list, the unit amount and the count from the intent, shows a
 * summary and posts the gift with the typed memo. requestAPIGiftSend turns the checked rows into a
 * list of point ids and two use flags. The response either closes with RESULT_OK or runs the
 * shared other-login, server-check or error-toast handling. Cancel closes without setting a
 * result.
 */
package com.welleto.cybermealticket.point;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppCons;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.PointItemRecord;
import com.welleto.cybermealticket.model.SearchEmpRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Confirms a point gift to a coworker and sends it. Checked company points go as pointIds and the
 * checked olive row (view type 2) as useOlivePointYn; with nothing checked every source may be
 * used. RESULT_OK once the server accepts it.
 */
public class PointMovePopupActivity extends BaseAppCompatActivity {
    /**
     * Required, because its name is shown without a null check.
     */
    private SearchEmpRecord employee;
    private ArrayList<PointItemRecord> pointList;
    /**
     * giftPoint and count keep the raw strings from the intent and are posted unchanged. Only the
     * summary converts them to numbers.
     */
    private String giftPoint;
    private String count;
    private EditText editTextMemo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_move_popup);
        setupDialog();

        employee = getIntent().getParcelableExtra("employeeItemRecord");
        pointList = getIntent().getParcelableArrayListExtra("selectPointList");
        if (pointList == null) pointList = new ArrayList<>();
        giftPoint = getIntent().getStringExtra("giftPoint");
        count = getIntent().getStringExtra("count");

        // The total is the unit amount times the count; for example, "5000" and "3" give 15000.
        long total = AppUtil.getConvertLong(giftPoint) * AppUtil.getConvertLong(count);
        ((TextView) findViewById(R.id.textViewName)).setText(String.format("%s님에게", employee.getEmpName()));
        ((TextView) findViewById(R.id.textViewPoint)).setText(String.format("%s원 x %s장 = %s원",
                AppUtil.getConvertNumberFormat(giftPoint), count, AppUtil.getConvertNumberFormat(String.valueOf(total))));
        editTextMemo = findViewById(R.id.editTextMemo);

        findViewById(R.id.textViewCancel).setOnClickListener(v -> finish());
        findViewById(R.id.textViewOk).setOnClickListener(v -> requestAPIGiftSend());
    }

    private void requestAPIGiftSend() {
        if (!AppUtil.isNetworkCheck(this) || !showDialog()) return;

        StringBuilder pointIds = new StringBuilder();
        boolean anyChecked = false;
        boolean olive = false;
        for (PointItemRecord item : pointList) {
            if (!item.isChecked()) continue;
            anyChecked = true;
            // A row of view type 2 is not sent by id; it only turns on the olive flag.
            if (item.getViewType() == 2) {
                olive = true;
            } else {
                // Ids are joined with commas; for example, checked ids 11 and 42 give "11,42".
                if (pointIds.length() > 0) pointIds.append(",");
                pointIds.append(item.getPointId());
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("empId", employee.getEmpId());
        params.put("giftPoint", giftPoint);
        params.put("count", count);
        params.put("memo", editTextMemo.getText().toString());
        // When no company point is checked, "0" is sent as the id list.
        params.put("pointIds", pointIds.length() > 0 ? pointIds.toString() : "0");
        // For example, with only the olive row checked the request sends pointIds "0", usePointYn
        // "N" and useOlivePointYn "Y". With nothing checked it sends "0", "Y" and "Y".
        params.put("usePointYn", !anyChecked || pointIds.length() > 0 ? "Y" : "N");
        params.put("useOlivePointYn", !anyChecked || olive ? "Y" : "N");
        APIManager.getInstance().requestAPI(this, AppCons.API_POINT_GIFT_SEND_V2, params, CyberMealCons.getCurrentToken(), (response, code) -> {
            stopDialog();
            try {
                JSONObject json = new JSONObject(response);
                String resultCode = json.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    setResult(RESULT_OK);
                    finish();
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, json);
                } else {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(json, "message"));
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });
    }
}
