/*
 * Lets the user search stores by name and page through the results in a list. The keyboard's
 * search action resets paging and calls requestAPISearchStore for page 1 as a new page. Scrolling
 * near the end calls the same method with the next page number and isNewPage false. The pageIndex
 * field is the state both paths share: a new search resets it to 1, and each load-more request
 * that gets past the checks raises it by one. Each reply is parsed into StoreItem objects for the
 * adapter, or routed to another-device-login, server-check or error-toast handling.
 */
package com.welleto.cybermealticket.store.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.databinding.ActivityStoreSearchBinding;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.StoreMapper;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.store.adapter.MainStoreListAdapter;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreSearchActivity extends BaseAppCompatActivity {

    private InputMethodManager manager;
    private ActivityStoreSearchBinding binding;
    /**
     * 1-based number of the last page requested for the current keyword, matching the pageIndex
     * parameter sent to the server.
     */
    private int pageIndex = 1;

    //사용한 어댑터
    private MainStoreListAdapter mainStoreSearchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_store_search);
        manager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        setupDialog();

        // 창닫기 클릭
        binding.relativelayoutclose.setOnClickListener(view -> {
            hideKeyboard();
            finish();
        });

        // X 클릭
        binding.relativelayoutcloseinput.setOnClickListener(v -> binding.textviewsearch.setText(""));

        binding.cancelButton.setOnClickListener(view -> {
            binding.textviewsearch.setText("");
            hideKeyboard();
        });
        binding.textviewsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Both controls are visible only while the field holds text; an empty field sets
                // both to GONE.
                if (s.length() == 0) {
                    binding.relativelayoutcloseinput.setVisibility(View.GONE);
                } else {
                    binding.relativelayoutcloseinput.setVisibility(View.VISIBLE);
                }
                if (s.length() == 0) {
                    binding.cancelButton.setVisibility(View.GONE);
                } else {
                    binding.cancelButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.textviewsearch.setOnEditorActionListener((v, actionId, event) -> {

            // Only the keyboard search action starts a search; it returns false so default editor
            // handling still runs, while any other action returns true and is consumed here.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // Reset so the next load-more asks for page 2 of the new keyword.
                pageIndex = 1;
                // isNewPage true skips the page increment inside requestAPISearchStore and marks
                // the reply as a fresh list for the adapter.
                requestAPISearchStore(String.valueOf(1), binding.textviewsearch.getText().toString(), true);
                return false;
            }
            return true;
        });

        mainStoreSearchAdapter = new MainStoreListAdapter();
        binding.searchmainrecyclerview.setAdapter(mainStoreSearchAdapter);
        // 리사이클러뷰 구분선 설정.
        binding.searchmainrecyclerview.addItemDecoration(new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL));

        // The currentPage argument is ignored; the page number comes from pageIndex, so it follows
        // the counter kept by requestAPISearchStore.
        binding.searchmainrecyclerview.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int currentPage) {
                // The counter is advanced only once the request is sent. The third page sends
                // pageIndex "3" with pageSize "20".
                requestAPISearchStore(String.valueOf(pageIndex + 1), binding.textviewsearch.getText().toString(), false);
            }
        });

        // Focus goes to the search field first so the soft keyboard opens on it.
        binding.textviewsearch.requestFocus();
        showKeyboard();


    }

    /**
     * 가맹점 검색하기
     */
    public void requestAPISearchStore(String pageNum, String searchStr, final boolean isNewPage) {
        // An early return here or below leaves pageIndex unchanged, so a skipped load-more asks
        // for the same page next time.
        if (!AppUtil.isNetworkCheck(this)) {
            return;
        }

        if (!showDialog()) {
            return;
        }

        // Load-more passes pageIndex + 1 as pageNum and raises pageIndex here, keeping the field
        // equal to the page just requested: after a search it is 1, the first load-more sends "2"
        // and leaves it at 2.
        if (!isNewPage) {
            pageIndex++;
        }

        Map<String, String> param = new HashMap<String, String>();
        param.put("pageIndex", pageNum);
        // Each request asks for at most 20 stores.
        param.put("pageSize", "20");
        param.put("searchType", "storeName");
        param.put("searchKeyword", searchStr);

        APIManager.getInstance(StoreSearchActivity.this).requestAPI(StoreSearchActivity.this, "/api/store/list", param, CyberMealCons.getCurrentToken(), (json, status) -> {

            // The dialog is stopped before parsing, so it closes on every reply, successful or
            // not.
            stopDialog();

            // Any exception thrown while parsing or updating the list ends in an error toast
            // showing the exception message.
            try {
                // parse
                JSONObject jsonObject = new JSONObject(json);
                // Only "OK" fills the list; other codes are checked for another-device login, then
                // for server check, and otherwise the reply's message field is shown as an error
                // toast.
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");

                if ("OK".equals(resultCode)) {
                    JSONObject response = BaseMapper.getJSONObject(jsonObject, "response");
                    JSONArray JSONArray = BaseMapper.getArrayList(response, "storeList");

                    ArrayList<StoreItem> items = new ArrayList<>();
                    for (int ii = 0; ii < JSONArray.length(); ii++) {
                        JSONObject storeObject = JSONArray.getJSONObject(ii);
                        StoreItem storeItem = StoreMapper.getMapperItem(storeObject);
                        items.add(storeItem);
                    }
                    // 아답터 업데이트
                    mainStoreSearchAdapter.updateAdapter(items, isNewPage);

                    // 키보드 숨기기
                    hideKeyboard();

                } else {
                    // 다른 디바이스 로그인처리
                    if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(this);
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(this, jsonObject);
                    } else {
                        // 실패시
                        UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject, "message"));
                    }
                }
            } catch (Exception ex) {
                // 예외처리
                UtilToast.getInstance().toastError(this, ex.getLocalizedMessage());
            }
        });


    }

    private void showKeyboard() {
        if (manager != null) {
            manager.showSoftInput(binding.textviewsearch, InputMethodManager.SHOW_IMPLICIT);
        }

    }

    private void hideKeyboard() {
        if (manager != null) {
            // getCurrentFocus() is null when no view holds focus, and then nothing is hidden.
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
