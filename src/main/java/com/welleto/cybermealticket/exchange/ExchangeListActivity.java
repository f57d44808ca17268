/*
 * Shows one store's menu as a list that can be searched by name or narrowed by category, and opens
 * a detail screen for a chosen item. onCreate reads the StoreItem from the intent, wires the
 * views, adds the category fragment and posts the first page request. The response handler keeps
 * the unfiltered list in menuItems, and search, category selection and the close actions all
 * filter that list locally. Results from the detail screen are passed back to the caller and end
 * this screen, and a real exit clears the basket for the store type.
 */
package com.welleto.cybermealticket.exchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.ExchangeListAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.fragment.MenuCategoryFragment;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.BasketManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.MenuItemMapper;
import com.welleto.cybermealticket.model.MenuCategory;
import com.welleto.cybermealticket.model.MenuCategoryItem;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExchangeListActivity extends BaseAppCompatActivity implements View.OnClickListener, MenuCategoryFragment.OnSearchClickListener, MenuCategoryFragment.OnSendCategoryListener {

    /**
     * Matched in onActivityResult to recognise the result coming back from the detail screen
     * opened by showDetail.
     */
    private static final int REQUEST_CODE_DETAIL = 11;
    private ExchangeListAdapter adapter;
    /**
     * Handed to the adapter at construction; nothing in this class adds to it directly.
     */
    public ArrayList<MenuItem> items = new ArrayList<>();

    /**
     * Set to true after a search from the keyboard action.
     */
    boolean executedApi = false;
    private StoreItem storeItem;
    private EditText editTextSearch;
    private ImageView imageViewClose;

    /**
     * Base list for every local filter. It is replaced only by a response to a request sent
     * without a menuName, so a name search on the server leaves it as it was.
     */
    private final ArrayList<MenuItem> menuItems = new ArrayList<>();
    protected FrameLayout frameLayout;
    /**
     * Becomes true once the fragment reports a non-empty category list and is not reset here. It
     * decides whether closing the search brings the category panel back or only clears the query.
     */
    private boolean hasCategory = false;

    /**
     * Kept as the string the server sends in "hasNext", and reset to "false" whenever the first
     * page is requested.
     */
    protected String hasNext = "false";
    /**
     * Pages are counted from 1; makeParams sends this together with pageSize.
     */
    protected int pageIndex = 1;
    protected int pageSize = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_list);

        setupDialog();

        // Dereferenced right away, so the caller must put a StoreItem under "storeItem".
        StoreItem item = getIntent().getParcelableExtra("storeItem");
        this.storeItem = item;

        ImageButton back = findViewById(R.id.buttonBack);

        TextView textViewStoreName = findViewById(R.id.textViewStoreName);
        textViewStoreName.setText(storeItem.getStoreName());

        Button buttonNotice = findViewById(R.id.buttonNotice);

        // When notices are in use, the notice pops up once on opening and can be shown again from
        // the button.
        if(storeItem.isUseNotice()){
            buttonNotice.setVisibility(View.VISIBLE);

            buttonNotice.setOnClickListener(v -> UtilDialog.alertDialogMessage(ExchangeListActivity.this, storeItem.getNoticeTitle(), storeItem.getNoticeBody()));
            UtilDialog.alertDialogMessage(ExchangeListActivity.this, storeItem.getNoticeTitle(), storeItem.getNoticeBody());
        }else{
            buttonNotice.setVisibility(View.GONE);
        }

        TextView textViewLineMsg = findViewById(R.id.textViewLineMsg);
        // A null inline message is shown as empty text.
        textViewLineMsg.setText(storeItem.getInlineMsg() != null ? storeItem.getInlineMsg() : "");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        editTextSearch = findViewById(R.id.editTextSearch);

        TextView textViewCloseTouch = findViewById(R.id.textViewCloseTouch);

        imageViewClose = findViewById(R.id.imageViewClose);
        TextView imageViewCloseTouch = findViewById(R.id.imageViewCloseTouch);
        TextView textViewXTouch = findViewById(R.id.textViewXTouch);

        LinearLayout linearLayoutCall = findViewById(R.id.linearLayoutCall);

        frameLayout = findViewById(R.id.frameLayout);

        textViewCloseTouch.setOnClickListener(this);
        imageViewCloseTouch.setOnClickListener(this);
        textViewXTouch.setOnClickListener(this);
        back.setOnClickListener(this);
        findViewById(R.id.linearLayoutCall).setOnClickListener(this);

        // Same filtering as filterMenu, run on the keyboard search key. Matching is a
        // case-sensitive substring test: with "Iced Latte" and "Tea", the query "Latte" keeps only
        // "Iced Latte", and a query matching nothing leaves one view type 0 row. Returning false
        // for the search action lets default handling continue; any other action returns true and
        // is consumed.
        editTextSearch.setOnEditorActionListener((v, actionId, event) -> {

            if(actionId == EditorInfo.IME_ACTION_SEARCH) {

                ArrayList<MenuItem> temporaryItems = new ArrayList<>();

                String searchName = editTextSearch.getText().toString().trim();

                if(!searchName.isEmpty()){

                    for(MenuItem it : menuItems){
                        if(it.getMenuName() != null && it.getMenuName().contains(searchName)){
                            temporaryItems.add(it);
                        }
                    }
                }else {
                    temporaryItems.addAll(menuItems);
                }

                if(temporaryItems.isEmpty()) {
                    MenuItem tempItem = new MenuItem();
                    tempItem.setViewType(0);
                    temporaryItems.add(tempItem);
                }
                updateAdapter(temporaryItems, true);
                executedApi = true;
                return false;
            }
            return true;
        });

        editTextSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {}

            // The clear icon is visible only while the field holds text.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (editTextSearch.getText().length() == 0) {
                    imageViewClose.setVisibility(View.GONE);
                }else {
                    imageViewClose.setVisibility(View.VISIBLE);
                }
            }
        });

        adapter = new ExchangeListAdapter(this, "조회된 상품이 없습니다.", items, storeItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Hides the keyboard on any touch of the list; returning false lets the RecyclerView still
        // handle the touch and scroll.
        recyclerView.setOnTouchListener((v, event) -> {

            InputMethodManager inputManager =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);

            return false;
        });

        if(storeItem != null){

            // The call row appears only when the store phone passes validation.
            if(AppUtil.checkPhoneNumberValidation(storeItem.getStorePhone())){
                linearLayoutCall.setVisibility(View.VISIBLE);
            }else{
                linearLayoutCall.setVisibility(View.GONE);
            }
        }

        // The fragment gets the storeId as an argument. Its listener interfaces are implemented
        // here as onSendCategoryListener and onSearchClickListener.
        Bundle bundle = new Bundle();
        bundle.putString("storeId", storeItem.getStoreId());
        MenuCategoryFragment newFragment = new MenuCategoryFragment();
        newFragment.setArguments(bundle);
        // A recreated activity keeps its restored fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, newFragment).commit();
        }

        // First page with no menuName, so the response fills menuItems; makeParams(true, null)
        // also resets pageIndex to 1.
        requestAPIList("/api/store/menu/list", makeParams(true, null), true);
    }

    /**
     * RESULT_OK forwards the detail data and closes this screen; result code 1 is forwarded the
     * same way as the X button. Any other code, such as a cancel, keeps the list open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE_DETAIL){
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            } else if (resultCode == 1) {
                setResult(1);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // With categories, the full menuItems list is shown and the category panel fades in over
        // 500 ms, made visible when the fade ends. Without them, the query is cleared and
        // filterMenu shows every item, or the empty row.
        if(id == R.id.textViewCloseTouch) {

            if(hasCategory){
                updateAdapter(menuItems, true);

                AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(500);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {}
                    public void onAnimationRepeat(Animation animation) {}
                    public void onAnimationEnd(Animation animation) {
                        frameLayout.setVisibility(View.VISIBLE);
                    }
                });

                frameLayout.startAnimation(anim);

            }else{
                editTextSearch.setText("");
                filterMenu();
            }


        } else if (id == R.id.imageViewCloseTouch) {
            // Only clears the text, which hides the clear icon through the TextWatcher; the list
            // is not filtered again until the next search.
            editTextSearch.setText("");
        }else if (id == R.id.buttonBack) {
            finish();
        } else if (id == R.id.textViewXTouch) {
            // Result code 1 is the same code onActivityResult forwards from the detail screen.
            setResult(1);
            finish();

        } else if (id == R.id.linearLayoutCall) {
            AppManager.getInstance().phoneCallIntent(this, storeItem.getStorePhone());
        }
    }

    /**
     * Filters menuItems by the current query, trimmed. An empty query shows the whole list, and no
     * match leaves a single empty-state row.
     */
    private void filterMenu(){

        ArrayList<MenuItem> temporaryItems = new ArrayList<>();

        String searchName = editTextSearch.getText().toString().trim();

        if(!searchName.isEmpty()){

            for(MenuItem it : menuItems){
                if(it.getMenuName() != null && it.getMenuName().contains(searchName)){
                    temporaryItems.add(it);
                }
            }
        }else {
            temporaryItems.addAll(menuItems);
        }

        // view type 0 is the adapter's empty-state row
        if(temporaryItems.isEmpty()) {
            MenuItem tempItem = new MenuItem();
            tempItem.setViewType(0);
            temporaryItems.add(tempItem);
        }
        updateAdapter(temporaryItems, true);
    }

    /**
     * The result of the detail screen comes back through onActivityResult under
     * REQUEST_CODE_DETAIL.
     */
    public void showDetail(MenuItem item) {

        Intent intent = new Intent(ExchangeListActivity.this, ExchangeDetailActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("storeItem", storeItem);
        startActivityForResult(intent, REQUEST_CODE_DETAIL);
    }

    private void updateAdapter(ArrayList<MenuItem> updateList, boolean refreshItems){
        adapter.updateAdapter(updateList, refreshItems);
    }

    /**
     * Returns without sending anything when progressDialogWithTimeout.show() returns false. The
     * dialog is dismissed in the success and in the error listener.
     */
    public void requestAPIList(final String subUrl, final Map<String, String> params, final boolean refreshItems) {
        if(!progressDialogWithTimeout.show()){
            return;
        }

        // hasNext is cleared before the response arrives, so a refresh never keeps the value from
        // an earlier page.
        if(refreshItems) {
            hasNext = "false";
        }
        RequestQueue requestQueue = APIManager.getInstance(this).getRequestQueue();

        String url = CyberMealCons.getURL() + subUrl;

        StringRequest request = new StringRequest(Request.Method.POST, url, (String response) -> {

            // Dismissed first, so every branch below, including a parse failure, leaves the dialog
            // closed.
            progressDialogWithTimeout.dismiss();

            try {

                JSONObject jsonObj = new JSONObject(response);
                String resultCode = jsonObj.getString("resultCode");
                if("OK".equals(resultCode)) {

                    JSONObject jsonResponse = jsonObj.getJSONObject("response");
                    // A missing "hasNext", "menuList" or "response" key throws and ends in the
                    // catch toast.
                    hasNext = jsonResponse.getString("hasNext");

                    JSONArray itemList = jsonResponse.getJSONArray("menuList");
                    ArrayList<MenuItem> list = new ArrayList<>();
                    for (int x = 0; x < itemList.length(); x++) {
                        MenuItem item = MenuItemMapper.getItemMapper(itemList.getJSONObject(x));
                        // View type 1 is a normal menu row, as opposed to the view type 0
                        // empty-state row.
                        item.setViewType(1);
                        list.add(item);
                    }

                    // Only an unfiltered request replaces menuItems; a response to a menuName
                    // search leaves the base list untouched.
                    String stMenuName = params.get("menuName");

                    if(null == stMenuName || stMenuName.isEmpty()) {
                        menuItems.clear();
                        menuItems.addAll(list);
                    }

                    // The adapter always gets the parsed list, even an empty one, with
                    // refreshItems passed through unchanged.
                    updateAdapter(list, refreshItems);

                }else if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                }else if(AppManager.getInstance().isServerCheck(resultCode)){
                    AppManager.getInstance().popupServerCheck(this, jsonObj);
                }else {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObj, "message"));
                }

            } catch (Exception e) {
                // Any JSON failure is reported as a toast rather than left to crash the screen.
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failure: logged, shown as a toast, and the dialog is dismissed.
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(ExchangeListActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");

                // The current token is sent as is in the Authorization header.
                headers.put("Authorization", CyberMealCons.getCurrentToken());

                return headers;
            }
        };
        requestQueue.add(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The basket for this store type is cleared when the user leaves the store; a configuration
        // change recreates the screen over the same basket.
        if (!isChangingConfigurations()) BasketManager.getInstance().clear(storeItem.getStoreTypeEnum());
    }

    @Override
    public void onSendCategoryListener(ArrayList<MenuCategory> categoryList, String menuCategoryId) {

        if(categoryList != null && !categoryList.isEmpty()) {
            frameLayout.setVisibility(View.VISIBLE);
            hasCategory = true;
        } else {
            frameLayout.setVisibility(View.GONE);
        }

        if (menuCategoryId != null) {
            ArrayList<MenuItem> returnList = new ArrayList<>();

            for (MenuItem item : menuItems) {
                if (item.getCategoryItems() != null && !item.getCategoryItems().isEmpty()) {

                    for (MenuCategoryItem categoryItem : item.getCategoryItems()) {

                        if (menuCategoryId.equals(String.valueOf(categoryItem.getCategoryId()))) {
                            returnList.add(item);
                            break;
                        }
                    }
                }
            }
            if (returnList.isEmpty()) {
                MenuItem item = new MenuItem();
                item.setViewType(0);
                returnList.add(item);
            }
            adapter.updateAdapter(returnList, true);

        } else {

            // Here the empty row goes into menuItems itself, not a copy, so it stays there until
            // the next unfiltered response replaces the list.
            if(menuItems.isEmpty()) {
                MenuItem item = new MenuItem();
                item.setViewType(0);
                menuItems.add(item);
            }
            adapter.updateAdapter(menuItems, true);
        }
    }

    @Override
    public void onSearchClickListener() {

        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {}
            public void onAnimationRepeat(Animation animation) {}
            public void onAnimationEnd(Animation animation) {
                frameLayout.setVisibility(View.GONE);
            }
        });

        frameLayout.startAnimation(anim);
    }

    /**
     * A first page resets hasNext and pageIndex to 1; otherwise pageIndex is raised before the map
     * is built, so each call moves one page on (1, then 2). When menuName is null the key is left
     * out, which is what lets the response replace menuItems.
     */
    protected Map<String, String> makeParams(boolean isFirstPage, String menuName) {

        if(isFirstPage) {
            this.hasNext = "false";
            this.pageIndex = 1;
        } else {
            this.pageIndex = this.pageIndex + 1;
        }

        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("storeId", storeItem.getStoreId());
        if(menuName != null) {
            params.put("menuName", menuName);
        }
        return params;
    }
}
