/*
 * Builds the mall screen by fetching up to 500 goods from an external main-list endpoint and then
 * the internal store list, merging them into one list shown by ShoppingmallAdapter. The two
 * requests run in sequence: the external callback builds goods rows (view type 1) and passes them
 * to requestAPIOliveMallList, which prepends a category row (view type 5) and store rows (view
 * type 3) before saving the result in items. Search filters items by goods name locally without
 * changing items, so either close control can restore the full list. isSearching keeps
 * pull-to-refresh from reloading during a search, and guest users get a single notice row and no
 * requests.
 */
package com.welleto.cybermealticket.olivemall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.ShoppingmallAdapter;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.login.LoginActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.ShoppingMallItemMapper;
import com.welleto.cybermealticket.mapper.StoreMapper;
import com.welleto.cybermealticket.model.CategoryItem;
import com.welleto.cybermealticket.model.ShoppingMallItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @description 통합쇼핑몰메인
 * 사내전용 쇼핑몰 + 쇼핑몰 api 방식으로 리스트 정보를 취득 및 조합
 * 카테고리 정보는 /store/list api로 받아옴.
 */
public class MainShoppingmallFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    // 아이템 리스트
    private ArrayList<ShoppingMallItem> items = new ArrayList<ShoppingMallItem>();

    /**
     * Shared by both request methods; each request runs only when show() returns true, and each
     * callback dismisses it.
     */
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    private FloatingActionButton upFloatingActionButton;
    private EditText editTextSearch;
    private ImageView imageViewClose;
    private RecyclerView recyclerView;
    private ShoppingmallAdapter adapter;
    private SwipeRefreshLayout mSwipeRefresh;
    /**
     * Time of the last accepted click on the elapsedRealtime clock, used by onClick to drop clicks
     * that come less than 1000 ms apart.
     */
    private long mLastClickTime = 0L;
    /**
     * While true, onRefresh skips reloading so the list on screen stays the filtered result.
     */
    private boolean isSearching = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoppingmall, container, false);

        // Created once per view and reused by every request, so a request started while the dialog
        // is up sees show() return false and is skipped.
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());

        TextView textViewClose = view.findViewById(R.id.textViewClose);
        textViewClose.setTextColor(requireContext().getResources().getColor(R.color.app_blue));
        textViewClose.setOnClickListener(this);

        view.findViewById(R.id.textViewGoMain).setOnClickListener(this);
        view.findViewById(R.id.textViewMyPage).setOnClickListener(this);

        editTextSearch = view.findViewById(R.id.editTextSearch);
        imageViewClose = view.findViewById(R.id.imageViewClose);
        imageViewClose.setOnClickListener(this);

        // 쇼핑몰 리스트
        adapter = new ShoppingmallAdapter(requireContext());
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mSwipeRefresh = view.findViewById(R.id.swype_layout);
        mSwipeRefresh.setOnRefreshListener(this);

        // 플로팅버튼
        upFloatingActionButton = view.findViewById(R.id.upFloatingActionButton);
        upFloatingActionButton.setOnClickListener(this);
        // Checked only when the scroll state changes, not on every scrolled pixel, so the button
        // updates as a fling starts or stops.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false only when the list is already at its top, so
                // the scroll-to-top button is hidden there and shown anywhere below.
                if (!recyclerView.canScrollVertically(-1)) {
                    upFloatingActionButton.hide();
                } else {
                    upFloatingActionButton.show();
                }
            }
        });

        // IME actions other than search return true and are consumed here; the search branch
        // returns false after handling the keyword.
        editTextSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                String keyword = v.getText().toString();

                // With nothing loaded yet there is nothing to filter, so the search ends without a
                // toast and the keyboard stays open.
                if (items == null || items.isEmpty()) {
                    return false;
                }

                // 검색상품명(goods_name)
                ArrayList<ShoppingMallItem> searchItems = new ArrayList<ShoppingMallItem>();
                for (ShoppingMallItem item : items) {
                    String goods_name = item.getGoodsName();
                    if (goods_name != null) {
                        // The match is a plain case-sensitive substring test, so an empty keyword
                        // matches every item with a non-null name; items whose name is null never
                        // match.
                        if (goods_name.contains(keyword)) {
                            searchItems.add(item);
                        }
                    }
                }

                // 검색결과
                if (!searchItems.isEmpty()) {
                    // Only the adapter receives the filtered list; the items field keeps the full
                    // merged list so the close controls can restore it.
                    adapter.update(searchItems, true);
                } else {
                    Toast.makeText(requireContext(), "검색결과가 없습니다", Toast.LENGTH_SHORT).show();
                }

                editTextSearch.clearFocus();
                InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);

                return false;
            }
            return true;
        });
        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isSearching is only set to true here and is cleared by textViewClose or
                // imageViewClose. Clearing the field with imageViewClose re-enables refresh and
                // shows the full list again.
                if (editTextSearch.getText().length() == 0) {
                    imageViewClose.setVisibility(View.GONE);
                } else {
                    imageViewClose.setVisibility(View.VISIBLE);
                    // Any non-empty text marks a search as active, even before the search key is
                    // pressed.
                    isSearching = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 게스트유저 제한
        if (AppManager.getInstance().isGuestMode()) {
            ArrayList<ShoppingMallItem> guestItems = new ArrayList<>();
            ShoppingMallItem shoppingMallItem = new ShoppingMallItem();
            // 게스트 안내 뷰타입
            shoppingMallItem.setViewType(99);
            guestItems.add(shoppingMallItem);
            adapter.update(guestItems, true);

            view.findViewById(R.id.constraintLayoutSearch).setVisibility(View.GONE);
            view.findViewById(R.id.textViewMyPage).setVisibility(View.GONE);
        } else {
            requestAPIShoppingList();
        }

        return view;
    }

    @Override
    public void onClick(View v) {

        // 도배방지
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        int id = v.getId();
        // Besides clearing the search text like imageViewClose, this control also drops focus and
        // hides the keyboard.
        if (id == R.id.textViewClose) {

            isSearching = false;

            // 검색초기화
            editTextSearch.setText("");
            editTextSearch.clearFocus();

            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);

            // 전체 리스트 리프래시
            adapter.update(items, true);

        } else if (id == R.id.imageViewClose) {

            isSearching = false;
            editTextSearch.setText("");

            // 전체 리스트 리프래시
            adapter.update(items, true);

        } else if (id == R.id.textViewGoMain) {

            Intent intent = new Intent(requireContext(), ShoppingMallActivity.class);
            // The main-page link passes isMain as true; the my-page link opens the same activity
            // without that extra.
            intent.putExtra("isMain", true);
            startActivity(intent);

        } else if (id == R.id.textViewMyPage) {

            // 게스트유저 제한
            if (AppManager.getInstance().isGuestMode()) {
                new AlertDialog.Builder(requireContext()).setTitle("").setMessage("올리브몰을 이용하시려면 로그인이 필요합니다")
                        .setPositiveButton("로그인하기", (dialog, which) -> {
                            Intent intent = new Intent(requireContext(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            requireContext().startActivity(intent);
                        })
                        .setNegativeButton("취소", (dialog, which) -> {
                        })
                        .show();
                return;
            }

            Intent intent = new Intent(requireContext(), ShoppingMallActivity.class);
            startActivity(intent);

        } else if (id == R.id.upFloatingActionButton) {

            AppUtil.smoothScrollToPosition(recyclerView);
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped right away in every case; a real reload shows
        // progressDialogWithTimeout instead of the spinner.
        if (!isSearching) {
            // 게스트유저 제한
            if (!AppManager.getInstance().isGuestMode()) {
                requestAPIShoppingList();
            }
        }
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * 사내전용 쇼핑몰 API 호출
     */
    private void requestAPIOliveMallList(ArrayList<ShoppingMallItem> shoppingItems) {
        // When this is called from requestAPIShoppingList's callback, that callback has already
        // dismissed the dialog, so show() normally returns true here.
        if (!progressDialogWithTimeout.show()) {
            return;
        }

        String token = CyberMealCons.getCurrentToken();
        // Without a token the internal store list is skipped and only the goods from the external
        // list are shown.
        if (token == null || token.isEmpty()) {
            this.items = shoppingItems;
            // 올리브 내부 쇼핑몰
            adapter.update(shoppingItems, true);
            return;
        }

        APIManager.getInstance().requestAPI(requireContext(), "/api/olivemall/store/list", new HashMap<>(), token, (response, errorMessage) -> {
            progressDialogWithTimeout.dismiss();

            try {
                JSONObject responseJSON = new JSONObject(response);
                String resultCode = BaseMapper.getString(responseJSON, "resultCode");
                if ("OK".equals(resultCode)) {
                    responseJSON = BaseMapper.getJSONObject(responseJSON, "response");

                    // 아이템 리스트
                    ArrayList<ShoppingMallItem> newItems = new ArrayList<ShoppingMallItem>();

                    // 카테고리
                    ArrayList<CategoryItem> categories = new ArrayList<CategoryItem>();
                    // A category is kept only if at least one goods row has a category id equal to
                    // its id as a string; for example, category 12 matches a row whose id is "12".
                    // The break adds each category at most once.
                    JSONArray categoryArr = BaseMapper.getArrayList(responseJSON, "categoryList");
                    for (int i = 0; i < categoryArr.length(); i++) {
                        CategoryItem item = CategoryItem.getMapperItem(categoryArr.getJSONObject(i));
                        for (ShoppingMallItem shoppingMallItem : shoppingItems) {
                            if (shoppingMallItem.getCategoryId() != null) {
                                if (shoppingMallItem.getCategoryId().equals(String.valueOf(item.getCategoryId()))) {
                                    categories.add(item);
                                    break;
                                }
                            }
                        }
                    }
                    if (!categories.isEmpty()) {
                        // All matching categories go into one row with view type 5, placed ahead
                        // of the store rows.
                        newItems.add(new ShoppingMallItem(categories, 5));
                    }

                    // 등록업체리스트
                    JSONArray arr = BaseMapper.getArrayList(responseJSON, "storeList");
                    for (int i = 0; i < arr.length(); i++) {
                        newItems.add(new ShoppingMallItem(StoreMapper.getMapperItem(arr.getJSONObject(i)), 3));
                    }

                    if (!newItems.isEmpty()) {
                        // Inserting at index 0 gives the order: category row, then store rows,
                        // then the goods from the external list.
                        shoppingItems.addAll(0, newItems);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, including a non-OK result code or a parse error, so the
                // goods from the external list are always saved and shown even when store data is
                // missing.
                this.items = shoppingItems;

                // 올리브 내부 쇼핑몰
                adapter.update(shoppingItems, true);
            }
        });
    }

    /**
     * 쇼핑몰 API 호출
     */
    private void requestAPIShoppingList() {
        if (!progressDialogWithTimeout.show()) {
            return;
        }

        String url;
        if (CyberMealCons.isDev()) {
            // 개발
            url = "https://mall-dev.example/api/mainlist";
        } else {
            // 실운영
            url = "https://mall.example/api/mainlist";
        }

        Map<String, String> params = new HashMap<String, String>();
        // Asks the external endpoint for up to 500 rows in one request; this screen does no
        // paging.
        params.put("numrow", "500");

        APIManager.getInstance().requestAPIOfExternal(requireContext(), url, params, CyberMealCons.getCurrentToken(), 1, (response, errorMessage) -> {
            progressDialogWithTimeout.dismiss();

            try {
                JSONObject responseJSON = new JSONObject(response);
                // An empty response object ends here without calling requestAPIOliveMallList, so
                // the adapter and items keep their previous contents.
                if (responseJSON.length() == 0) {
                    return;
                }

                JSONArray jsonArray = responseJSON.getJSONArray("data");

                // 아이템 리스트
                ArrayList<ShoppingMallItem> items = new ArrayList<ShoppingMallItem>();

                // 올리브 사내 쇼핑몰 노출여부
                if (CyberMealCons.COMPANY_INFO.useOliveMall()) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ShoppingMallItem item = ShoppingMallItemMapper.getMapperItem(jsonArray.getJSONObject(i));
                        item.setViewType(1);
                        items.add(item);
                    }
                }

                // 내부전용 쇼핑몰 리스트 요청
                requestAPIOliveMallList(items);

            } catch (Exception e) {
                // A missing data array or a bad row also ends here, skipping the internal request
                // and leaving the current list unchanged.
                e.printStackTrace();
            }
        });
    }
}
