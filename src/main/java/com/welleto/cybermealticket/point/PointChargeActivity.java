/*
 * Lists the charge policies fetched from /api/point/policy/list, titled as a point or meal-ticket
 * charge depending on AppManager's point-type flag. The response's meal-time list is mapped first
 * and handed to the mapper for each policy. Tapping a policy opens PointChargeDetailActivity
 * through a result launcher. If that screen returns RESULT_OK, this activity also sets RESULT_OK
 * and finishes, passing the success back to whoever opened it. Links open the charge-request
 * history and charge history screens.
 */
package com.welleto.cybermealticket.point;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PointChargePolicyAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.PointPolicyMapper;
import com.welleto.cybermealticket.mapper.StoreMapper;
import com.welleto.cybermealticket.model.MealItem;
import com.welleto.cybermealticket.model.PointPolicyItemRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PointChargeActivity extends BaseAppCompatActivity {
    /**
     * Registered when the instance is created, as a field initializer. The callback only reacts to
     * RESULT_OK; any other result leaves this screen open.
     */
    private final ActivityResultLauncher resultLauncherCharge = getResultLauncher(result -> {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    });
    private final ArrayList<PointPolicyItemRecord> pointPolicyItemRecords = new ArrayList<>();
    private PointChargePolicyAdapter rechargePointAdapter;
    private RecyclerView recyclerview;

    /**
     * With a launcher, the caller receives this activity's RESULT_OK after a charge. With null, it
     * is started plainly and no result comes back.
     */
    public static void show(Context context, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(context, PointChargeActivity.class);

        if (launcher != null) {
            launcher.launch(intent);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_point_charge_re);
        setupDialog();

        boolean isPointType = AppManager.getInstance().isPointType();

        ((TextView) findViewById(R.id.nav_title)).setText(isPointType ? "포인트 충전" : "식권 충전");
        recyclerview = findViewById(R.id.recyclerView);

        // 충전 요청 내역
        findViewById(R.id.textviewshowrequestrefund).setOnClickListener(v -> {
            startActivity(new Intent(this, PointChargeRequestHistoryActivity.class));
        });

        // 충전 내역
        findViewById(R.id.textviewshowrefund).setOnClickListener(v -> {
            startActivity(new Intent(this, PointChargeHistoryActivity.class));
        });

        findViewById(R.id.buttonBack).setOnClickListener(v -> {
            onBackPressed();
        });

        // The list is loaded only here in onCreate, so returning from the history or detail
        // screens does not refresh it.
        requestAPIPointPolicy();
    }

    private void mainPointSetting(ArrayList<PointPolicyItemRecord> pointPolicyItemRecords) {
        // This notifies the previous adapter, if any. A new adapter is built and attached below on
        // every call, so that notification does not affect what is displayed.
        if(rechargePointAdapter != null) {
            rechargePointAdapter.notifyDataSetChanged();
        }

        // An empty result becomes one placeholder record with emptyItem set to true. The list then
        // has size 1, and the adapter can render an empty-state row.
        if (pointPolicyItemRecords.isEmpty()) {
            PointPolicyItemRecord pointPolicyItemRecord = new PointPolicyItemRecord();
            pointPolicyItemRecord.setEmptyItem(true);
            pointPolicyItemRecords.add(pointPolicyItemRecord);
        }

        rechargePointAdapter = new PointChargePolicyAdapter(this,
                pointPolicyItemRecords,
                ((view, item) -> {
                    if (item instanceof PointPolicyItemRecord) {
                        Intent intent = new Intent(this, PointChargeDetailActivity.class);
                        intent.putExtra("item", (PointPolicyItemRecord) item);
                        resultLauncherCharge.launch(intent);
                    }
                }));

        recyclerview.setAdapter(rechargePointAdapter);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    public void requestAPIPointPolicy() {
        if(!AppUtil.isNetworkCheck(this)) {
            return;
        }
        // When showDialog reports false, no request is sent. stopDialog in the callback is the
        // matching call and runs before parsing.
        if(!showDialog()) {
            return;
        }

        APIManager.getInstance().requestAPI(this ,
                "/api/point/policy/list",
                new HashMap<>(),
                CyberMealCons.getCurrentToken(),
                (response, errorTitle) -> {
                    stopDialog();

                    try {
                        JSONObject respJSON = new JSONObject(response);
                        String resultCode = respJSON.getString("resultCode");
                        if("OK".equals(resultCode)) {
                            JSONObject responseJSON = respJSON.getJSONObject("response");
                            JSONArray mealTimeArray = responseJSON.getJSONArray("mealTimeList");
                            ArrayList<MealItem> mealItems = new ArrayList<>();
                            int mealTimeArrayLength = mealTimeArray.length();
                            // Meal times are mapped before any policy, because each policy is
                            // mapped with the full mealItems list.
                            for(int idx = 0; idx < mealTimeArrayLength; idx++) {
                                JSONObject jsonMealItem = mealTimeArray.getJSONObject(idx);
                                MealItem mealItem = StoreMapper.getMapperMealItem(jsonMealItem);
                                mealItems.add(mealItem);
                            }

                            JSONArray pointPolicyArray = responseJSON.getJSONArray("policyList");
                            int pointPolicyDataLastIndex = pointPolicyItemRecords.size();
                            int pointPolicyArrayLength = pointPolicyArray.length();
                            for(int idx = 0; idx < pointPolicyArrayLength; idx++) {
                                JSONObject json = pointPolicyArray.getJSONObject(idx);
                                PointPolicyItemRecord pointPolicyItemRecord = PointPolicyMapper.getMapperItem(json, mealItems);
                                // Inserting at size-before-loop plus idx is the same as appending
                                // in response order. For example, with 0 existing records and 3
                                // policies, they go to indexes 0, 1 and 2.
                                pointPolicyItemRecords.add(pointPolicyDataLastIndex + idx, pointPolicyItemRecord);
                            }

                            mainPointSetting(pointPolicyItemRecords);
                        } else if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                            AppManager.getInstance().alertDialogAnotherLogin(this);
                        }else if (AppManager.getInstance().isServerCheck(resultCode)) {
                            AppManager.getInstance().popupServerCheck(this,respJSON);
                        }
                        else {
                            String message = BaseMapper.getString(respJSON, "message");
                            UtilToast.getInstance().toastError(this, message);
                        }
                    } catch (Exception e) {
                        // Any parsing or mapping failure ends here, after the dialog has already
                        // been stopped. The user sees the exception message as an error toast, and
                        // the list stays unchanged.
                        UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                    }
                });
    }
}
