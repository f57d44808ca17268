/*
 * Shows the user's transfer history as a paged list loaded from the transfer list API through
 * Volley. The first page is requested when the view is created and again on refresh. Scrolling
 * near the end asks for the next page as long as the server's last hasNext was true. The scroll
 * listener, makeParams and the response handlers share pageIndex and hasNext. pageIndex is
 * advanced before a load-more and stepped back when that request fails or never goes out.
 */
package com.welleto.cybermealticket.olivegift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.TransferItemMapper;
import com.welleto.cybermealticket.model.TransferItem;
import com.welleto.cybermealticket.olivegift.adapter.PayTransferHistoryAdapter;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TransferHistoryFragment extends Fragment {
    private RecyclerView recyclerView;
    private PayTransferHistoryAdapter adapter;
    /**
     * One-based number of the page most recently requested; a load-more raises it before the
     * request is built.
     */
    private int pageIndex = 1;
    /**
     * Copied from the server's answer; while it is false, reaching the end of the list requests
     * nothing more.
     */
    private boolean hasNext = true;
    /**
     * Shown while a request is in flight; if show() returns false, requestAPIHistory sends
     * nothing.
     */
    private ProgressDialogWithTimeout progressDialogWithTimeout;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_transfer_history, container, false);
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new PayTransferHistoryAdapter(requireContext(), "구매 내역이 없습니다.", new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // Covers scrolling before the first response arrives; updateAdapter installs a fresh
        // listener each time data comes back.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int page) {
                if (hasNext) {
                    pageIndex++;
                    requestAPIHistory(false, makeParams(false));
                }
            }
        });

        requestAPIHistory(true, makeParams(true));
        return v;
    }

    private void updateAdapter(ArrayList<TransferItem> itemList, boolean isRefreshable) {
        adapter.updateAdapter(itemList, isRefreshable);
        // Replaces the scroll listener on every response, so only one increments pageIndex on
        // load-more.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int page) {
                if (hasNext) {
                    pageIndex++;
                    requestAPIHistory(false, makeParams(false));
                }
            }
        });
    }

    /**
     * A refresh resets paging to page 1 with hasNext true before pageIndex is read. A load-more
     * keeps the value the caller already advanced, for example 3 after page 2 was shown. The page
     * size is fixed at 50.
     */
    private Map<String, String> makeParams(final boolean isRefreshable) {
        Map<String, String> params = new HashMap<>();
        if (isRefreshable) {
            pageIndex = 1;
            hasNext = true;
        }

        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(50));
        return params;
    }

    /**
     * isRefreshable marks a first-page load rather than a load-more, is passed on to the adapter,
     * and decides whether pageIndex is rolled back on failure. Without a network, or when the
     * progress dialog does not show, no request is sent.
     */
    private void requestAPIHistory(final boolean isRefreshable, final Map<String, String> params) {
        if (AppUtil.isNetworkCheck(requireContext())) {
            if (progressDialogWithTimeout.show()) {
                RequestQueue volley = APIManager.getInstance(requireContext()).getRequestQueue();
                String url = CyberMealCons.getURL() + "/api/transfer/list";
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
                    try {
                        JSONObject jo = new JSONObject(response);
                        String resultCode = jo.getString("resultCode");
                        if ("OK".equals(resultCode)) {
                            JSONObject joBody = jo.getJSONObject("response");
                            hasNext = joBody.getBoolean("hasNext");

                            JSONArray ja = BaseMapper.getArrayList(joBody, "transferList");
                            ArrayList<TransferItem> itemArrayList = new ArrayList<>();
                            // Each entry is mapped to a TransferItem and given view type 1; an
                            // empty transferList still reaches the adapter as an empty list.
                            if (ja.length() > 0) {
                                for (int i = 0; i < ja.length(); i++) {
                                    TransferItem item = TransferItemMapper.getMapperItem((JSONObject) ja.get(i));
                                    item.setViewType(1);
                                    itemArrayList.add(item);
                                }
                            }

                            updateAdapter(itemArrayList, isRefreshable);
                        } else {
                            // A load-more that failed asks for the same page again next time.
                            if (!isRefreshable) pageIndex--;
                            // A non-OK code takes one of three paths: the another-login alert, the
                            // server-check popup, or a toast with the server's message.
                            if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                            } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(requireContext(), jo);
                            } else {
                                String message = BaseMapper.getString(jo, "message");
                                UtilToast.getInstance().toastError(requireContext(), message);
                            }
                        }
                    } catch (Exception e) {
                        // getContext() returns null once the fragment is detached, so the toast is
                        // skipped when the answer arrives too late.
                        if (getContext() != null)
                            UtilToast.getInstance().toastError(getContext(), e.getLocalizedMessage());
                    } finally {
                        // Runs on every path of the success listener, including a parse error.
                        progressDialogWithTimeout.dismiss();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.e(getClass().toString(), error.getMessage());
                        // For example, a failed load-more of page 3 sets pageIndex back to 2, and
                        // the next scroll asks for page 3 again.
                        if (!isRefreshable) pageIndex--;
                        if (getContext() != null)
                            UtilToast.getInstance().toastError(getContext(), error.getLocalizedMessage());
                        progressDialogWithTimeout.dismiss();
                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        Map<String, String> params = new HashMap<>();
                        params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        params.put("Accept", "application/json");
                        params.put("Authorization", CyberMealCons.getCurrentToken());
                        return params;
                    }

                    @Override
                    protected Map<String, String> getParams() {
                        return params;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/x-www-form-urlencoded; charset=utf-8";
                    }
                };
                volley.add(stringRequest);
                return;
            }
        }
        // Nothing went out, so a load-more asks for the same page again next time.
        if (!isRefreshable) pageIndex--;
    }

    /**
     * Lets the host reload the list from page 1.
     */
    public void refresh() {
        requestAPIHistory(true, makeParams(true));
    }

}
