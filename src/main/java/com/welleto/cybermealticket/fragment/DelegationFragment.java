/*
 * Shows a paged list of delegators fetched from the server's delegator list endpoint, 50 rows per
 * page, and lets the host activity open its add-employee screen. onCreateView builds the list and
 * requests the first page. The endless-scroll listener then calls requestAPIDelegatorList with
 * firstPage false, and reloadData calls it with true. The fields lastIndex and hasNext carry
 * paging state between calls: lastIndex is the page number sent, and hasNext, copied from the last
 * good answer, decides whether scrolling asks for more. Each answer is parsed into SearchEmpRecord
 * items and handed to the adapter, with the progress dialog shown while the request is open.
 */
package com.welleto.cybermealticket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.welleto.cybermealticket.payment.DelegationActivity;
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
 * Use the {@link DelegationFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DelegationFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    /**
     * Page number sent as pageIndex. Pages count from 1, and it is reset to 1 for each first-page
     * load.
     */
    private int lastIndex = 1;
    /**
     * Holds the server's hasNext text exactly as it arrived. Only the string "true" lets a scroll
     * load the next page, and the empty start value blocks scrolling until a first page has
     * answered.
     */
    private String hasNext = "";
    private DelegateAdapter delegateAdapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DelegationFragment.
     */
    public static DelegationFragment newInstance(String param1, String param2) {
        DelegationFragment fragment = new DelegationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog is created before any request, because requestAPIDelegatorList uses its
        // show() result to decide whether a call may go ahead.
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());
        View view = inflater.inflate(R.layout.fragment_delegation, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        RelativeLayout addbuttonrelativelayout = view.findViewById(R.id.addbuttonrelativelayout);
        addbuttonrelativelayout.setOnClickListener(v->{
            // The click acts only when the host is a DelegationActivity; under any other host it
            // does nothing.
            if(requireContext() instanceof DelegationActivity) ((DelegationActivity)requireContext()).showDelegationAddEmployee();
        });

        delegateAdapter = new DelegateAdapter(requireContext(), new ArrayList<>(), false);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each scroll to the end of the list calls onLoadMore, but a request is made only while
        // the last answer said more pages exist.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int current_page) {
                if(hasNext.equals("true")) {
                    requestAPIDelegatorList(false);
                }
            }
        });

        // The first page is requested every time the view is built, which also resets the paging
        // state.
        requestAPIDelegatorList(true);

        return view;
    }

    /**
     * Public entry point that throws away the paging state and loads page 1 again.
     */
    public void reloadData() {
        requestAPIDelegatorList(true);
    }

    /**
     * The flag tells the adapter whether these rows start a new list or follow the ones it already
     * holds. notifyDataSetChanged then redraws the whole list.
     */
    private void updateAdapter(ArrayList<SearchEmpRecord> datas, boolean isFirst) {
        delegateAdapter.updateAdapter(datas, isFirst);
        delegateAdapter.notifyDataSetChanged();
    }
    public void requestAPIDelegatorList(boolean firstPage){
           // When show() reports false, the call is dropped before the index changes or a request
           // is built, so a scroll while a request is open does not send a second one.
           if(!progressDialogWithTimeout.show()) return;

        if(firstPage) {
            // hasNext is cleared too, so no further page is fetched until page 1 has answered.
            lastIndex = 1; hasNext = "";
        }else{
            // The index advances before the request is sent and moves back if it fails, so after
            // an error the next scroll asks for the same page again.
            lastIndex++;
        }
        RequestQueue requestQueue = APIManager.getInstance(requireContext()).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/pay/delegator/list";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Returning inside the try still runs the finally block, so the dialog is
                        // dismissed even when the screen is gone.
                        try {
                            // A screen left before the answer has nothing to show it on.
                            if (getContext() == null) return;
                            JSONObject responseObj = new JSONObject(response);
                            String resultCode = responseObj.getString("resultCode");
                            // A next page that failed is asked for again on the next scroll.
                            if (!"OK".equals(resultCode) && !firstPage) lastIndex--;
                            if ("OK".equals(resultCode)) {
                                JSONObject resultObj = responseObj.getJSONObject("response");
                                JSONArray jsonArray = resultObj.getJSONArray("delegatorList");
                                // hasNext is updated only on an OK answer; a failed page keeps the
                                // previous value.
                                hasNext = resultObj.getString("hasNext");
                                ArrayList<SearchEmpRecord> datas = new ArrayList<>();
                                for (int i=0;i<jsonArray.length();i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    SearchEmpRecord item = SearchEmpMapper.getMapperItem(jsonObject);
                                    datas.add(item);
                                }
                                // For example, with pages 1 and 2 shown and hasNext "true", a
                                // scroll raises lastIndex to 3, and the rows of page 3 are passed
                                // here with firstPage false.
                                updateAdapter(datas, firstPage);
                            } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                            } else if(AppManager.getInstance().isServerCheck(resultCode)){
                                AppManager.getInstance().popupServerCheck(requireContext(), responseObj);
                            } else {
                                String msg = BaseMapper.getString(responseObj, "message");
                                UtilToast.getInstance().toastError(requireContext(), msg);
                            }
                        } catch (JSONException e) {
                            // An answer that is not valid JSON, or that lacks resultCode,
                            // response, delegatorList or hasNext, ends up here.
                            UtilToast.getInstance().toastError(requireContext(), e.getLocalizedMessage());
                        } finally {
                            progressDialogWithTimeout.dismiss();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(getClass().toString(), error.getMessage());
                // A network or HTTP failure rolls the page number back the same way a non-OK
                // answer does.
                if (!firstPage) lastIndex--;
                // The toast is skipped if the fragment has already lost its context.
                if (getContext() != null)
                    UtilToast.getInstance().toastError(getContext(), error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                // lastIndex is read when Volley builds the body, so the request carries the page
                // chosen above.
                map.put("pageIndex", String.valueOf(lastIndex));
                map.put("pageSize", "50");
                return map;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                // The current session token goes in the Authorization header of every page
                // request.
                headers.put("Authorization", CyberMealCons.getCurrentToken());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // Declaring a form-encoded body makes Volley send the getParams map as URL-encoded
                // form fields.
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        requestQueue.add(stringRequest);
    }
}
