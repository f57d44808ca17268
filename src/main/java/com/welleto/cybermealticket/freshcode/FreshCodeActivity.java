/*
 * Lists a store's menus fetched page by page from a partner menu API, turning each menu into a
 * header row followed by one row per detail that passes the company's menu price limit. onCreate
 * reads the store from the intent and wires up the list, the pull-to-refresh gesture, the next
 * button and the notice dialog, then loads page 1. requestAPIFreshCodeMenu builds the URL, parses
 * the pagination and menus, and hands the rows to the static adapter. pageIndex and totalPage are
 * shared by the response callback and the scroll listener, and together they decide whether more
 * pages are fetched. The next button passes the adapter's selected detail items and the store to
 * FreshCodeDetailActivity, and a RESULT_OK arriving in onActivityResult is passed on as this
 * screen's result.
 */
package com.welleto.cybermealticket.freshcode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.FreshCodeAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.FreshCodeItemMapper;
import com.welleto.cybermealticket.mapper.FreshCodePaginationItemMapper;
import com.welleto.cybermealticket.model.FreshCodeItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreshCodeActivity extends BaseAppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * Static so that initItems can reach it without an activity reference; each onCreate replaces
     * it with that activity's adapter.
     */
    public static FreshCodeAdapter adapter;

    /**
     * Next page to request: a refresh resets it to 1, and each parsed page raises it by one.
     */
    private int pageIndex = 1;
    /**
     * Page count as text from the last pagination block; the scroll listener parses it with
     * Integer.parseInt, so it must stay numeric, and it starts at "0".
     */
    private String totalPage = "0";
    private StoreItem storeItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fresh_code);
        setupDialog();

        if (getIntent().hasExtra("storeItem")) {
            storeItem = getIntent().getParcelableExtra("storeItem");
        }

        mSwipeRefresh = findViewById(R.id.swype_layout);
        final RecyclerView recyclerView = findViewById(R.id.recyclerView);
        final ImageButton imageButtonBack = (ImageButton) findViewById(R.id.buttonBack);
        TextView textViewNext = findViewById(R.id.textViewNext);

        mSwipeRefresh.setOnRefreshListener(this);
        adapter = new FreshCodeAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int currentPage) {
                // Loads more only while no request is marked as sending and pageIndex has not
                // passed totalPage; e.g. with totalPage "3" and pages 1 to 3 loaded, pageIndex is
                // 4 and scrolling fetches nothing.
                if (!progressDialogWithTimeout.isSending() && pageIndex <= Integer.parseInt(totalPage)) {
                    requestAPIFreshCodeMenu(false);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        imageButtonBack.setOnClickListener(v -> onBackPressed());
        textViewNext.setOnClickListener(v -> {
            // The adapter's detail items show what was chosen; an empty list shows the
            // no-selection message instead of moving on.
            if (adapter.getDetailItems().isEmpty()) {
                UtilDialog.alertDialogMessage(FreshCodeActivity.this, null, getString(R.string.no_select));
            }
            else {
                Intent intent = new Intent(FreshCodeActivity.this, FreshCodeDetailActivity.class);
                intent.putExtra("items", adapter.getDetailItems());
                intent.putExtra("storeItem", storeItem);
                startActivity(intent);
            }
        });

        Button buttonUseNotice = (Button) findViewById(R.id.buttonNotice);
        // For stores that use a notice, the notice opens once as the screen appears and again on
        // each tap of the notice button.
        if (storeItem.isUseNotice()) {
            buttonUseNotice.setVisibility(View.VISIBLE);
            buttonUseNotice.setOnClickListener(v -> {
                UtilDialog.alertDialogMessage(FreshCodeActivity.this, storeItem.getNoticeTitle(), storeItem.getNoticeBody());
            });
            UtilDialog.alertDialogMessage(FreshCodeActivity.this, storeItem.getNoticeTitle(), storeItem.getNoticeBody());
        }
        else {
            buttonUseNotice.setVisibility(View.GONE);
        }

        requestAPIFreshCodeMenu(true);
    }

    /**
     * Forwards to the adapter set by the latest onCreate, so it must only be called after an
     * activity has created one.
     */
    public static void initItems(String menuId) {
        adapter.initItems(menuId);
    }

    /**
     * Returns without a message when AppUtil reports no network. A refresh requests page 1 and
     * resets pageIndex, and otherwise the current pageIndex is requested and then raised by the
     * success handler.
     */
    public void requestAPIFreshCodeMenu(boolean isRefresh) {
        if (!AppUtil.isNetworkCheck(this)) {
            return;
        }

        final RequestQueue requestQueue = APIManager.getInstance(this).getRequestQueue();
        int page = 1;
        if (isRefresh) {
            pageIndex = 1;
        }
        else {
            page = pageIndex;
        }

        // The partner's host can be set with the setting "freshcode.host" (e.g. to a stand-in).
        String url;
        // Dev and live builds differ only in the default host; both ask for 100 menus per page,
        // e.g. page=2&size=100 for the second page.
        if (CyberMealCons.isDev()) {
            url = System.getProperty("freshcode.host", "https://dev2-api.freshcode.me") + "/olive/v1/menus?" + "page=" + page + "&size=" + 100;
        }
        else {
            url = System.getProperty("freshcode.host", "https://api.freshcode.me") + "/olive/v1/menus?" + "page=" + page + "&size=" + 100;
        }

        final StringRequest request = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        // Only a non-empty object is parsed as a menu page; an empty one goes to
                        // the toast branch.
                        if (object.length() != 0) {
                            ArrayList<FreshCodeItem> items = new ArrayList<>();
                            JSONObject pagination = object.getJSONObject("pagination");
                            // totalPage is replaced on every parsed reply, so the scroll
                            // listener's limit follows the latest pagination.
                            totalPage = FreshCodePaginationItemMapper.getMapperItem(pagination).getTotalPage();
                            JSONArray jObject = object.getJSONArray("menus");

                            for (int i = 0; i < jObject.length(); i++) {
                                FreshCodeItem mapper = FreshCodeItemMapper.getMapperItem(jObject.getJSONObject(i));
                                // Menu header rows get view type 1 and detail rows view type 2;
                                // the detail screen adds up only type-2 rows in its total.
                                mapper.setViewType(1);

                                //회사별 메뉴 가격 제한 (0 이하이면 필터링하지 않음)
                                int priceLimit = AppManager.getInstance().getCompanyInfo().getMenuPriceLimit();

                                // A menu is kept only if at least one of its details passes the
                                // filter, so a menu with no details is dropped.
                                boolean isItemAddForMenu = false;    //메뉴 아이템을 추가할것인가.
                                ArrayList<FreshCodeItem> arrayList = new ArrayList<>();
                                if (!mapper.getDetails().isEmpty()) {
                                    //Detail 항목별 루프를 돌린다.
                                    for (int j = 0; j < mapper.getDetails().size(); j++) {
                                        //Detail 가 필터에 해당하는 항목인지 체크해야함.
                                        FreshCodeItem freshCodeItem = new FreshCodeItem();

                                        // Each detail row copies the menu's options, name and
                                        // image so that it can be shown and passed on by itself.
                                        freshCodeItem.setViewType(2);
                                        freshCodeItem.setDetail(mapper.getDetails().get(j));
                                        freshCodeItem.setOptions(mapper.getOptions());
                                        freshCodeItem.setName(mapper.getName());
                                        freshCodeItem.setImgUrl(mapper.getImgUrl());
                                        //필터링
                                        if (priceLimit > 0) {
                                            // With a positive limit, a detail stays only if
                                            // isBelowMenuPriceLimit accepts it together with the
                                            // menu's largest option price; with a limit of 0, all
                                            // of a menu's details are kept.
                                            int totalOptionPrice = freshCodeItem.getMaxOptionPrice();
                                            if (freshCodeItem.getDetail().isBelowMenuPriceLimit(priceLimit, totalOptionPrice)) {
                                                arrayList.add(freshCodeItem);
                                                isItemAddForMenu = true;
                                            }
                                        } else {
                                            arrayList.add(freshCodeItem);
                                            isItemAddForMenu = true;
                                        }
                                    }
                                }
                                //DetailsEmpty 를 제외 한
                                if (isItemAddForMenu == true) {
                                    // The header goes first, then its kept details, so each menu's
                                    // rows stay together.
                                    items.add(mapper);
                                    items.addAll(arrayList);
                                }
                            }
                            // Raised only after a parsed page; a JSON failure or an empty reply
                            // leaves it unchanged, so the next scroll asks for the same page.
                            pageIndex++;
                            // isRefresh is passed through so the adapter can tell a first page
                            // from a further one.
                            adapter.update(items, isRefresh);
                        }
                        else {
                            String message = BaseMapper.getString(object, "message");
                            UtilToast.getInstance().toastError(this, message);
                        }

                    } catch (JSONException ex) {
                        // A malformed reply is only printed, and the list, pageIndex and totalPage
                        // stay as they were.
                        ex.printStackTrace();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors are only logged, and the user sees no message.
                        VolleyLog.e(getClass().toString(), "Error: " + error.getMessage());
                    }
                }) {

            @Override
            public Map<String, String> getHeaders() {
                // Headers for the partner API carry a constant Authorization value set in this
                // class.
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/x-www-form-urlencoded");
                params.put("Authorization", "YOUR_FRESH_CODE_AUTH_KEY");
                return params;
            }
        };
        requestQueue.add(request);
    }

    @Override
    public void onRefresh() {
        // The refresh spinner is cleared right after the request is queued, not when the answer
        // arrives.
        requestAPIFreshCodeMenu(true);

        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the ticketItem from the returned intent becomes this screen's result and
        // the screen closes; other results are ignored, and data must be non-null with RESULT_OK.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("ticketItem", (Parcelable) data.getParcelableExtra("ticketItem"));
            setResult(RESULT_OK, intent);
            FreshCodeActivity.this.finish();
        }
    }
}
