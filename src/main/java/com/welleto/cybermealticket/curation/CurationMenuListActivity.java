/*
 * Lists a store's curation menu for a chosen order date, lets the user search it and open a menu's
 * detail screen, and leads on to the date calendar and the curation basket. The store comes in as
 * an intent extra. The date comes either as an extra or as the result of CurationCalendarActivity,
 * and onResume reloads the menu from the curation endpoint whenever a date is set. Paging state
 * (pageIndex, hasNext), the menu list, the adapter and most views are inherited from
 * BaseOrderActivity. The basket lives in the BasketManager singleton, which this screen clears
 * when it is destroyed for good.
 */
package com.welleto.cybermealticket.curation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.MobileOrderAdapter;
import com.welleto.cybermealticket.baseOrder.BaseOrderActivity;
import com.welleto.cybermealticket.fragment.MenuCategoryFragment;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.BasketManager;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilDate;
import com.welleto.cybermealticket.util.UtilDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CurationMenuListActivity extends BaseOrderActivity implements View.OnClickListener {
    /**
     * Request code for the calendar screen; onActivityResult reads a picked date only for this
     * code.
     */
    private static final int REQUEST_CODE_CALENDAR = 101;
    /**
     * When the intent sets this, the first onResume opens the calendar straight away.
     */
    private boolean isFromStoreActivity = false;
    /**
     * Selected order date as a string. It is sent as the advanceDate request parameter and passed
     * on to the detail screen, and null or empty means no date has been picked yet.
     */
    private String advanceDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_order);

        // 0. dialog
        setupDialog();

        // 1. intent
        if (getIntent().hasExtra("storeItem")) {
            storeItem = getIntent().getParcelableExtra("storeItem");
        }
        if(getIntent().hasExtra("isFromStoreActivity")){
            isFromStoreActivity = getIntent().getBooleanExtra("isFromStoreActivity", false);
        }
        if(getIntent().hasExtra("advanceDate")){
            advanceDate = getIntent().getStringExtra("advanceDate");
        }

        // 2. view, val
        buttonBack = findViewById(R.id.buttonBack);
        TextView textViewStoreName = findViewById(R.id.textViewStoreName);
        textViewStoreName.setText(storeItem.getStoreName());

        TextView textViewLineMsg = findViewById(R.id.textViewLineMsg);
        textViewLineMsg.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        editTextSearch = findViewById(R.id.editTextSearch);
        textViewClose = findViewById(R.id.textViewClose);
        textViewCloseTouch = findViewById(R.id.textViewCloseTouch);
        imageViewClose = findViewById(R.id.imageViewClose);
        imageViewCloseTouch = findViewById(R.id.imageViewCloseTouch);
        textViewXTouch = findViewById(R.id.textViewXTouch);
        linearLayoutCall = findViewById(R.id.linearLayoutCall);
        constraintLayoutSearch = findViewById(R.id.constraintLayoutSearch);
        textViewAddOrderDate = findViewById(R.id.textViewAddOrderDate);
        frameLayout = findViewById(R.id.frameLayout);

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // 3. event
        textViewCloseTouch.setOnClickListener(this);
        imageViewCloseTouch.setOnClickListener(this);
        textViewXTouch.setOnClickListener(this);
        buttonBack.setOnClickListener(this);
        textViewAddOrderDate.setOnClickListener(this);
        findViewById(R.id.linearLayoutCall).setOnClickListener(this);
        textViewRealPrice = findViewById(R.id.textViewRealPrice);
        findViewById(R.id.buttonPay).setOnClickListener(this);

        textViewAddOrderDate.setVisibility(View.VISIBLE);

        editTextSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                executedApi = true;
                requestAPIList(true, "/api/store/ktering/menu/curation/date", makeParamsForCuration(true));
                return false;
            }
            return true;
        });

        editTextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear icon only while the field holds text, so clearing it through
                // imageViewCloseTouch hides the icon again.
                if(editTextSearch.getText().length() == 0){
                    imageViewClose.setVisibility(View.GONE);
                } else {
                    imageViewClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 5. method
        adapter = new MobileOrderAdapter(this, getString(R.string.none_msg_curation), storeItem);
        adapter.setNoneTextFontSize(16);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Only MenuItem rows open the detail screen. The store and the current advanceDate go
        // along with them.
        adapter.setSelectListener((model, position) -> {
            if (model instanceof MenuItem) {
                MenuItem menuItem = (MenuItem) model;
                Intent intent = new Intent(this, CurationDetailActivity.class);
                intent.putExtra("storeItem", storeItem);
                intent.putExtra("menuItem", menuItem);
                intent.putExtra("advanceDate", advanceDate);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        EndlessRecyclerOnScrollListener onScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int currentPage) {
                // A next page is requested only when the last response left hasNext as the string
                // "true". makeParamsForCuration(false) then moves pageIndex up by one.
                if(hasNext.equals("true")){
                    requestAPIList(false, "/api/store/ktering/menu/curation/date", makeParamsForCuration(false));
                }
            }
        };
        recyclerView.addOnScrollListener(onScrollListener);

        // Hides the keyboard on any touch of the list and returns false, so the list still scrolls
        // and handles clicks.
        recyclerView.setOnTouchListener((view, motionEvent) -> {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);
            return false;
        });

        // 전화번호가 유효할 때만 통화버튼 표시
        if(storeItem != null){
            if(AppUtil.checkPhoneNumberValidation(storeItem.getStorePhone())){
                linearLayoutCall.setVisibility(View.VISIBLE);
            } else {
                linearLayoutCall.setVisibility(View.GONE);
            }
        }

        // Filters the already loaded menuItems locally, without a request. A trimmed query keeps
        // items whose name contains it, case-sensitively, so "rice" keeps "fried rice" but not
        // "Rice bowl", and an empty query keeps all of them. If nothing matches, one MenuItem with
        // view type 0 is shown instead of an empty list.
        editTextSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                ArrayList<MenuItem> filterItems = new ArrayList<>();

                String strSearch = editTextSearch.getText().toString().trim();
                if(!strSearch.isEmpty()){
                    for(MenuItem item : menuItems){
                        if(item.getMenuName() != null && item.getMenuName().contains(strSearch)){
                            filterItems.add(item);
                        }
                    }
                } else {
                    filterItems.addAll(menuItems);
                }

                if(filterItems.isEmpty()){
                    MenuItem itemNone = new MenuItem();
                    itemNone.setViewType(0);
                    filterItems.add(itemNone);
                }

                updateAdapter(filterItems, true);
                executedApi = true;
                return false;
            }
            return true;
        });

        // The category fragment gets the store id through its arguments and sits in frameLayout,
        // which onClick fades back in when search is closed.
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeItem.getStoreId());
        MenuCategoryFragment fragment = new MenuCategoryFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frameLayout, fragment)
                .commit();
        // The first load uses the general store menu endpoint. The onResume that follows onCreate
        // requests the curation list as well whenever a date is set.
        requestAPIList(true, "/api/store/menu/list", makeParams(true, null));
    }

    @Override
    public void onBackPressed() {
        // Back leaves at once only when the basket total is zero. Otherwise hasBasketItems shows a
        // dialog whose confirm button clears the basket and finishes.
        if(hasBasketItems()){
            super.onBackPressed();
        }
    }

    /**
     * Returns true when BasketManager's total price is 0 or less. With a positive total it shows
     * an OK/Cancel dialog and returns false, and OK clears the basket for this store type and
     * finishes the screen.
     */
    private boolean hasBasketItems(){
        if(BasketManager.getInstance().getTotalPrice() > 0){
            UtilDialog.alertDialogOKCancel(this, "알림", "주문을 취소하시겠습니까?\n장바구니에 담긴 주문이 사라집니다.", "확인", "취소", view -> {
                BasketManager.getInstance().clear(storeItem.getStoreTypeEnum());
                finish();
            });
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.textViewCloseTouch) {
            // With categories, closing search restores the full menuItems list and fades the
            // category frame from alpha 0 to 1 over 500 ms, making it visible when the fade ends.
            // Without categories it clears the query and runs filterMenu.
            if(hasCategory){
                hiddenKeyboard();
                updateAdapter(menuItems, true);
                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        frameLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                frameLayout.startAnimation(animation);
            } else {
                editTextSearch.setText("");
                filterMenu();
            }
        } else if (resId == R.id.imageViewCloseTouch){
            editTextSearch.setText("");
            executedApi = false;
        } else if(resId == R.id.buttonBack){
            if(hasBasketItems()){
                finish();
            }
        } else if(resId == R.id.textViewXTouch){
            // Result code 1 equals RESULT_FIRST_USER, so the caller can tell an X close apart from
            // RESULT_OK and RESULT_CANCELED.
            setResult(1);
            finish();
        } else if(resId == R.id.buttonPay) {
            // Opens the curation basket only if BasketManager holds advance items; the back checks
            // look at the total price instead.
            if (BasketManager.getInstance().hasAdvanceItems()) {
                Intent intent = new Intent(this, CurationBasketActivity.class);
                if(storeItem != null){
                    intent.putExtra("storeItem", storeItem);
                }
                startActivity(intent);
            } else {
                showToastShort("주문메뉴를 선택해주세요");
            }
        } else if(resId == R.id.linearLayoutCall){
            AppManager.getInstance().phoneCallIntent(this, storeItem.getStorePhone());
        } else if(resId == R.id.textViewAddOrderDate){
            startCurationCalendarActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_CALENDAR){
            // A cancelled calendar, or a result without the extra, keeps the previous date. The
            // onResume that runs after this reloads the menu with the new date.
            if(resultCode == RESULT_OK){
                if(data != null){
                    if(data.hasExtra("advanceDate")){
                        advanceDate = data.getStringExtra("advanceDate");
                    }
                }
            }
        }
    }

    private void startCurationCalendarActivity() {
        Intent intent = new Intent(this, CurationCalendarActivity.class);
        intent.putExtra("storeItem", storeItem);
        startActivityForResult(intent, REQUEST_CODE_CALENDAR);
    }

    /**
     * Builds the curation request parameters and moves the paging state shared with the base
     * class. isNew resets pageIndex to 1 and hasNext to "false" until a response says otherwise,
     * while false adds one, so a first load followed by two scroll loads asks for pages 1, 2 and
     * 3. With no picked date it sends the date UtilDate.getCertainDateByInterval gives for
     * interval 0 in yyyy-MM-dd form.
     */
    protected Map<String, String> makeParamsForCuration(boolean isNew){
        if(isNew){
            hasNext = "false";
            pageIndex = 1;
        } else {
            pageIndex = pageIndex + 1;
        }

        Map<String, String> params = new HashMap<>();
        params.put("storeId", storeItem.getStoreId());
        if(advanceDate != null && !advanceDate.isEmpty()){
            params.put("advanceDate", advanceDate);
        } else {
            params.put("advanceDate", UtilDate.getCertainDateByInterval("yyyy-MM-dd", 0));
        }
        return params;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 캘린더로 넘어가기
        if(isFromStoreActivity){
            // Cleared before launching, so later resumes, such as the one after the calendar
            // returns, don't open it again.
            isFromStoreActivity = false;
            startCurationCalendarActivity();
        }

        // 총 가격 세팅
        textViewRealPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(BasketManager.getInstance().getAdvanceTotalPrice()))));

        // 선택된 날짜가 있으면 메뉴 조회, 없으면 빈 목록 표시
        if(advanceDate != null && !advanceDate.isEmpty()){
            requestAPIList(true, "/api/store/ktering/menu/curation/date", makeParamsForCuration(true));
        } else {
            // With no date there is nothing to request, so the list shows a single MenuItem with
            // view type 0 instead.
            ArrayList<MenuItem> menuItemArrayList = new ArrayList<>();
            MenuItem itemNone = new MenuItem();
            itemNone.setViewType(0);
            menuItemArrayList.add(itemNone);
            updateAdapter(menuItemArrayList, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A configuration change recreates the screen over the same basket.
        if (!isChangingConfigurations()) BasketManager.getInstance().clear(storeItem.getStoreTypeEnum());
    }
}
