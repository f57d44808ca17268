/*
 * Shows the user's refund history as a paged list, fetching 50 entries per page from the point
 * refund list API with the current token. reload(true) restarts at page 1 and replaces the list,
 * and reload(false) requests the next page and appends to it. Several triggers all funnel into
 * reload: onResume, an OK result from ChangeCardToMoneyActivity, the scroll listener's onLoadMore,
 * and pull-to-refresh. They share the pageIndex and hasNext fields, and hasNext from the latest OK
 * reply gates every next-page load. The buttons close the screen, open the card-cancel history, or
 * start the refund flow.
 */
package com.welleto.cybermealticket.refund;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.AccountRefundItem;
import com.welleto.cybermealticket.point.ChangeCardToMoneyActivity;
import com.welleto.cybermealticket.point.view.OliveGiftPayHistoryActivity;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountRefundActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private AccountRefundAdapter adapter;
    /**
     * Balance handed in by the caller under totalOlivePoint and passed unchanged to
     * ChangeCardToMoneyActivity; it is 0 when the extra is missing.
     */
    private long totalOlivePoint = 0l;

    /**
     * Page last requested; it is bumped before the request is sent, so after a fresh load and two
     * next-page loads it is 3.
     */
    private int pageIndex = 1;
    /**
     * Updated only from an OK reply that has a response object; it stays false until the first
     * such reply, so no next page is requested before then.
     */
    private boolean hasNext = false;

    /**
     * Registered as a field initializer so it exists before the activity starts. An OK result from
     * the refund flow reloads from page 1, and any other result code leaves the list as it is.
     */
    private final ActivityResultLauncher activityResultLauncher = getResultLauncher(result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            reload(true);
        }
    });



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_refund);

        setupDialog();

        totalOlivePoint = getIntent().getLongExtra("totalOlivePoint", 0l);


        // 뒤로가기 버튼 설정
        findViewById(R.id.buttonBack).setOnClickListener(this);

        // 계좌등록하기 버튼 설정
        findViewById(R.id.buttonRefund).setOnClickListener(this);

        // 카드취소 버튼 설정
        findViewById(R.id.textViewCardCancel).setOnClickListener(this);

        swipeRefreshLayout = findViewById(R.id.swype_layout);
        // 아래로 당겨서 새로고침
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // The spinner is switched off at once. The pull does not restart from page 1; it only
            // fetches the next page, and only when hasNext is true.
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);

            if (hasNext)
                reload(false);
        });

        // refund 내역 리스트를 보여준다.
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new AccountRefundAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Scroll-triggered loads ignore current_page and rely on pageIndex instead.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int current_page) {
                if (hasNext) {
                    reload(false);
                }
            }
        });
    }

    private void reload(boolean refresh) {
        // When showDialog() returns false the method returns before touching pageIndex, so the
        // page that was about to be requested is not skipped.
        if (!showDialog()) {
            return;
        }

        // Example: after pages 1 and 2 are loaded, reload(false) requests page 3, and reload(true)
        // requests page 1 again.
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }

        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(50));

        // The reply arrives in the callback as a JSON string. Its top-level resultCode picks the
        // branch, while the row list and hasNext sit under response.
        APIManager.getInstance(this).requestAPI(this, "/api/point/refund/list", params, CyberMealCons.getCurrentToken(), (data, error_code) -> {
            try {
                JSONObject json_data = new JSONObject(data);

                JSONObject response = BaseMapper.getJSONObject(json_data, "response");
                String resultCode = BaseMapper.getString(json_data,"resultCode");

                // Only on OK are rows mapped and handed to the adapter, which clears its old rows
                // first when refresh is true.
                if ("OK".equals(resultCode)) {
                    JSONArray refundList = BaseMapper.getArrayList(response, "refundList");
                    if (response != null) {
                        hasNext = BaseMapper.getBool(response, "hasNext");
                    }

                    ArrayList<AccountRefundItem> items = new ArrayList<>();
                    for (int i = 0; i < refundList.length(); i++) {
                        items.add(AccountRefundItem.getMapper(refundList.getJSONObject(i)));
                    }
                    adapter.update(items, refresh);
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, json_data);
                } else {
                    String errorMessage = BaseMapper.getString(json_data,"message");
                    UtilToast.getInstance().toastError(this, errorMessage);
                }

            } catch (Exception e) {
                // Parsing failures, such as a reply that is not JSON, show the exception message
                // instead of updating the list.
                Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
            } finally {
                // Runs on every path, so the progress dialog and the pull spinner are cleared even
                // after an error code or an exception.
                stopDialog();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void onResume() {
        // Because this runs on every resume, coming back from any screen this activity opened also
        // restarts the list at page 1.
        super.onResume();

        // 환불 내역을 처음부터 다시 불러온다.
        reload(true);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.textViewCardCancel) {
            // The card-cancel history is opened with isNormal set to true, and no result is
            // awaited.
            Intent intent = new Intent(this, OliveGiftPayHistoryActivity.class);
            intent.putExtra("isNormal", true);
            startActivity(intent);
        } else if (id == R.id.buttonBack) {
            finish();
        } else if (id == R.id.buttonRefund) {
            // The refund screen goes through activityResultLauncher rather than startActivity so
            // that its OK result can trigger a reload.
            Intent intent = new Intent(this, ChangeCardToMoneyActivity.class);
            intent.putExtra("isOlivePointToAccount", true);
            intent.putExtra("totalOlivePoint", totalOlivePoint);
            activityResultLauncher.launch(intent);
        }

    }

    /**
     * Holds every loaded row across pages in one list, in load order.
     */
    private class AccountRefundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<AccountRefundItem> items = new ArrayList<>();

        @SuppressLint("NotifyDataSetChanged")
        public void update(ArrayList<AccountRefundItem> list, boolean refresh) {
            if (refresh)
                items.clear();

            items.addAll(list);

            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Defers to the default, so every row reports the same view type.
            return super.getItemViewType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The layout is chosen by whether the list is empty when the holder is created, not by
            // viewType; the empty case uses the shared no-entries holder with its message.
            if (items.isEmpty()) {
                View v = LayoutInflater.from(AccountRefundActivity.this).inflate(R.layout.view_none_layout, parent, false);
                return new NoneViewHolder(v, "환불내역이 없습니다");
            } else {
                View v = LayoutInflater.from(AccountRefundActivity.this).inflate(R.layout.view_refund_layout, parent, false);
                return new AccountRefundViewHolder(v);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Binds the amount, the status text, and the status colour and background, resolving
            // the item's resource ids against the activity.
            AccountRefundItem item = items.get(position);
            AccountRefundViewHolder accountRefundViewHolder = (AccountRefundViewHolder) holder;

            accountRefundViewHolder.textViewRefund.setText(item.getRefund());
            accountRefundViewHolder.textViewStatus.setText(item.getRefundStatusKr());
            accountRefundViewHolder.textViewStatus.setTextColor(getColor(item.getRefundStatusColor()));
            accountRefundViewHolder.textViewStatus.setBackground(AppCompatResources.getDrawable(AccountRefundActivity.this, item.getRefundStatusDrawable()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Caches the two text views of one refund row so that binding does not search the layout
         * again.
         */
        private static class AccountRefundViewHolder extends RecyclerView.ViewHolder {
            public TextView textViewRefund;
            public TextView textViewStatus;
            public AccountRefundViewHolder(@NonNull View itemView) {
                super(itemView);

                textViewRefund = itemView.findViewById(R.id.textViewRefund);
                textViewStatus = itemView.findViewById(R.id.textViewStatus);
            }
        }


    }
}
