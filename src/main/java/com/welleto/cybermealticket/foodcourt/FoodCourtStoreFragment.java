/*
 * Lists the stores under one parent store in a paged RecyclerView, with a store-type spinner and
 * swipe-to-refresh. Each load in this class first calls makeParams, which also moves pageIndex,
 * then requestAPIStoreList. An OK response maps the items and passes them to updateAdapter. A
 * refresh comes from view creation, a spinner choice or a swipe; it restarts at page 1 and, once
 * the response is OK, installs a new adapter and scroll listener. Reaching the list's end requests
 * the next page. Loaded items build up in mainStoreRecords, which is copied into the arguments
 * Bundle after each response.
 */
package com.welleto.cybermealticket.foodcourt;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.CustomSpinner;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.StoreMapper;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.setting.FavoriteRegionManageActivity;
import com.welleto.cybermealticket.store.adapter.MainStoreListAdapter;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class FoodCourtStoreFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView mainrecyclerview;
    private MainStoreListAdapter mainAllyStoreAdapter;
    private RelativeLayout relativelayoutF;
    /**
     * Everything loaded since the last refresh. makeParams(true) and updateAdapter both clear it
     * on refresh.
     */
    private ArrayList<StoreItem> mainStoreRecords = new ArrayList<>();
    /**
     * A 1-based page number. makeParams(true) sets it to 1 and makeParams(false) increments it
     * before building the request. For example, a refresh followed by two load-mores sends 1, then
     * 2, then 3.
     */
    private int pageIndex = 1;
    boolean isSending = false;
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    /**
     * Display labels, paired by index with filters_key. The spinner shows this array and
     * onItemSelected sends the key at the same position, so both arrays must keep the same order
     * and length.
     */
    private final String[] filters = new String[] {"전체", "일반식당", "배달식당", "카페", "푸드코트", "구내식당", "기프티콘"};
    private final String[] filters_key = new String[] {"ALL", "RESTAURANT", "DELIVERY", "CAFE", "FOODCOURT", "KTERING", "GIFT"};
    private SwipeRefreshLayout mSwipeRefresh;
    private EndlessRecyclerOnScrollListener mRecyclerEndListener;
    // 기본:ALL, RESTAURANT, DELIVERY, CAFE, FOODCOURT, KTERING, GIFT
    private String selectFilterKey = "ALL";
    /**
     * Filled by makeDisplayInfo. makeParams uses it for the request flags and refreshView uses it
     * to show or hide the region selector.
     */
    private Map<String, String> displayTypeInfo = new HashMap<>();

    private TextView sortTextView;

    /**
     * Seeds the arguments with an empty list under "mainstorerecords". A later setArguments call
     * from the host replaces this Bundle.
     */
    public FoodCourtStoreFragment() {
        Bundle args = new Bundle();
        args.putParcelableArrayList("mainstorerecords", new ArrayList<StoreItem>());
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the saved list only when the key is present and non-null; otherwise the empty field
        // list stays.
        if(savedInstanceState != null){
            ArrayList<StoreItem> mainStoreRecords_ = savedInstanceState.getParcelableArrayList("mainstorerecords");
            if(mainStoreRecords_!=null){
                mainStoreRecords = mainStoreRecords_;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_food_court_store, container, false);
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());
        mainrecyclerview = rootView.findViewById(R.id.recyclerView);
        CustomSpinner sortSpinner = rootView.findViewById(R.id.sortspinner);
        sortSpinner.setupCustomSpinner(requireContext(), filters, android.R.layout.simple_spinner_item, CustomSpinner.TEXT_VIEW_RESOURCEID_STORE);

        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // While the sending dialog reports a request in flight, the selection is ignored
                // and the label and filter stay unchanged.
                if(progressDialogWithTimeout.isSending()){
                    return;
                }
                sortTextView.setText(filters[position]);
                selectFilterKey = filters_key[position];
                // Each accepted selection starts a new page-1 load with the chosen storeType.
                onRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //지역선택
        relativelayoutF = rootView.findViewById(R.id.constraintLayoutSelectRegion);
        relativelayoutF.setOnClickListener(view -> {
            // The region settings screen opens only when the host is a FoodCourtActivity.
            if(requireContext() instanceof FoodCourtActivity){
                Intent intent = new Intent(requireContext(), FavoriteRegionManageActivity.class);
                requireContext().startActivity(intent);
            }
        });
        mSwipeRefresh = rootView.findViewById(R.id.swype_layout);
        mSwipeRefresh.setOnRefreshListener(this);

        sortTextView = rootView.findViewById(R.id.textviewsort);
        sortTextView.setText(filters[0]);

        // Creates and attaches an adapter only if the field holds none yet. An OK refresh response
        // later installs a fresh one through changeAdapter.
        if(mainAllyStoreAdapter == null){
            mainAllyStoreAdapter = new MainStoreListAdapter();
            mainrecyclerview.setAdapter(mainAllyStoreAdapter);
            mainrecyclerview.setHasFixedSize(true);
        }
        mainrecyclerview.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        mRecyclerEndListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int current_page) {
                // Loads the next page with the current filter, appending rather than refreshing.
                requestAPIStoreList(makeParams(false), false);
            }
        };
        mainrecyclerview.addOnScrollListener(mRecyclerEndListener);
        // Must run before onRefresh. refreshView and makeParams read displayTypeInfo, and without
        // it the flags would be null.
        makeDisplayInfo();
        onRefresh();
        return rootView;
    }

    /**
     * Sets all three flags to N. With areaYn N, refreshView hides the region selector; with gpsYn
     * N, makeParams adds no coordinate fields.
     */
    private void makeDisplayInfo() {
        Map<String, String> info = new HashMap<>();
        info.put("favoriteYn", "N");
        info.put("areaYn", "N");
        info.put("gpsYn", "N");
        displayTypeInfo = info;
    }

    /**
     * On refresh, clears the accumulated list. A non-empty page is appended to mainStoreRecords.
     * An empty page instead gets one StoreItem marked empty, added only to the page list, so the
     * adapter receives a placeholder while mainStoreRecords stays as it was. Only the current page
     * is passed to the adapter.
     */
    private void updateAdapter(ArrayList<StoreItem> _sourceMainAllyStoreRecords, boolean isRefresh){
        if(isRefresh){
            mainStoreRecords.clear();
        }
        if(!_sourceMainAllyStoreRecords.isEmpty()){
            mainStoreRecords.addAll(_sourceMainAllyStoreRecords);
        } else {
            StoreItem item = new StoreItem();
            item.setEmptyItem(true);
            _sourceMainAllyStoreRecords.add(item);
        }
        // On refresh, the adapter is replaced by a new one, then given the page.
        if(isRefresh) {
            // Must come before the adapter update, so the first page goes to the new adapter.
            changeAdapter();
        }
        mainAllyStoreAdapter.updateAdapter(_sourceMainAllyStoreRecords, false);
        Bundle mainlist_bool = getArguments();
        // getArguments is non-null here because either the constructor or the host has set a
        // Bundle.
        mainlist_bool.putParcelableArrayList("mainstorerecords", mainStoreRecords);
    }

    /**
     * Installs a new adapter and layout manager. It also replaces the scroll listener with a new
     * instance, so the listener attached after a refresh has never seen the previous list.
     */
    private void changeAdapter(){
        mainAllyStoreAdapter = new MainStoreListAdapter();
        mainrecyclerview.setAdapter(mainAllyStoreAdapter);
        mainrecyclerview.setHasFixedSize(true);
        //loadMore each request
        mainrecyclerview.removeOnScrollListener(mRecyclerEndListener);
        mRecyclerEndListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int current_page) {
                requestAPIStoreList(makeParams(false), false);
            }
        };
        mainrecyclerview.addOnScrollListener(mRecyclerEndListener);
        mainrecyclerview.setLayoutManager(new GridLayoutManager(requireContext(), 1));

    }

    /**
     * With isRefresh true, this also resets the page to 1 and empties the stored list; otherwise it
     * moves to the next page. Calling it is not side-effect free.
     */
    private Map<String, String> makeParams(boolean isRefresh){
        // A refresh also empties mainStoreRecords here, before the request is sent, not only when
        // the response arrives.
        if(isRefresh){
            pageIndex = 1;
            mainStoreRecords.clear();
        } else {
            pageIndex += 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        // Page size is fixed at 20. parentStoreId falls back to an empty string when the argument
        // is missing.
        params.put("pageSize", String.valueOf(20));
        params.put("parentStoreId", getArguments().getString("parentStoreId", ""));

        // Guest requests send only paging and the food court. storeType and the display flags are
        // omitted.
        if(AppManager.getInstance().isGuestMode()){
            return params;
        }
        params.put("storeType", selectFilterKey);
        params.put("favoriteYn", displayTypeInfo.get("favoriteYn"));
        params.put("areaYn", displayTypeInfo.get("areaYn"));
        params.put("gpsYn", displayTypeInfo.get("gpsYn"));
        // Coordinate fields are added only when gpsYn is Y, and then with empty values.
        if(Objects.equals(displayTypeInfo.get("gpsYn"), "Y")){
            params.put("latitude", "");
            params.put("longitude", "");
        }
        return params;
    }

    /**
     * Returns silently when offline. Otherwise it posts params as form fields to the store list
     * endpoint. On resultCode OK, it maps each element of response.requestAPIStoreList with
     * StoreMapper and hands the list to updateAdapter with the same isRefresh flag.
     */
    public void requestAPIStoreList(final Map<String, String> params, final boolean isRefresh) {
        if(!AppUtil.isNetworkCheck(requireContext())){
            return;
        }

        RequestQueue req = APIManager.getInstance(requireContext()).getRequestQueue();
        String String_URL = CyberMealCons.getURL() + "/api/store/list/v2";

        StringRequest strRequest = new StringRequest(Request.Method.POST, String_URL,
                (String response) -> {
                    try {
                        JSONObject jsonResponse = new JSONObject(response);
                        String resultCode = jsonResponse.getString("resultCode");
                        if ("OK".equals(resultCode)) {
                            JSONObject requestAPIStoreList = jsonResponse.getJSONObject("response");
                            JSONArray storeListArray = requestAPIStoreList.getJSONArray("requestAPIStoreList");

                            ArrayList<StoreItem> storeItems = new ArrayList<>();
                            for (int i = 0; i < storeListArray.length(); i++) {
                                StoreItem mapperItem = StoreMapper.getMapperItem(storeListArray.getJSONObject(i));
                                storeItems.add(mapperItem);
                            }
                            // An OK response with an empty array still reaches updateAdapter,
                            // which then adds the placeholder item.
                            updateAdapter(storeItems, isRefresh);
                        } else if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                            AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                        } else if(AppManager.getInstance().isServerCheck(resultCode)) {
                            AppManager.getInstance().popupServerCheck(requireContext(), jsonResponse);
                        } else {
                            String message = BaseMapper.getString(jsonResponse, "message");
                            UtilToast.getInstance().toastError(requireContext(), message);
                        }
                    } catch (Exception e) {
                        // getContext returns null instead of throwing, so a failure arriving after
                        // the fragment detached skips the toast.
                        if (getContext() != null)
                            UtilToast.getInstance().toastError(getContext(), e.toString());
                    } finally {
                        // Runs after every delivered response, OK or not.
                        isSending = false;
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(getClass().toString(), error.getMessage());
                if (getContext() != null)
                    UtilToast.getInstance().toastError(getContext(), error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                String token = CyberMealCons.getCurrentToken();
                // The Authorization header is added only when the current token is non-empty.
                if (token.isEmpty()) return headers;
                headers.put("Authorization", token);
                return headers;
            }

            @Override
            protected Map<String, String> getParams(){
                // Volley encodes these fields into the POST body in the form-urlencoded format.
                return params;
            }
        };
        req.add(strRequest);
    }

    @Override
    public void onRefresh() {
        refreshView();

        requestAPIStoreList(makeParams(true), true);
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    public void refreshView() {
        try {
            // Guest mode always hides the region selector. Otherwise it is shown only when areaYn
            // is Y.
            if(AppManager.getInstance().isGuestMode()){
                relativelayoutF.setVisibility(View.GONE);
                return;
            }
            if(Objects.equals(displayTypeInfo.get("areaYn"), "Y")){
                relativelayoutF.setVisibility(View.VISIBLE);
            } else {
                relativelayoutF.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
