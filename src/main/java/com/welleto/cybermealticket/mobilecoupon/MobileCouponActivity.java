/*
 * Shows a store's mobile coupons in a paged list, lets the user search them by goods name, and
 * opens a detail screen for a chosen coupon. The adapter drives normal paging, while this activity
 * sends the POST requests and holds the search state. executedApi marks that search results are on
 * screen, and originalItems keeps the browsing list so that closing the search can restore it.
 * When the detail screen returns a successful result, this activity passes it on to its own caller
 * and then closes.
 */
package com.welleto.cybermealticket.mobilecoupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.MobileCouponStoreItemMapper;
import com.welleto.cybermealticket.mobilecoupon.adapter.MobileCouponAdapter;
import com.welleto.cybermealticket.model.MobileCouponStoreItem;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 모바일쿠폰 목록 화면
 */
public class MobileCouponActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Holds the displayed list and loads pages itself. This activity replaces its contents through
     * updateAdapter and searchUpdateAdapter, and resets it with initItems when a search is closed.
     */
    private MobileCouponAdapter adapter;
    /**
     * Handed to the adapter when the adapter is built. This class does not read or write it
     * afterward.
     */
    public ArrayList<MobileCouponStoreItem> items = new ArrayList<>();

    /**
     * Read from the intent without a null check and used at once in onCreate, so the launching
     * intent must carry a "storeItem" extra.
     */
    private StoreItem storeItem;

    /**
     * True while search results are on screen. A successful search response sets it, and closing
     * the search clears it. While it is true, list responses are saved into originalItems instead
     * of being shown, setItems skips its snapshot, and the close label reacts to touches.
     */
    boolean executedApi = false;

    private EditText editTextSearch;
    private ImageView imageViewClose;
    private TextView textViewClose;

    /**
     * Browsing list saved for restoring the screen when a search is closed. setItems fills it
     * outside search mode, and list responses that arrive during a search are appended to it.
     */
    public ArrayList<MobileCouponStoreItem> originalItems = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mobile_sms);

        setupDialog();

        Intent intent = getIntent();
        storeItem = intent.getParcelableExtra("storeItem");

        ImageButton buttonBack = (ImageButton)findViewById(R.id.buttonBack);
        TextView textViewStoreName = (TextView)findViewById(R.id.textViewStoreName);
        RecyclerView recyclerView = (RecyclerView)findViewById(R.id.recyclerView);

        editTextSearch = (EditText)findViewById(R.id.editTextSearch);
        textViewClose = (TextView)findViewById(R.id.textViewClose);

        TextView textViewCloseTouch = (TextView)findViewById(R.id.textViewCloseTouch);
         imageViewClose = (ImageView)findViewById(R.id.imageViewClose);
        TextView imageViewCloseTouch = (TextView)findViewById(R.id.imageViewCloseTouch);

        textViewCloseTouch.setOnClickListener(this);
        imageViewCloseTouch.setOnClickListener(this);
        buttonBack.setOnClickListener(this);

        // Only the keyboard's search action sends a query. Typing "abc" and pressing search posts
        // goodsName=abc, brandId set to this store's id, pageIndex=1 and pageSize=100, so a single
        // request asks for the first 100 matches.
        editTextSearch.setOnEditorActionListener((v, actionId, event) -> {

            if(actionId==EditorInfo.IME_ACTION_SEARCH){

                Map<String, String> nmMap = new HashMap<>();
                nmMap.put("goodsName", editTextSearch.getText().toString());
                nmMap.put("brandId", storeItem.getStoreId());
                nmMap.put("pageIndex", "1"); // 페이징인덱스
                nmMap.put("pageSize", "100"); // 페이징사이즈

                requestAPIDetailSearch("/api/mobile/goods/list", nmMap, true);

                // Returning false leaves the search action unconsumed. Every other editor action
                // returns true and counts as handled.
                return false;
            }

            return true;
        });

        editTextSearch.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable edt)
            {

            }
            public void beforeTextChanged(CharSequence s,int start, int count, int after)
            {
            }
            // Shows the clear icon only while the field holds text. Its touch area,
            // imageViewCloseTouch, empties the field.
            public void onTextChanged(CharSequence s,int start, int before, int count)
            {
                if(editTextSearch.getText().length()==0)
                {
                    imageViewClose.setVisibility(View.GONE);

                }else{

                    imageViewClose.setVisibility(View.VISIBLE);
                }
            }
        });

        textViewStoreName.setText(storeItem.getStoreName());

        Button buttonNotice = (Button)findViewById(R.id.buttonNotice);
        // When the store uses a notice, the notice dialog opens once right away and can be
        // reopened from the button. Otherwise the button is hidden.
        if (storeItem.isUseNotice()) {
            buttonNotice.setVisibility(View.VISIBLE);
            buttonNotice.setOnClickListener(view -> {
                UtilDialog.alertDialogMessage(this, storeItem.getNoticeTitle(), storeItem.getNoticeBody());
            });
            UtilDialog.alertDialogMessage(this, storeItem.getNoticeTitle(), storeItem.getNoticeBody());
        } else {
            buttonNotice.setVisibility(View.GONE);
        }

        adapter = new MobileCouponAdapter(MobileCouponActivity.this, "모바일쿠폰 리스트가 없습니다.", items, storeItem.getStoreId());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Each scroll-triggered load calls the adapter with false. The listener's currentPage
        // value is not used here.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int currentPage) {
                adapter.requestAPIList(false);
            }
        });
        // Touching the list hides the keyboard. Returning false leaves the touch unconsumed, so
        // the RecyclerView still scrolls and handles clicks.
        recyclerView.setOnTouchListener((v, event) ->
        {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(),0);
            return false;
        });
        // First page load, called with true.
        adapter.requestAPIList(true);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close label does nothing unless search results are on screen. It clears and
        // unfocuses the field, hides the keyboard, resets the adapter and shows originalItems
        // again, then leaves search mode and turns the label gray.
        if (id == R.id.textViewCloseTouch) {

            if(executedApi)
            {
                // Emptying the text also fires the TextWatcher, which hides the clear icon.
                editTextSearch.setText("");
                editTextSearch.clearFocus();  //포커스 제거

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(),0);

                adapter.initItems();

                updateAdapter(originalItems, false);

                executedApi = false;
                textViewClose.setTextColor(getResources().getColor(R.color.gray));
            }
        } else if (id == R.id.imageViewCloseTouch) {
            // Only empties the field. Search results stay on screen, and search mode stays on
            // until the close label is used.
            editTextSearch.setText("");
        } else if (id == R.id.buttonBack) {
            finish();
        }
    }

    /**
     * Passes an OK result from the detail screen, with its data, to this screen's caller and
     * closes. Any other result leaves the list open.
     */
    private final ActivityResultLauncher detailActivityResultLauncher = getResultLauncher(result ->
    {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    });

    /**
     * The detail screen reads both extras without null checks, so each must be set.
     */
    public void showDetail(MobileCouponStoreItem item) {
        Intent intent = new Intent(MobileCouponActivity.this, MobileCouponDetailActivity.class);
        intent.putExtra("mobileCouponItem", item);
        intent.putExtra("storeItem", storeItem);
        detailActivityResultLauncher.launch(intent);
    }


    /**
     * 수신한 데이타로 화면 갱신
     */
    private void updateAdapter(ArrayList<MobileCouponStoreItem> items, boolean justDisplay) {
        adapter.updateAdapter(items, justDisplay);
    }

    private void searchUpdateAdapter(ArrayList<MobileCouponStoreItem> items, boolean justDisplay) {
        adapter.searchUpdateAdapter(items, justDisplay);
    }

    /**
     * Posts nmMap as form fields to the given server path. On resultCode OK it maps
     * response.mobileCouponList into items with view type 1. Outside search mode the items go
     * straight to the adapter. During a search they are only appended to originalItems, so they
     * appear once the search is closed. No request is sent when progressDialogWithTimeout.show()
     * returns false.
     */
    public void requestAPIList(String _subUrl, Map<String, String> nmMap, boolean isRefresh) {
        if (!progressDialogWithTimeout.show()) {
            return;
        }

        RequestQueue queue = APIManager.getInstance(MobileCouponActivity.this).getRequestQueue();
        String url = CyberMealCons.getURL() + _subUrl;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String resultCode = jsonObject.getString("resultCode");

                    // Only resultCode OK is parsed. A code that signals another login or a server
                    // check opens its own dialog, and any other code shows the server's "message"
                    // field as an error toast.
                    if ("OK".equals(resultCode)) {
                        JSONObject responseJson = jsonObject.getJSONObject("response");
                        JSONArray mobileCouponListJSON = responseJson.getJSONArray("mobileCouponList");
                        ArrayList<MobileCouponStoreItem> mobileCouponItems = new ArrayList<>();
                        int listSize = mobileCouponListJSON.length();
                        for (int i = 0; i < listSize; i++) {
                            MobileCouponStoreItem mapperItem = MobileCouponStoreItemMapper.getMapperItem(mobileCouponListJSON.getJSONObject(i));
                            mapperItem.setViewType(1);
                            mobileCouponItems.add(mapperItem);
                        }

                        // For example, if a page of 10 items arrives while search results are
                        // shown, originalItems grows by 10 and the screen keeps showing the search
                        // results.
                        if(executedApi)
                        {
                            originalItems.addAll(mobileCouponItems);
                        }
                        else
                        {
                            updateAdapter(mobileCouponItems, isRefresh);
                        }


                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(MobileCouponActivity.this);
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(MobileCouponActivity.this, jsonObject);
                    } else {
                        String message = BaseMapper.getString(jsonObject, "message");
                        UtilToast.getInstance().toastError(MobileCouponActivity.this, message);
                    }
                } catch (Exception e) {
                    // A response that is not valid JSON, or that lacks an expected key, ends up
                    // here and is shown as an error toast.
                    UtilToast.getInstance().toastError(MobileCouponActivity.this, e.getLocalizedMessage());
                } finally {
                    // Dismisses the progress dialog for every received response, including ones
                    // that fail to parse.
                    progressDialogWithTimeout.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures come here instead of onResponse, so this path must
                // dismiss the dialog itself.
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(MobileCouponActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes these fields as the POST body.
                return nmMap;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                // Reads the current token each time headers are built.
                params.put("Authorization", CyberMealCons.getCurrentToken());
                return params;
            }
        };

        queue.add(stringRequest);
    }

    // 상세검색 API

    public void requestAPIDetailSearch(String _subUrl, Map<String, String> nmMap, boolean isRefresh) {
        // Follows the same request flow as requestAPIList. The difference is that an OK result
        // first turns search mode on and gives the close label the content color, then passes the
        // results to searchUpdateAdapter. Non-OK and failed responses leave search mode unchanged.
        if (!progressDialogWithTimeout.show()) {
            return;
        }

        RequestQueue queue = APIManager.getInstance(MobileCouponActivity.this).getRequestQueue();
        String url = CyberMealCons.getURL() + _subUrl;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    String resultCode = jsonObject.getString("resultCode");

                    if ("OK".equals(resultCode)) {

                        // Set before the list is parsed, so search mode stays on even if parsing
                        // then throws.
                        executedApi = true;
                        textViewClose.setTextColor(getResources().getColor(R.color.content));

                        JSONObject responseJson = jsonObject.getJSONObject("response");
                        JSONArray mobileCouponListJSON = responseJson.getJSONArray("mobileCouponList");
                        ArrayList<MobileCouponStoreItem> mobileCouponItems = new ArrayList<>();
                        int listSize = mobileCouponListJSON.length();
                        for (int i = 0; i < listSize; i++) {
                            MobileCouponStoreItem mapperItem = MobileCouponStoreItemMapper.getMapperItem(mobileCouponListJSON.getJSONObject(i));
                            mapperItem.setViewType(1);
                            mobileCouponItems.add(mapperItem);
                        }

                        searchUpdateAdapter(mobileCouponItems, isRefresh);



                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        AppManager.getInstance().alertDialogAnotherLogin(MobileCouponActivity.this);
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(MobileCouponActivity.this, jsonObject);
                    } else {
                        String message = BaseMapper.getString(jsonObject, "message");
                        UtilToast.getInstance().toastError(MobileCouponActivity.this, message);
                    }
                } catch (Exception e) {
                    UtilToast.getInstance().toastError(MobileCouponActivity.this, e.getLocalizedMessage());
                } finally {
                    progressDialogWithTimeout.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(MobileCouponActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                return nmMap;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                params.put("Authorization", CyberMealCons.getCurrentToken());
                return params;
            }
        };

        queue.add(stringRequest);
    }

    /**
     * Replaces originalItems with a copy of the adapter's current items, but only outside search
     * mode. During a search this leaves the saved browsing list untouched.
     */
    public void setItems()
    {
        if(!executedApi)
        {
            originalItems.clear();
            originalItems.addAll(adapter.getItems());
        }
    }
}
