/*
 * Shows a one-column list of reward offers from an external ad list service, after first loading
 * the per-offer rate and unit from the app's own system setting endpoint. onCreateView wires up
 * the list, a scroll-to-top button and pull-to-refresh, then calls requestAPISetting. Its callback
 * goes on to requestAPIRewardList on success, on a non-OK code and on a parse failure, unless the
 * fragment has already lost its context. The fields rate and unit are shared state: settings
 * overwrite their defaults, the adapter receives them, and each tapped item is stamped with them
 * before the detail screen opens.
 */
package com.welleto.cybermealticket.event.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.IveEventAdapter;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.event.IveEventDetailActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.IveEventItem;
import com.welleto.cybermealticket.model.SystemSettingItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IveEventFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    private RecyclerView recyclerView;
    /**
     * The adapter gets this list when it is built; later results reach the adapter through
     * adapter.update, and this field is never edited here.
     */
    private final ArrayList<IveEventItem> items = new ArrayList<>();
    private SwipeRefreshLayout mSwipeRefresh;
    private IveEventAdapter adapter;
    private FloatingActionButton upFloatingActionButton;
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    private static final String OFFERWALL_RATE = "OFFERWALL_RATE";
    private static final String OFFERWALL_UNIT = "OFFERWALL_UNIT";
    /**
     * These defaults stay in use until the settings answer overwrites them, and also when that
     * request fails or returns a non-OK code.
     */
    private double rate = 50f;
    private double unit = 10f;
    private static final int REQUEST_CODE_DETAIL = 100;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_store, container, false);
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());

        recyclerView = view.findViewById(R.id.recyclerView);
        mSwipeRefresh = view.findViewById(R.id.swype_layout);
        mSwipeRefresh.setOnRefreshListener(this);
        // The click callback receives an untyped object, so the instanceof check ignores anything
        // that is not an offer. Rate and unit are set when the item is tapped, so before the
        // settings answer arrives it carries the defaults 50 and 10.
        adapter = new IveEventAdapter(requireContext(), items, (v, object) -> {
            if(object instanceof IveEventItem) {
                IveEventItem iveEventItem = (IveEventItem) object;
                iveEventItem.setRate(rate);
                iveEventItem.setUnit(unit);
                Intent intent = new Intent(requireContext(), IveEventDetailActivity.class);
                // The item goes to the detail screen as an extra, with the rate and unit that were
                // just set on it.
                intent.putExtra("item", iveEventItem);
                startActivityForResult(intent, REQUEST_CODE_DETAIL);
            }
        });

        upFloatingActionButton = view.findViewById(R.id.upFloatingActionButton);
        upFloatingActionButton.setOnClickListener(v -> AppUtil.smoothScrollToPosition(recyclerView));

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        // The button is checked on each scroll-state change, not on every scrolled pixel: it hides
        // when the list cannot scroll further up, which is at the top, and shows otherwise.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(recyclerView.canScrollVertically(-1) == false) {
                    upFloatingActionButton.hide();
                }else {
                    upFloatingActionButton.show();
                }
            }
        });

        // Settings load first so that the list request runs with the final rate and unit.
        requestAPISetting();
        return view;
    }


    private void requestAPISetting() {
        // When show() returns false, nothing is sent, so the offer list is not loaded either.
        if(progressDialogWithTimeout.show() == false) {
            return;
        }
        String url = APIManager.getInstance().getServerUrl() + "/system/setting";
        Map<String, String> params = new HashMap<>();

        APIManager.getInstance().requestAPIOfExternal(requireContext(), url, params, CyberMealCons.getCurrentToken(), 1, (result, errorInfo) -> {
            progressDialogWithTimeout.dismiss();
            // A screen left before the answer loads no list.
            if (getContext() == null) return;
            try {
                JSONObject object = new JSONObject(result);
                String resultCode = BaseMapper.getString(object, "resultCode");
                if("OK".equals(resultCode)) {
                    JSONArray jsonArray = BaseMapper.getArrayList(object, "response");
                    SystemSettingItem item;
                    // Ids that match neither key are ignored, and a repeated key lets the later
                    // entry win. For example, entries OFFERWALL_RATE=30 and OFFERWALL_UNIT=5 leave
                    // rate 30.0 and unit 5.0.
                    for(int i = 0; i < jsonArray.length(); i++) {
                        item = SystemSettingItem.getItemMapper(jsonArray.getJSONObject(i));
                        if(OFFERWALL_RATE.equals(item.getSettingId()) == true) {
                            rate = AppUtil.getConvertDouble(item.getSettingValue());
                        }else if(OFFERWALL_UNIT.equals(item.getSettingId()) == true) {
                            unit = AppUtil.getConvertDouble(item.getSettingValue());
                        }
                    }

                    adapter.setSettingValues(rate, unit);
                    requestAPIRewardList();
                }else {
                    // With a non-OK code the list still loads, using whatever rate and unit are
                    // current.
                    requestAPIRewardList();
                }

            }catch (Exception e) {
                e.printStackTrace();
                // A parse failure part-way through keeps any values already read and still loads
                // the list.
                requestAPIRewardList();
            }
        });

    }


    public void requestAPIRewardList() {
        // When showNotDialog() returns false, the list request is skipped and the current rows
        // stay.
        if(progressDialogWithTimeout.showNotDialog() == false) {
            return;
        }
        String url = "https://api.i-screen.kr/Inappapi/ads_list";
        Map<String, String> params = new HashMap<>();
        params.put("appcode", "YOUR_APP_CODE");
        params.put("apikey", "YOUR_API_KEY");
        params.put("format", "json");

        APIManager.getInstance().requestAPIOfExternal(requireContext(), url, params, null, 0, (result, errorInfo) -> {
            progressDialogWithTimeout.dismiss();
            try {
                JSONObject object = new JSONObject(result);
                String resultCode = BaseMapper.getString(object, "status");
                // "S" means success. Other codes are checked in this order: another login, then
                // server check, and anything else shows the response message as an error toast.
                if("S".equals(resultCode)) {
                    JSONArray jsonArray = BaseMapper.getArrayList(object, "list_data");
                    ArrayList<IveEventItem> listData = new ArrayList<>();
                    IveEventItem item;
                    int size = jsonArray.length();
                    for(int i = 0; i< size; i++) {
                        item = IveEventItem.getMapper(jsonArray.getJSONObject(i));
                        // Every row gets view type 1.
                        item.setViewType(1);
                        if(item.isInstall() == false) {//미설치 앱만 리스트에 넣는다.
                            listData.add(item);
                        }
                    }
                    // The values are pushed again so that a pull-to-refresh, which skips the
                    // settings call, still hands the adapter the current rate and unit.
                    adapter.setSettingValues(rate, unit);
                    adapter.update(listData, true);
                }else if(AppManager.getInstance().isAnotherLogin(resultCode) == true){
                    AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                }else if(AppManager.getInstance().isServerCheck(resultCode)){
                    AppManager.getInstance().popupServerCheck(requireContext(), object);
                }else {
                    UtilToast.getInstance().toastError(requireContext(), BaseMapper.getString(object, "message"));
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Only the list reloads; rate and unit keep their last values.
        requestAPIRewardList();
        if(mSwipeRefresh != null) {
            // The spinner is cleared as soon as the request starts, not when its answer arrives.
            mSwipeRefresh.setRefreshing(false);
        }
    }
}
