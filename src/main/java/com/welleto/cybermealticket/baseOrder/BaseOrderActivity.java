/*
 * Base screen for ordering from one store's menu: it loads pages of menu items, filters them by
 * category or search text, and passes a detail screen's result back to its own caller. makeParams
 * moves the page counter and builds the query, which requestAPIList sends; on success the parsed
 * items go through updateAdapter. updateAdapter keeps items in either searchItems or
 * originalItems, depending on executedApi, before updating the adapter. menuItems holds the items
 * of the latest request made without a menu name, and the category callback and filterMenu both
 * filter from it. A MenuItem with view type 0 stands for an empty result and view type 1 for a
 * real menu row.
 */
package com.welleto.cybermealticket.baseOrder;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.adapter.MobileOrderAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.fragment.MenuCategoryFragment;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.MenuItemMapper;
import com.welleto.cybermealticket.model.MenuCategory;
import com.welleto.cybermealticket.model.MenuCategoryItem;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 주문하기 상세 Activity 기본 클래스
 */
public class BaseOrderActivity extends BaseAppCompatActivity implements MenuCategoryFragment.OnSearchClickListener, MenuCategoryFragment.OnSendCategoryListener {
    /** 상세요청 */
    protected static final int REQUEST_CODE_DETAIL = 11;

    /** 변수 */
    protected static final String ITEM = "storeItem";

    /** View 객체 */
    protected InputMethodManager imm;
    protected ImageButton buttonBack;
    protected TextView textViewTitle;
    protected ImageView imageViewClose;
    protected TextView imageViewCloseTouch;
    protected ConstraintLayout constraintLayoutSearch;
    protected TextView textViewClose;
    protected TextView textViewCloseTouch;
    protected TextView textViewXTouch;
    protected EditText editTextSearch;
    protected FrameLayout frameLayout;
    protected TextView textViewStoreName;
    protected TextView textViewAddOrderDate;
    protected TextView textViewRealPrice;
    protected LinearLayout linearLayoutCall;
    protected TextView textViewLineMsg;
    protected RecyclerView recyclerView;

    /** Intent 변수 */
    protected StoreItem storeItem;

    /** item 배열 */
    protected ArrayList<MenuItem> items = new ArrayList<>();

    /** 검색 실행여부 */
    protected boolean executedApi = false;

    /** menu item */
    protected ArrayList<MenuItem> menuItems = new ArrayList<>();

    /** 원본 menu item */
    protected ArrayList<MenuItem> originalItems = new ArrayList<>();

    /** 검색 menu item */
    protected ArrayList<MenuItem> searchItems = new ArrayList<>();

    /** 카테고리 존재여부 */
    protected boolean hasCategory = false;

    /** next page 존재 여부 */
    protected String hasNext = "false";

    /** 검색 정보 */
    protected int pageIndex = 1;
    /**
     * Up to 200 items are requested per page; the value is sent as a string.
     */
    protected int pageSize = 200;
    protected MobileOrderAdapter adapter;

    /** 상세 화면 결과 처리 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 서브 activity ok
        if (resultCode == RESULT_OK) {
            // request code가 상세인 경우 결과 전달 후 종료
            if (requestCode == REQUEST_CODE_DETAIL) {
                // A successful detail result is passed on with the same data Intent and this
                // screen closes; a cancelled result or any other request code leaves it open.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * adapter
     * @param items :(MenuItem)
     * @param isRefresh :(boolean)
     */
    protected void updateAdapter(ArrayList<MenuItem> items, boolean isRefresh) {
        // executedApi decides where the items are kept: search results collect in searchItems, and
        // everything else in originalItems.
        if (executedApi) {
            // clear
            if (isRefresh)
                searchItems.clear();

            // Without a refresh the items are appended, so page 2 is added after page 1 instead of
            // replacing it.
            searchItems.addAll(items);
        } else {
            if (isRefresh)
                originalItems.clear();

            originalItems.addAll(items);
        }
        // 어댑터 업데이트
        adapter.updateAdapter(items, isRefresh);
    }

    /**
     * API-메뉴 list 요청
     * @param isRefresh :(boolean)
     * @param url :(String)
     * @param params :(Map<String, String>)
     */
    protected void requestAPIList(boolean isRefresh, String url, Map<String, String> params) {
        // 팝업 프로그레스 띄우기(로딩이 시작되었습니다)
        if (!showDialog())
            return;

        // api 호출
        APIManager.getInstance().requestAPI(this, url, params, CyberMealCons.getCurrentToken(),
                (result, repeatReqContent) -> {
                    // 팝업 프로그레스 감추기(로딩이 완료되었습니다)
                    stopDialog();

                    try {
                        JSONObject rootJson = new JSONObject(result);
                        String resultCode = BaseMapper.getString(rootJson, "resultCode");
                        // Only an exact "OK" result code takes the success branch; every other
                        // code goes to the dialogs or the toast below.
                        if ("OK".equals(resultCode)) {
                            // 응답 결과
                            JSONObject response = BaseMapper.getJSONObject(rootJson, "response");
                            // 페이징 파라미터
                            hasNext = BaseMapper.getString(response, "hasNext");

                            // 메뉴 list
                            JSONArray menuList = BaseMapper.getArrayList(response, "menuList");
                            // The next page flag is stored as a string, not a boolean.
                            ArrayList<MenuItem> items = new ArrayList<>();

                            for (int i = 0; i < menuList.length(); i++) {
                                MenuItem item = MenuItemMapper.getItemMapper(menuList.getJSONObject(i));
                                // View type 1 marks a real menu row, unlike the view-type-0
                                // placeholder used for empty results.
                                item.setViewType(1);
                                items.add(item);
                            }

                            // menuItems is replaced only when the request had no menu name or an
                            // empty one, and it is replaced with this response's items alone; a
                            // non-refresh page therefore replaces menuItems with that page.
                            if (params.get("menuName") == null || params.get("menuName").isEmpty()) {
                                menuItems.clear();
                                menuItems.addAll(items);
                            }
                            // The refresh flag passed in the call is handed on, so paging appends
                            // and refreshing replaces.
                            updateAdapter(items, isRefresh);
                        } else {
                            // 다른 단말에서 로그인 된 경우 예외처리
                            if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(this);
                            }
                            // 서버 점검 메시지
                            else if (AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(this, rootJson);
                            } else {
                                UtilToast.getInstance().toastError(this, BaseMapper.getString(rootJson, "message"));
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures show the exception message as a toast; unlike the spot
                        // request, no stack trace is printed.
                        UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                    }
                });
    }

    /**
     * 요청 파라미터 생성
     * @param isRefresh :(boolean)
     * @param menuName :(String)
     */
    protected Map<String, String> makeParams(boolean isRefresh, String menuName) {
        // A refresh resets to page 1 and sets hasNext to "false"; otherwise the counter is raised
        // before building the query, for example from 1 to 2, even if the request is later skipped
        // or fails.
        if (isRefresh) {
            hasNext = "false";
            pageIndex = 1;
        } else {
            pageIndex += 1;
        }

        Map<String, String> params = new HashMap<>();
        // paging
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        // storeItem must be set before this call, since its store id is read here without a null
        // check.
        params.put("storeId", storeItem.getStoreId());

        // A null menu name leaves the key out; an empty string is sent, and requestAPIList treats
        // it the same as a missing key when deciding whether to replace menuItems.
        if (menuName != null)
            params.put("menuName", menuName);

        return params;
    }

    /**
     * 카테고리 전달 처리
     */
    @Override
    public void onSendCategoryListener(ArrayList<MenuCategory> categories, String mCategoryItemId) {
        // 카테고리 존재 여부
        if (categories != null && !categories.isEmpty()) {
            // The category area is shown only when at least one category arrives; hasCategory is
            // set true here and is never set back to false in this method.
            frameLayout.setVisibility(View.VISIBLE);
            hasCategory = true;
        } else {
            frameLayout.setVisibility(View.GONE);
        }

        // 전체 선택은 특정 아이템 아이디가 전달이 되지 않음
        if (mCategoryItemId != null) {
            // Each menu item is added at most once: the inner break stops after its first matching
            // category.
            ArrayList<MenuItem> items = new ArrayList<>();
            for (MenuItem item : menuItems) {
                if (item.getCategoryItems() != null && !item.getCategoryItems().isEmpty()) {
                    for (MenuCategoryItem categoryItem : item.getCategoryItems()) {
                        // 아이템 아이디가 같으면 list에 담기
                        if (mCategoryItemId.equals(String.valueOf(categoryItem.getCategoryId()))) {
                            items.add(item);
                            break;
                        }
                    }
                }
            }

            // 검색된 아이템이 없을 때 emptyview 처리
            if (items.isEmpty()) {
                // An empty match list gets one view-type-0 item so that the adapter can show its
                // empty view.
                MenuItem item = new MenuItem();
                item.setViewType(0);

                items.add(item);
            }
            // The adapter is updated directly, so neither originalItems nor searchItems changes
            // here.
            adapter.updateAdapter(items, true);
        } else {
            // 검색된 아이템이 없을 때 emptyview 처리
            if (menuItems.isEmpty()) {
                MenuItem item = new MenuItem();
                item.setViewType(0);

                // The placeholder is added to menuItems itself, so it stays there for later
                // category and search filters.
                menuItems.add(item);
            }
            adapter.updateAdapter(menuItems, true);
        }
    }

    /**
     * 검색
     */
    @Override
    public void onSearchClickListener() {
        // 애니메이션
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        // The category area fades from fully opaque to fully transparent over 500 ms and is then
        // hidden in onAnimationEnd.
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 레이아웃 숨기기
                frameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        frameLayout.startAnimation(animation);
    }

    /**
     * 검색 list
     */
    protected void filterMenu() {
        ArrayList<MenuItem> items = new ArrayList<>();

        // The search text is trimmed, and matching is a case-sensitive substring test on the menu
        // name; items with a null name never match.
        String searchText = editTextSearch.getText().toString().trim();
        if (!searchText.isEmpty()) {
            for (MenuItem item : menuItems) {
                if (item.getMenuName() != null && item.getMenuName().contains(searchText)) {
                    items.add(item);
                }
            }
        } else {
            // Blank search text shows every item in menuItems without filtering.
            items.addAll(menuItems);
        }

        // 검색된 아이템이 없을 때 emptyview 처리
        if (items.isEmpty()) {
            MenuItem item = new MenuItem();
            item.setViewType(0);

            items.add(item);
        }
        // Unlike the category filter, the result goes through updateAdapter, so it replaces
        // searchItems or originalItems, depending on executedApi.
        updateAdapter(items, true);
    }

    /**
     * 키보드 숨기기
     */
    protected void hiddenKeyboard() {
        try {
            // The keyboard is hidden only when the search field is focusable, and any exception
            // thrown while hiding it is ignored.
            if (editTextSearch.isFocusable()) {
                imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }
}
