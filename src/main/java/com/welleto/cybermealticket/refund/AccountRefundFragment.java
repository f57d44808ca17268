/*
 * Fragment form of the refund history list. It pages through the same refund list API 50 rows at a
 * time and keeps pageIndex and hasNext as the activity does, but it gathers every loaded page in
 * refundItems and hands the whole list to the shared AccountRefundAdapter. Loading starts from
 * page 1 on each resume and continues with the next page from the scroll listener or
 * pull-to-refresh while hasNext is true. The refund button asks for confirmation first, then opens
 * ChangeCardToMoneyActivity without waiting for a result.
 */
package com.welleto.cybermealticket.refund;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.AccountRefundAdapter;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.AccountRefundItem;
import com.welleto.cybermealticket.point.ChangeCardToMoneyActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountRefundFragment extends Fragment {

    private SwipeRefreshLayout swipeRefreshLayout;
    private AccountRefundAdapter adapter;
    /**
     * Accumulates rows across pages and is cleared when page 1 arrives, so a refresh does not
     * duplicate rows.
     */
    private final ArrayList<AccountRefundItem> refundItems = new ArrayList<>();
    /**
     * Read from the totalOlivePoint argument and forwarded to the refund screen; it is 0 when
     * there are no arguments or the key is absent.
     */
    private long totalOlivePoint = 0l;

    /**
     * Page last requested; it is advanced before each next-page request and reset to 1 on refresh.
     */
    private int pageIndex = 1;
    private boolean hasNext = false;

    /**
     * Created in onCreateView, which runs before onResume, so it exists by the time reload first
     * uses it.
     */
    private ProgressDialogWithTimeout progressDialogWithTimeout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_account_refund, container, false);

        if (getArguments() != null) {
            totalOlivePoint = getArguments().getLong("totalOlivePoint", 0l);
        }

        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());

        // refund 내역 리스트를 보여준다.
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        adapter = new AccountRefundAdapter(requireContext());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int current_page) {
                if (hasNext) {
                    reload(false);
                }
            }
        });

        swipeRefreshLayout = view.findViewById(R.id.swype_layout);

        // 아래로 당겨서 새로고침
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Pulling clears the spinner at once and only loads the next page when hasNext is
            // true; it does not restart from page 1.
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);

            if (hasNext)
                reload(false);
        });

        // 계좌등록하기 버튼 설정
        view.findViewById(R.id.textViewRefund).setOnClickListener(view1 -> {
            // Only the confirm choice opens the refund screen. Because startActivity is used, the
            // list is refreshed by onResume when the user comes back, not by a result.
            UtilDialog.alertDialogOKCancel(requireContext(), getString(R.string.account_refund_alert_title), getString(R.string.account_refund_alert), getString(R.string.yes), getString(R.string.cancel), aVoid -> {
                Intent intent = new Intent(requireContext(), ChangeCardToMoneyActivity.class);
                intent.putExtra("isOlivePointToAccount", true);
                intent.putExtra("totalOlivePoint", totalOlivePoint);
                startActivity(intent);
            });
        });

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // 환불 내역을 처음부터 다시 불러온다.
        reload(true);

    }

    private void reload(boolean refresh) {
        // A false return from show() ends the call before pageIndex changes, so no page is
        // skipped.
        if (!progressDialogWithTimeout.show()) {
            return;
        }

        // Example: with pages 1 and 2 loaded, reload(false) asks for page 3, and reload(true) asks
        // for page 1 and later clears refundItems.
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(50));

        // The callback reads resultCode from the top level, and refundList and hasNext from
        // response, just as the activity does.
        APIManager.getInstance(requireContext()).requestAPI(requireContext(), "/api/point/refund/list", params, CyberMealCons.getCurrentToken(), (data, error_code) -> {
            try {
                JSONObject json_data = new JSONObject(data);

                JSONObject response = BaseMapper.getJSONObject(json_data, "response");

                String resultCode = BaseMapper.getString(json_data,"resultCode");

                if ("OK".equals(resultCode)) {
                    JSONArray refundList = BaseMapper.getArrayList(response, "refundList");
                    if (response != null) {
                        hasNext = BaseMapper.getBool(response, "hasNext");
                    }

                    ArrayList<AccountRefundItem> items = new ArrayList<>();
                    for (int i = 0; i < refundList.length(); i++) {
                        items.add(AccountRefundItem.getMapper(refundList.getJSONObject(i)));
                        // Each mapped item gets view type 2 right after it is added, so get(i) is
                        // always the item just added.
                        items.get(i).setViewType(2);
                    }
                    // The adapter replaces its list, so the pages are gathered here.
                    if (pageIndex == 1) refundItems.clear();
                    refundItems.addAll(items);
                    adapter.update(refundItems);
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    // The other codes are handled in order: another-login dialog, server-check
                    // popup, then an error toast with the reply's message.
                    AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(requireContext(), json_data);
                } else {
                    String errorMessage = BaseMapper.getString(json_data,"message");
                    UtilToast.getInstance().toastError(requireContext(), errorMessage);
                }

            } catch (Exception e) {
                // getContext() is null if the fragment is detached by the time the reply
                // arrives.
                if (getContext() != null)
                    Toast.makeText(getContext(), e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            } finally {
                // Runs on every path, so the dialog and the pull spinner are cleared even when
                // parsing fails.
                progressDialogWithTimeout.dismiss();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
