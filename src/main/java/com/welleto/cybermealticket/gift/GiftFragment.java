/*
 * Shows the user's point gift history as a list that the server sends one page at a time. Each
 * call to requestAPISearchGiftHistory posts a form request for one page of 20 rows. On an OK reply
 * it stores the server's hasNext flag and passes the parsed items to mainAdapterSetting. A
 * refresh, run on each onResume, restarts at page 1 and builds a new adapter. A later page, asked
 * for by scrolling to the end or by the pull gesture, goes to the existing adapter. pageIndex and
 * hasNext are shared by these paths and the response callback.
 */
package com.welleto.cybermealticket.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PointGiftHistoryAdapter;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.PointGiftItemMapper;
import com.welleto.cybermealticket.model.PointGiftItem;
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

public class GiftFragment extends Fragment {

    private RecyclerView recyclerView;
    private PointGiftHistoryAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Page number last requested, counted from 1.
     */
    private int pageIndex = 1;
    /**
     * The server's "hasNext" value, kept as text. More pages are asked for only while it equals
     * "true", so paging stays off until the first reply arrives.
     */
    private String hasNext = "";
    /**
     * Holds only the most recent page, because each OK reply replaces it.
     */
    private ArrayList<PointGiftItem> data = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment comes to the front, so the list starts again from page 1
        // whenever the user returns.
        requestAPISearchGiftHistory(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_default, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int current_page) {
                // Before any reply, or once the server reports no further page, hasNext is not
                // "true" and scrolling to the end does nothing.
                if (hasNext.equals("true")) requestAPISearchGiftHistory(false);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // The spinner is stopped at once. The gesture then asks for the next page, when the server
        // reported one, instead of reloading page 1.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }

            if (hasNext.equals("true")) requestAPISearchGiftHistory(false);
        });

        return rootView;
    }

    public void requestAPISearchGiftHistory(boolean isRefresh) {

        // With no network, nothing changes, pageIndex included.
        if (!AppUtil.isNetworkCheck(requireContext())) return;

        // The number is raised first and then overwritten on refresh. If page 2 was last
        // requested, a load-more asks for 3, while a refresh always sets 1.
        pageIndex++;

        if (isRefresh) {
            hasNext = "";
            pageIndex = 1;
        }
        // Copied into a final local so the request built below keeps the page number of this call.
        final int requestPage = pageIndex;

        RequestQueue queue = APIManager.getInstance(requireContext()).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/point/gift/history";

        // Nothing here keeps a second request from going out before the first answers; each asks
        // for the page it was made for.
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, response -> {

            try {
                JSONObject jsonObject = new JSONObject(response);
                String result = jsonObject.getString("resultCode");
                // Any other resultCode shows the server's message as a toast while the fragment is
                // attached; a body that fails to parse is only logged by the catch below.
                if ("OK".equals(result)) {
                    JSONObject json = jsonObject.getJSONObject("response");

                    hasNext = json.getString("hasNext");
                    JSONArray list = BaseMapper.getArrayList(json, "giftList");
                    ArrayList<PointGiftItem> newItem = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        newItem.add(PointGiftItemMapper.getMapperItem(list.getJSONObject(i)));
                    }

                    // Placeholder row shown when there is no history
                    if (newItem.isEmpty()) {
                        PointGiftItem item = new PointGiftItem();
                        item.setViewType(0);
                        newItem.add(item);
                    }

                    data = newItem;
                    // isRefresh from the enclosing call decides whether the list is rebuilt or
                    // extended.
                    mainAdapterSetting(isRefresh, newItem);


                } else {
                    if (getContext() != null)
                        UtilToast.getInstance().toastError(getContext(), BaseMapper.getString(jsonObject, "message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                VolleyLog.e(getClass().toString(), "Error: " + error.getMessage());
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Volley reads this when it sends the request, on its own thread, after pageIndex may
                // have moved on for a later request.
                params.put("pageIndex", String.valueOf(requestPage));
                // Page size is fixed at 20 rows per request.
                params.put("pageSize", "20");
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                // The current token is sent as-is in the Authorization header.
                params.put("Authorization", CyberMealCons.getCurrentToken());
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }

        };

        queue.add(jsonObjectRequest);
    }

    private void mainAdapterSetting(boolean isRefresh, ArrayList<PointGiftItem> newItem) {
        if (isRefresh) {
            // Built over data, which at this point is the same list as newItem.
            adapter = new PointGiftHistoryAdapter(getContext(), data);
            recyclerView.setAdapter(adapter);
        } else {
            // Adds the page through the adapter that the last refresh built.
            adapter.updateAdapter(newItem);
        }
    }
}
