/*
 * Shows company events in a single-column list. The events come from an eventList in the arguments
 * or, when that is empty, from the server's event list. Every fetched event is stamped with the
 * ticketIds argument. A tap opens OliveEventWebViewActivity: with a non-empty ticketIdsTemp it
 * only brings that screen forward carrying ticketIdsTemp; otherwise it opens the event's URL as a
 * detail page with the item attached. Pull-to-refresh reruns the server request.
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
import com.welleto.cybermealticket.adapter.OliveEventAdapter;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.event.OliveEventWebViewActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.OliveEventItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OliveEventFragment extends Fragment  implements SwipeRefreshLayout.OnRefreshListener{
    private OliveEventAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Ticket id copied onto every event fetched from the server.
     */
    private String ticketIds;
    /**
     * When non-empty, a tap reopens the event screen with this value instead of passing the tapped
     * event's details.
     */
    private String ticketIdsTemp;
    private SwipeRefreshLayout mSwipeRefresh;
    private ArrayList<OliveEventItem> items = new ArrayList<>();
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    private FloatingActionButton upFloatingActionButton;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_store, container, false);
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());

        if(getArguments() != null && getArguments().containsKey("ticketIds")) {
            this.ticketIds = getArguments().getString("ticketIds");
        }

        // A passed-in eventList replaces the default empty list, and a non-empty one is shown
        // without any request.
        if(getArguments() != null && getArguments().containsKey("eventList")) {
            this.items = getArguments().getParcelableArrayList("eventList");
        }

        if(getArguments() != null && getArguments().containsKey("ticketIdsTemp")) {
            this.ticketIdsTemp = getArguments().getString("ticketIdsTemp");
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        mSwipeRefresh = view.findViewById(R.id.swype_layout);
        mSwipeRefresh.setOnRefreshListener(this);
        adapter = new OliveEventAdapter(requireContext(), (v, object) -> {
            if(object instanceof OliveEventItem) {
                OliveEventItem item = (OliveEventItem) object;
                Intent intent = new Intent(requireContext(), OliveEventWebViewActivity.class);
                // Clear-top plus single-top reuses an existing event screen rather than stacking a
                // new one; the tapped item itself is not passed in this branch.
                if(ticketIdsTemp != null && ticketIdsTemp.isEmpty() == false) {
                    intent.putExtra("ticketIdsTemp", ticketIdsTemp);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }else {
                    intent.putExtra("title", "상세보기");
                    intent.putExtra("urlStr", item.getEventUrl());
                    intent.putExtra("enableGoBack", true);
                    intent.putExtra("isApplyInvisible", true);
                    intent.putExtra("object", item);
                    // 4012 is the request code for the detail page. The title, the
                    // back-through-history flag and isApplyInvisible configure that screen.
                    startActivityForResult(intent, 4012);
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false at the very top, so the up button hides there.
                // The button field is assigned below; scrolling only begins after the view is
                // returned, so it is set by then.
                if(recyclerView.canScrollVertically(-1) == false) {
                    upFloatingActionButton.hide();
                }else {
                    upFloatingActionButton.show();
                }
            }
        });

        upFloatingActionButton = view.findViewById(R.id.upFloatingActionButton);
        upFloatingActionButton.setOnClickListener(v -> AppUtil.smoothScrollToPosition(recyclerView));

        if(items.isEmpty() == true) {
            requestAPIEventList();
        }else {
            adapter.update(items, true);
        }
        return view;
    }


    public void requestAPIEventList() {
        // When the company does not use events, the list already held (possibly empty) is shown
        // and no request is made.
        if(AppManager.getInstance().getCompanyInfo().isUseEvent() == false) {
            adapter.update(items, true);
            return;
        }

        // A false return from showNotDialog skips the request.
        if(progressDialogWithTimeout.showNotDialog() == false) {
            return;
        }
        String url = APIManager.getInstance().getServerUrl() + "/api/event/list/all";
        Map<String, String> params = new HashMap<>();

        APIManager.getInstance().requestAPIOfExternal(requireContext(), url, params, CyberMealCons.getCurrentToken(), 0, (result, errorInfo) -> {
            progressDialogWithTimeout.dismiss();
            try {
                JSONObject object = new JSONObject(result);
                String resultCode = BaseMapper.getString(object, "resultCode");
                if("OK".equals(resultCode)) {
                    JSONObject response = BaseMapper.getJSONObject(object, "response");
                    JSONArray jsonArray = BaseMapper.getArrayList(response, "eventList");
                    ArrayList<OliveEventItem> listData = new ArrayList<>();
                    OliveEventItem item;
                    for(int i = 0; i< jsonArray.length(); i++) {
                        item = OliveEventItem.getMapper(jsonArray.getJSONObject(i));
                        // Every row uses view type 1 and carries the fragment's ticketIds, which
                        // is null when that argument was absent.
                        item.setViewType(1);
                        item.setTicketId(ticketIds);
                        listData.add(item);
                    }
                    // items is cleared even when the server returns no events, so an empty
                    // response empties the list on screen.
                    items.clear();
                    if(listData.isEmpty() == false) {
                        items.addAll(listData);
                    }
                    adapter.update(items, true);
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
        // The spinner below is stopped immediately while this request continues in the background.
        requestAPIEventList();
        if(mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }
}
