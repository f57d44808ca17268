/*
 * Builds a four-row list from the policy passed as "item": the policy itself, then amount, notice
 * and memo rows that carry its point type. PointChargeDetailAdapter holds what the user types. The
 * request button reads the amount and memo back from the adapter, checks the amount and posts both
 * with the policy id. The response callback either confirms and finishes, or falls through to the
 * shared other-login, server-check or error-toast handling.
 */
package com.welleto.cybermealticket.point;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PointChargeDetailAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppCons;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.PointPolicyItemRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows one charge policy and sends a charge request for the amount and memo typed in; a request
 * the server accepts closes the screen with RESULT_OK.
 */
public class PointChargeDetailActivity extends BaseAppCompatActivity {
    private PointPolicyItemRecord item;
    private PointChargeDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_charge_detail);
        setupDialog();

        // The "item" extra is required, because the next line uses it without a null check.
        item = getIntent().getParcelableExtra("item");
        item.setViewType(PointChargeDetailAdapter.VIEW_CHARGE_POLICY);

        ArrayList<PointPolicyItemRecord> items = new ArrayList<>();
        items.add(item);
        // This loop fixes the on-screen row order: policy, amount, notice, memo. Each input row
        // gets only the point type copied from the policy.
        for (int viewType : new int[]{PointChargeDetailAdapter.VIEW_CHARGE_POINT,
                PointChargeDetailAdapter.VIEW_CHARGE_NOTICE, PointChargeDetailAdapter.VIEW_CHARGE_MEMO}) {
            PointPolicyItemRecord row = new PointPolicyItemRecord();
            row.setPointType(item.getPointType());
            row.setViewType(viewType);
            items.add(row);
        }

        ((TextView) findViewById(R.id.nav_title)).setText(item.getPolicyName());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PointChargeDetailAdapter(this, items);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.buttonBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.buttonRequest).setOnClickListener(v -> requestAPIPointRequest());
    }

    private void requestAPIPointRequest() {
        long point = AppUtil.getConvertLong(adapter.getChargePoint());
        // A zero or negative amount is rejected before any network work. The toast wording depends
        // on whether the policy counts points or ticket quantities.
        if (point <= 0) {
            UtilToast.getInstance().toastError(this, item.isPointType() ? "충전 신청할 포인트를 입력해주세요." : "충전 신청할 식권 수량을 입력해주세요.");
            return;
        }
        // The keyboard is hidden before the checks, so it closes even when the network check
        // fails.
        adapter.hiddenKeyboard();
        // If either check returns false, no request is sent.
        if (!AppUtil.isNetworkCheck(this) || !showDialog()) return;

        Map<String, String> params = new HashMap<>();
        params.put("policyId", item.getPolicyId());
        params.put("requestPoint", String.valueOf(point));
        params.put("memo", adapter.getMemo());
        APIManager.getInstance().requestAPI(this, AppCons.API_POINT_REQUEST, params, CyberMealCons.getCurrentToken(), (response, code) -> {
            // The dialog is stopped before parsing, so it closes even when parsing throws.
            stopDialog();
            try {
                JSONObject json = new JSONObject(response);
                String resultCode = json.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    // Auto-approved policies report the charge as done, and others report the
                    // request as submitted. RESULT_OK is set and the screen finishes only when the
                    // alert's listener runs.
                    UtilDialog.alertDialogMessage(this, item.isAutoApprove() ? "충전되었습니다." : "충전 신청이 완료되었습니다.", v -> {
                        setResult(RESULT_OK);
                        finish();
                    });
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
