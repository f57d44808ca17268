/*
 * Lists the stores under a parent store and lets the user filter them by address. The parent comes
 * in the "storeItem" extra. ExchangePlaceAdapter loads and pages the normal list itself, while an
 * IME search action posts the typed address to /api/store/list/v3 through requestAPIDetailSearch
 * and hands the rows to the adapter's search path. The executedApi flag records that search
 * results are showing: setItems snapshots the adapter's rows into originalItems only while it is
 * false, and the close action restores that snapshot and clears the flag. A result arriving under
 * the WINE request code is passed on to this activity's own caller.
 */
package com.welleto.cybermealticket.exchange;

import android.app.Activity;
import android.content.Context;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.ExchangePlaceAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.StoreMapper;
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

public class ExchangePlaceActivity extends BaseAppCompatActivity implements View.OnClickListener
{
    /**
     * Request code checked in onActivityResult; a child result under this code decides whether
     * this screen closes too.
     */
    public static final int WINE = 12;
    private ExchangePlaceAdapter adapter;
    private StoreItem storeItem;
    private EditText editTextSearch;
    private TextView textViewClose;
    private ImageView imageViewClose;
    public ArrayList<StoreItem> items;
    /**
     * True from a successful search until the close action resets it. While true, setItems leaves
     * originalItems untouched and the close label is drawn in the content color instead of gray.
     */
    boolean executedApi = false;

    /**
     * Snapshot of the unfiltered rows, filled by setItems and handed back to the adapter when a
     * search is closed.
     */
    public ArrayList<StoreItem> originalItems;

    public ExchangePlaceActivity()
    {
        items = new ArrayList<>();
        originalItems = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_place);
        setupDialog();

        // The screen requires this extra: its id, name and notice fields are read below without a
        // null check.
        storeItem = getIntent().getParcelableExtra("storeItem");

        ImageButton buttonBack = findViewById(R.id.buttonBack);
        TextView textViewStoreName = findViewById(R.id.textViewStoreName);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        editTextSearch = findViewById(R.id.editTextSearch);
        textViewClose = findViewById(R.id.textViewClose);
        TextView textViewCloseTouch = findViewById(R.id.textViewCloseTouch);
        imageViewClose = findViewById(R.id.imageViewClose);
        TextView imageViewCloseTouch = findViewById(R.id.imageViewCloseTouch);
        TextView textViewXTouch = findViewById(R.id.textViewXTouch);


        textViewCloseTouch.setOnClickListener(this);
        imageViewCloseTouch.setOnClickListener(this);
        textViewXTouch.setOnClickListener(this);

        buttonBack.setOnClickListener(this);

        // Only the search key sends a request, and the listener then returns false; for any other
        // editor action it returns true, so that action counts as consumed. Each search asks for
        // page 1 with up to 100 rows of every store type under the parent whose address matches
        // the typed text, with the favorite, area and GPS flags set to N.
        editTextSearch.setOnEditorActionListener((v, actionId, event) -> {
            if ( actionId == EditorInfo.IME_ACTION_SEARCH ){
                Map<String, String> params = new HashMap<>();
                params.put("pageIndex", "1");
                params.put("pageSize", "100");
                params.put("parentStoreId", storeItem.getStoreId());
                params.put("storeType", "ALL");
                params.put("favoriteYn", "N");
                params.put("areaYn", "N");
                params.put("gpsYn", "N");
                params.put("address", editTextSearch.getText().toString());
                requestAPIDetailSearch("/api/store/list/v3", params,true);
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
                // Shows the clear icon only while the field has text, e.g. it is hidden again once
                // the last character is deleted.
                if(editTextSearch.getText().length() == 0){
                    imageViewClose.setVisibility(View.GONE);
                }else{
                    imageViewClose.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        textViewStoreName.setText(storeItem.getStoreName());

        Button buttonNotice = findViewById(R.id.buttonNotice);
        // When the store has a notice, the notice is shown once right away and stays reachable
        // from the button afterwards.
        if (storeItem.isUseNotice())
        {
            buttonNotice.setVisibility(View.VISIBLE);

            buttonNotice.setOnClickListener(v -> {
                UtilDialog.alertDialogMessage(this, storeItem.getNoticeTitle(), storeItem.getNoticeBody());
            });
            UtilDialog.alertDialogMessage(this, storeItem.getNoticeTitle(), storeItem.getNoticeBody());
        }
        else
        {
            buttonNotice.setVisibility(View.GONE);
        }
        // The adapter shares the items list and gets the parent id, so its own requests can target
        // this store's children.
        adapter = new ExchangePlaceAdapter(this, "리스트가 없습니다.", items, storeItem.getStoreId());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Further pages are requested by the adapter itself with isInit false, unlike the first
        // load at the end of onCreate.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener()
        {
            @Override public void onLoadMore(int current_page)
            {
                adapter.requestAPIList(false);
            }
        });

        // Any touch on the list hides the keyboard; returning false lets the list still scroll and
        // handle clicks.
        recyclerView.setOnTouchListener((view, event) -> {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);

            return false;
        });

        // Starts the first load through the adapter with isInit true.
        adapter.requestAPIList(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case WINE:
            {
                // RESULT_OK forwards the child's data as this screen's result and closes.
                // RESULT_FIRST_USER closes without setting a result. Any other code keeps this
                // screen open.
                if(resultCode == Activity.RESULT_OK)
                {
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                else if(resultCode == Activity.RESULT_FIRST_USER)
                {
                    finish();
                }
                break;
            }
            default: break;

        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        // Reset acts only after a successful search: it empties the field, drops focus and the
        // keyboard, clears the adapter and refills it from originalItems, then grays the label
        // again. Without a prior search the tap does nothing.
        if(id == R.id.textViewCloseTouch){
            if(executedApi){
                editTextSearch.setText("");
                editTextSearch.clearFocus();
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTextSearch.getWindowToken(), 0);

                adapter.initItems();
                updateAdapter(originalItems,false);

                executedApi = false;
                textViewClose.setTextColor(getResources().getColor(R.color.gray));
            }
        }
        else if(id == R.id.imageViewCloseTouch){
            // Clears only the text; the search results on screen stay until the close label is
            // used.
            editTextSearch.setText("");
        }
        else if (id == R.id.buttonBack || id == R.id.textViewXTouch)
        {
            finish();
        }

    }

    private void updateAdapter(ArrayList<StoreItem> storeItems, boolean isInit)
    {
        adapter.updateAdapter(storeItems, isInit);
    }

    private void searchUpdateAdapter(ArrayList<StoreItem> storeItems, boolean isInit)
    {
        adapter.searchUpdateAdapter(storeItems, isInit);
    }

    /**
     * Posts params as a form body and passes the mapped "storeList" to updateAdapter. The call is
     * skipped when the progress dialog refuses to show. The dialog is dismissed on every
     * completion path: in finally for a response, and in the error listener for a network failure.
     */
    public void requestAPIList(String apiName, final Map<String, String> params, final boolean isInit)
    {
        if(!progressDialogWithTimeout.show())
        {
            return;
        }

        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL()+apiName;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url , response ->
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                // getString throws when resultCode is absent, which lands in the catch block as an
                // error toast.
                String resultCode = jsonObject.getString("resultCode");
                // Only "OK" updates the list. Other codes go to AppManager's dialogs when it
                // recognises them; otherwise the server's message is toasted.
                if("OK".equals(resultCode))
                {

                    // Each entry of response.storeList becomes one StoreItem, in server order.
                    JSONArray jsonArray = BaseMapper.getArrayList(jsonObject.getJSONObject("response"), "storeList");
                    ArrayList<StoreItem> listNew = new ArrayList<>();
                    for (int i = 0, size = jsonArray.length(); i < size; i++)
                    {
                        StoreItem data = StoreMapper.getMapperItem(jsonArray.getJSONObject(i));
                        listNew.add(data);
                    }

                    // placeholder row so the adapter can show its empty-list view
                    if(isInit && listNew.isEmpty())
                    {
                        StoreItem data = new StoreItem();
                        data.setViewType(0);
                        listNew.add(data);
                    }
                    updateAdapter(listNew, isInit);

                }
                else if(AppManager.getInstance().isAnotherLogin(resultCode))
                {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                }
                else if(AppManager.getInstance().isServerCheck(resultCode))
                {
                    AppManager.getInstance().popupServerCheck(this, jsonObject);
                }
                else
                {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject,"message"));
                }

            }
            catch (Exception e)
            {
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
            finally
            {
                progressDialogWithTimeout.dismiss();
            }
        },
        error ->
        {
            VolleyLog.e(getClass().toString(), error.getMessage());
            UtilToast.getInstance().toastError(ExchangePlaceActivity.this, error.getLocalizedMessage());
            progressDialogWithTimeout.dismiss();

        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley form-encodes this map as the POST body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders()
            {
                // Headers are built on each call, so the token is read whenever Volley asks for
                // them rather than when the request object is created.
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                headers.put("Authorization", CyberMealCons.getCurrentToken());
                return headers;
            }

        };
        queue.add(stringRequest);
    }

    /**
     * Same request flow as requestAPIList, but a successful response also marks the search as
     * active and routes the rows to the adapter's search update.
     */
    public void requestAPIDetailSearch(String apiName, final Map<String, String> params, final boolean isInit)
    {
        if(!progressDialogWithTimeout.show())
        {
            return;
        }

        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL()+apiName;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url , response ->
        {
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = jsonObject.getString("resultCode");
                if("OK".equals(resultCode))
                {
                    // Set before the rows are mapped, so a response whose rows then fail to map
                    // still leaves the close action armed.
                    executedApi = true;
                    textViewClose.setTextColor(getResources().getColor(R.color.content));

                    JSONArray jsonArray = BaseMapper.getArrayList(jsonObject.getJSONObject("response"), "storeList");
                    ArrayList<StoreItem> listNew = new ArrayList<>();
                    for (int i = 0, size = jsonArray.length(); i < size; i++)
                    {
                        StoreItem data = StoreMapper.getMapperItem(jsonArray.getJSONObject(i));
                        listNew.add(data);
                    }

                    // placeholder row so the adapter can show its empty-list view
                    if(isInit && listNew.isEmpty())
                    {
                        StoreItem data = new StoreItem();
                        data.setViewType(0);
                        listNew.add(data);
                    }
                    searchUpdateAdapter(listNew,isInit);


                }
                else if(AppManager.getInstance().isAnotherLogin(resultCode))
                {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                }
                else if(AppManager.getInstance().isServerCheck(resultCode))
                {
                    AppManager.getInstance().popupServerCheck(this, jsonObject);
                }
                else
                {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject,"message"));
                }

            }
            catch (Exception e)
            {
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
            finally
            {
                progressDialogWithTimeout.dismiss();
            }
        },
                error ->
                {
                    VolleyLog.e(getClass().toString(), error.getMessage());
                    UtilToast.getInstance().toastError(ExchangePlaceActivity.this, error.getLocalizedMessage());
                    progressDialogWithTimeout.dismiss();

                })
        {
            @Override
            protected Map<String, String> getParams()
            {
                return params;
            }

            @Override
            public Map<String, String> getHeaders()
            {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                headers.put("Authorization", CyberMealCons.getCurrentToken());
                return headers;
            }

        };
        queue.add(stringRequest);
    }

    /**
     * Snapshots the adapter's current rows as the unfiltered list. It is skipped while search
     * results are showing, so those rows are not copied into originalItems.
     */
    public void setItems(){
        if(! executedApi){
            originalItems.clear();
            originalItems.addAll(adapter.getItems());
        }
    }

}
