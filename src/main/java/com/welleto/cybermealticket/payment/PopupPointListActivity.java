/*
 * Lists point or card holdings, either from a list passed in the Intent or, when IS_FORCE_LIST is
 * set, from the point-list API. IS_COMPANY_POINT (default true) picks the title and which response
 * arrays are read. In company mode the OK button returns the current list and the flag with
 * RESULT_OK. reloadData renders pointList, and the fetch callback replaces that list before
 * calling it.
 */
package com.welleto.cybermealticket.payment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PopupPointListAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.PointListItemMapper;
import com.welleto.cybermealticket.mapper.StoreMapper;
import com.welleto.cybermealticket.model.MealItem;
import com.welleto.cybermealticket.model.PointListItemRecord;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopupPointListActivity extends BaseAppCompatActivity {

    /**
     * These extra keys are shared with callers. POINT_LIST is used both for the incoming list and
     * for the list returned as the result.
     */
    public static final String POINT_LIST = "pointList";
    public static final String IS_FORCE_LIST = "isForceList";
    public static final String IS_COMPANY_POINT = "isCompanyPoint";

    private RecyclerView recyclerView;

    private TextView textViewTitle;

    private boolean isCompanyPoint = true;

    /**
     * Starts empty so the isEmpty check works when no list extra was passed. It is replaced as a
     * whole by the extra or by a fetch result.
     */
    private ArrayList<PointListItemRecord> pointList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_point_list);
        setupDialog();

        if(getIntent().hasExtra(POINT_LIST) ) {
            pointList = getIntent().getParcelableArrayListExtra(POINT_LIST);
        }

        isCompanyPoint = getIntent().getBooleanExtra(IS_COMPANY_POINT, true);

        boolean isForceList = getIntent().getBooleanExtra(IS_FORCE_LIST, false);

        TextView textViewOk = findViewById(R.id.textViewOk);
        textViewOk.setOnClickListener(v->{

            // Only company mode sets a result. In olive mode finish() leaves the default canceled
            // result.
            if(isCompanyPoint) {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra(POINT_LIST, pointList);
                intent.putExtra(IS_COMPANY_POINT, isCompanyPoint);
                setResult(RESULT_OK, intent);
            }

            finish();
        });

        ImageButton buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(v->{
            // Closes without setting a result, like the hardware back key.
            finish();
        });

        textViewTitle = findViewById(R.id.textViewTitle);

        recyclerView = findViewById(R.id.recyclerView);


        // A forced list ignores any passed list and fetches. Otherwise an empty list shows a
        // message whose confirm action finishes the activity, and the return skips rendering.
        if(isForceList){
            requestAPIPointList();
        }else {
            if (pointList.isEmpty()) {
                UtilDialog.alertDialogMessage(this, "\ubcf4\uc720\ud558\uc2e0 \ud604\ud669\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.", view -> {
                    finish();
                });
                return;
            }
            reloadData();
        }
    }

    /**
     * Sets the title from the mode and attaches a new adapter over the current pointList on each
     * call.
     */
    private void reloadData() {
        if(isCompanyPoint) {
            textViewTitle.setText(R.string.company_point_state);
        }else{
            textViewTitle.setText(R.string.olive_point_state);
        }

        PopupPointListAdapter adapter =  new PopupPointListAdapter(this, pointList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /*
     * 포인트/카드 조회
     */
    public void requestAPIPointList() {
        // No request is sent unless showDialog() returns true.
        if (!showDialog()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        // storeId is always sent as "0".
        params.put("storeId", String.valueOf(0));
        APIManager.getInstance(this).requestAPI(this, "/api/point/list", params, CyberMealCons.getCurrentToken(), (response, errorCode) -> {
            // The dialog is stopped first, so every later path, including exceptions, leaves it
            // closed.
            stopDialog();

            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");

                if ("OK".equals(resultCode)) {

                    JSONObject subObject = BaseMapper.getJSONObject(jsonObject, "response");
                    // 식사시간목록
                    ArrayList<MealItem> mealList = new ArrayList<>();
                    // Meal times are parsed first because every item mapper below receives this
                    // list.
                    JSONArray mealTimeArr = BaseMapper.getArrayList(subObject, "mealTimeList");
                    for (int i = 0; i < mealTimeArr.length(); i++) {
                        MealItem item = StoreMapper.getMapperMealItem(mealTimeArr.getJSONObject(i));
                        mealList.add(item);
                    }

                    ArrayList<PointListItemRecord> resultList = new ArrayList<>();
                    // Company mode with visible cards reads cardList as view type 3. Company mode
                    // otherwise reads pointList as type 3, then cumulativePolicyList as type 11.
                    // Olive mode reads olivePointList as type 10. Example: two points and one
                    // cumulative policy give three rows with types 3, 3 and 11, in that order.
                    if (isCompanyPoint) {
                        if (AppManager.getInstance().isVisibleCard()) {
                            //카드목록

                            ArrayList<PointListItemRecord> list = new ArrayList<>();

                            JSONArray cardArr = BaseMapper.getArrayList(subObject, "cardList");
                            for (int i = 0; i < cardArr.length(); i++) {
                                PointListItemRecord item = PointListItemMapper.getMapperItem(cardArr.getJSONObject(i), mealList);
                                item.setViewType(3);
                                list.add(item);
                            }
                            resultList.addAll(list);
                        } else {
                            // 포인트 목록
                            ArrayList<PointListItemRecord> list = new ArrayList<>();
                            JSONArray pointArr = BaseMapper.getArrayList(subObject, "pointList");
                            for (int i = 0; i < pointArr.length(); i++) {
                                PointListItemRecord item = PointListItemMapper.getMapperItem(pointArr.getJSONObject(i), mealList);
                                item.setViewType(3);
                                list.add(item);
                            }

                            // 누적 포인트 정보
                            JSONArray cumulativeArr = BaseMapper.getArrayList(subObject, "cumulativePolicyList");
                            for (int i = 0; i < cumulativeArr.length(); i++) {
                                PointListItemRecord item = PointListItemMapper.getMapperItem(cumulativeArr.getJSONObject(i), mealList);
                                item.setViewType(11);
                                list.add(item);
                            }

                            resultList.addAll(list);
                        }
                    } else {

                        // 올리브 목록
                        ArrayList<PointListItemRecord> list = new ArrayList<>();
                        JSONArray oliveArr = BaseMapper.getArrayList(subObject, "olivePointList");
                        for (int i = 0; i < oliveArr.length(); i++) {
                            PointListItemRecord item = PointListItemMapper.getMapperItem(oliveArr.getJSONObject(i), mealList);
                            item.setViewType(10);
                            list.add(item);
                        }
                        resultList.addAll(list);
                    }


                    // The fetched list replaces pointList, so the OK button later returns these
                    // rows. An empty result still renders, without the empty-list message.
                    pointList = resultList;
                    reloadData();

                } else {
                    if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(PopupPointListActivity.this);
                    }else if(AppManager.getInstance().isServerCheck(resultCode)){
                        AppManager.getInstance().popupServerCheck(this, jsonObject);
                    }else {
                        String message = BaseMapper.getString(jsonObject, "message");
                        UtilToast.getInstance().toastError(PopupPointListActivity.this, message);
                    }
                }

            } catch (Exception e) {
                // Any parse or mapping exception is shown as a toast and printed, and the screen
                // stays open.
                UtilToast.getInstance().toastError(PopupPointListActivity.this, e.getLocalizedMessage());
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes with no result in both modes, unlike the OK button in company mode.
        finish();
    }

}
