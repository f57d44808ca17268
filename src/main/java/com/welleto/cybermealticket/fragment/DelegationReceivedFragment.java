/*
 * Shows the delegations the user has received, fetched page by page from the server's
 * reverse-delegation endpoint, 50 rows per page. Unlike the delegator screen, this fragment keeps
 * every loaded row in its own items list and hands the whole list to the adapter after each page.
 * onCreateView requests page 1. When a first page arrives, updateAdapter installs the
 * endless-scroll listener, which requests further pages while the last answer's hasNext is "true".
 * lastIndex and hasNext hold paging state across calls, and the progress dialog is shown while
 * each request is open.
 */
package com.welleto.cybermealticket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.DelegateAdapter;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.SearchEmpMapper;
import com.welleto.cybermealticket.model.SearchEmpRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link DelegationReceivedFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DelegationReceivedFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private DelegateAdapter delegateAdapter;
    /**
     * Kept as a field because updateAdapter swaps the scroll listeners on it after each first
     * page.
     */
    private RecyclerView mainrecyclerview;
    /**
     * Every row loaded since the last first-page request, in server order. It is cleared when page
     * 1 is requested and grows with each later page.
     */
    private final ArrayList<SearchEmpRecord> items = new ArrayList<>();
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    /**
     * Page number sent as pageIndex, counted from 1.
     */
    private int lastIndex = 1;
    /**
     * Raw hasNext value from the last OK answer. Only "true" lets a scroll fetch more.
     */
    private String hasNext = "";

    public static DelegationReceivedFragment newInstance(String param1, String param2) {
        DelegationReceivedFragment fragment = new DelegationReceivedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());
        View view = inflater.inflate(R.layout.fragment_receive_delegations, container, false);
        mainrecyclerview = view.findViewById(R.id.recyclerView);

        // The adapter starts empty and is filled when the first answer arrives.
        delegateAdapter = new DelegateAdapter(requireContext(), new ArrayList<>(), true);

        mainrecyclerview.setAdapter(delegateAdapter);
        mainrecyclerview.setHasFixedSize(true);
        mainrecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));

        // No scroll listener exists yet, so nothing can ask for page 2 before page 1 has answered.
        requestAPIDelegatorReverse(true);

        return view;
    }

    /**
     * Receives the fragment's own items list, so the adapter gets every row loaded so far, not
     * just the new page.
     */
    private void updateAdapter(ArrayList<SearchEmpRecord> datas, boolean isFirst) {
        delegateAdapter.updateAdapter(datas, isFirst);
        // The scroll listener is added only when a first page arrives, in place of the earlier
        // one.
        if(isFirst) {
            // clearOnScrollListeners removes every listener on the view, so repeated first-page
            // loads never stack several listeners that would each start a load.
            mainrecyclerview.clearOnScrollListeners();
            mainrecyclerview.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore(int current_page) {
                    if(hasNext.equals("true")) {
                        requestAPIDelegatorReverse(false);
                    }
                }
            });
        }
    }
    public void requestAPIDelegatorReverse(boolean firstPage){
        // A false result from show() drops the call before any state changes, so a scroll during
        // an open request sends nothing.
        if(!progressDialogWithTimeout.show()) return;

        if(firstPage) {
            lastIndex = 1; hasNext = "";
            // Emptying items here makes a reload start from scratch, even if earlier pages were
            // shown.
            items.clear();
        }else{
            // The index advances before sending. A failed answer or a network error moves it back,
            // so the same page is asked for again.
            lastIndex++;
        }

        RequestQueue requestQueue = APIManager.getInstance(requireContext()).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/pay/delegator/reverse";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // A screen left before the answer has nothing to show it on.
                            if (getContext() == null) return;
                            JSONObject responseObj = new JSONObject(response);
                            String resultCode = responseObj.getString("resultCode");
                            // A next page that failed is asked for again on the next scroll.
                            if (!"OK".equals(resultCode) && !firstPage) lastIndex--;
                            if ("OK".equals(resultCode)) {
                                JSONObject resultObj = responseObj.getJSONObject("response");
                                JSONArray jsonArray = resultObj.getJSONArray("delegatedList");
                                hasNext = resultObj.getString("hasNext");
                                // Rows are inserted from the old size onward, which appends them.
                                // For example, with 50 rows held, the next page's first row goes
                                // to index 50.
                                int currentIndex = items.size();
                                for (int i=0;i<jsonArray.length();i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    SearchEmpRecord item = SearchEmpMapper.getMapperItem(jsonObject);
                                    items.add(currentIndex+i, item);
                                }
                                // Passing firstPage tells updateAdapter whether to reset the
                                // scroll listener.
                                updateAdapter(items, firstPage);
                            } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                            } else if(AppManager.getInstance().isServerCheck(resultCode)){
                                AppManager.getInstance().popupServerCheck(requireContext(), responseObj);
                            } else {
                                String msg = BaseMapper.getString(responseObj, "message");
                                UtilToast.getInstance().toastError(requireContext(), msg);
                            }
                        } catch (JSONException e) {
                            UtilToast.getInstance().toastError(requireContext(), e.getLocalizedMessage());
                        } finally {
                            // Runs on every path through onResponse, including the early return,
                            // so the dialog never stays up after an answer.
                            progressDialogWithTimeout.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(getClass().toString(), error.getMessage());
                // Network or HTTP failures roll back the page number the same way a non-OK result
                // does.
                if (!firstPage) lastIndex--;
                if (getContext() != null)
                    UtilToast.getInstance().toastError(getContext(), error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // Read when Volley builds the form body, so it carries the page chosen in
                // requestAPIDelegatorReverse.
                map.put("pageIndex", String.valueOf(lastIndex));
                map.put("pageSize", "50");
                return map;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                // Each request carries the current session token as its Authorization header.
                headers.put("Authorization", CyberMealCons.getCurrentToken());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // A form-encoded body type makes Volley send getParams as URL-encoded fields.
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        requestQueue.add(stringRequest);
    }
}
