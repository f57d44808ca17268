/*
 * Shows a paged ticket-usage list fetched from "/api/ticket/list/v2", 20 items per page,
 * optionally narrowed to a store passed in the "storeItem" argument and to a date range.
 * onCreateView wires pull-to-refresh, load-more and a scroll-to-top button, then loads page 1.
 * requestAPITicketList() is the single entry point, called here and by MainHistoryBaseFragment and
 * TicketHistoryActivity. It remembers the dates it was given, so refresh and load-more repeat the
 * last range, and it updates the pageIndex and hasNext that load-more relies on.
 */
package com.welleto.cybermealticket.ticket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.MainTicketItemAdapter;
import com.welleto.cybermealticket.base.BaseApplication;
import com.welleto.cybermealticket.base.BaseFragment;
import com.welleto.cybermealticket.databinding.FragmentCyberMealTicketBinding;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.TicketMapper;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDate;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainTicketFragment extends BaseFragment {

    private FragmentCyberMealTicketBinding binding;

    private MainTicketItemAdapter mainTicketItemAdapter;
    /**
     * The page last requested; it is advanced when a request is sent, not when it succeeds.
     */
    private int pageIndex = 1;
    /**
     * Set from the server's "hasNext" after each successful response; load-more requests nothing
     * while it is false.
     */
    private boolean hasNext = false;

    /**
     * The last range handed to requestAPITicketList(); both null means no date filter.
     */
    private Date startDate = null;
    private Date endDate = null;
    private StoreItem storeItem = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cyber_meal_ticket, container, false);

        mSwipeRefresh = binding.swypeLayout;

        if (getArguments() != null && getArguments().containsKey("storeItem")) {
            storeItem = getArguments().getParcelable("storeItem");
        }

        setupDialog();
        setupRefresh((s) -> {
            requestAPITicketList(true, startDate, endDate);
        });

        mainTicketItemAdapter = new MainTicketItemAdapter();
        binding.recyclerView.setAdapter(mainTicketItemAdapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        binding.upFloatingActionButton.setOnClickListener((v) -> {
            AppUtil.smoothScrollToPosition(binding.recyclerView);
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false at the very top, so the up button shows only
                // once the list has been scrolled down.
                if (!recyclerView.canScrollVertically(-1)) {
                    binding.upFloatingActionButton.hide();
                } else {
                    binding.upFloatingActionButton.show();
                }
            }
        });
        setupLoadMore(binding.recyclerView, (s) -> {
            if (hasNext) {
                requestAPITicketList(false, startDate, endDate);
            }
        });
        // The first load uses the stored dates, which are still null here, so a new fragment
        // starts with the unfiltered list.
        requestAPITicketList(true, startDate, endDate);
        return binding.getRoot();
    }

    public void requestAPITicketList(boolean isFirst, Date startDate, Date endDate) {
        // If showDialog() returns false the call returns before touching dates or page, so a
        // dropped request leaves state as it was.
        if (!showDialog()) return;
        this.startDate = startDate;
        this.endDate = endDate;
        Map<String, String> params = new HashMap<>();
        // Example: after pages 1 and 2 have been requested, a load-more sends pageIndex 3, while
        // any first load resets it to 1.
        pageIndex = isFirst ? 1 : pageIndex + 1;
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", "20");
        // Dates are sent as yyyy-MM-dd and only as a pair; with either one null the request
        // carries no range.
        if (startDate != null && endDate != null) {
            params.put("startDate", UtilDate.toFormat("yyyy-MM-dd", startDate));
            params.put("endDate", UtilDate.toFormat("yyyy-MM-dd", endDate));
        }
        if(this.storeItem != null){
            params.put("storeId", this.storeItem.getStoreId());
        }
        APIManager.getInstance().requestAPI(BaseApplication.ApplicationContext(), "/api/ticket/list/v2", params, CyberMealCons.getCurrentToken(), (response, errorCode) -> {
            stopDialog();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject jsonResponse = BaseMapper.getJSONObject(jsonObject, "response");
                    JSONArray jsonArray = BaseMapper.getArrayList(jsonResponse, "ticketList");
                    ArrayList<TicketItemRecord> items = new ArrayList<>();
                    // Each entry is mapped through TicketMapper; an empty array yields an empty
                    // list.
                    if (jsonArray.length() > 0) {
                        for (int i = 0, nLength = jsonArray.length(); i < nLength; ++i) {
                            items.add(TicketMapper.getMapperItem(jsonArray.getJSONObject(i)));
                        }
                    }
                    // If the body lacks "response", hasNext keeps its previous value.
                    if (jsonResponse != null) {
                        hasNext = BaseMapper.getBool(jsonResponse, "hasNext");
                    }
                    // The empty-state layout follows only the page just received, and the adapter
                    // is told through isFirst whether this is a first page.
                    binding.noneLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    mainTicketItemAdapter.updateAdapter(items, isFirst);
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                }
                else if(AppManager.getInstance().isServerCheck(resultCode)){
                    AppManager.getInstance().popupServerCheck(requireContext(),jsonObject);
                }
                else {
                    UtilToast.getInstance().toastError(requireContext(), BaseMapper.getString(jsonObject,"message"));
                }
            } catch (Exception e) {
                // Any exception in parsing or handling, including a non-JSON response, goes to
                // AppManager.retryRequest().
                AppManager.getInstance().retryRequest(requireContext());
            }
        });
    }
}
