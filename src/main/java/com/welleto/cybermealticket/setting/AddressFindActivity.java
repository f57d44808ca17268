/*
 * Lets the user search addresses on the server page by page and then finish one result in a detail
 * dialog. The chosen AddressRecord goes back to the caller as the activity result. A search-button
 * tap posts page 1 through requestAPISearchAddress, and each reply is appended to addressRecords.
 * mainPointSetting1layer then rebuilds the list from that data, and its scroll listener requests
 * further pages while the server reports more. Tapping a row opens showDialog, whose confirm
 * button fills in the record and calls selectAddressItem. When a caller passes an addressRecord
 * extra, that object is edited in place and returned instead of the tapped row.
 */
package com.welleto.cybermealticket.setting;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.AddressSearchItemAdapter;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.AddressMapper;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.AddressRecord;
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

public class AddressFindActivity extends AppCompatActivity {
    /**
     * Holds every page loaded for the current keyword, in order; it is cleared only when page 1 is
     * requested.
     */
    private final ArrayList<AddressRecord> addressRecords = new ArrayList<>();
    AddressSearchItemAdapter addressSearchItemAdapter;
    RecyclerView mainrecyclerview;
    private AddressRecord addressRecord;
    /**
     * Number of the last page asked for; page 1 resets it to 1 and each load-more adds one.
     */
    private int lastIndex = 1;
    private final String pageSize = "20";
    /**
     * The server's "hasNext" value from the latest reply; only the exact text "true" lets
     * onLoadMore fetch another page.
     */
    private String hasNext = "";
    /**
     * Keyword of the last search-button tap, reused for later pages so they stay on the same
     * search even if the input box has since changed.
     */
    private String searchKeyword = "";
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    /**
     * When true, the dialog shows the name row, hides the zip code row and will not confirm
     * without a name.
     */
    private boolean isAddressNameRequired = false;
    /**
     * Sent with every search request; it stays "Y" unless the caller supplies the extra.
     */
    private String containIslandMountainYn = "Y";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_find);

        // Shared by all requests; requestAPISearchAddress sends nothing when its show() returns
        // false.
        progressDialogWithTimeout = AppUtil.createSendingDialog(this);

        if(getIntent().hasExtra("isAddressNameRequired"))
        {
            isAddressNameRequired = getIntent().getBooleanExtra("isAddressNameRequired", false);
        }

        // A passed record opens the detail dialog at once (further down), and any later row
        // selection copies into it.
        if (getIntent().hasExtra("addressRecord")) {

            addressRecord = getIntent().getParcelableExtra("addressRecord");

            if (addressRecord != null) {
                addressSearchItemAdapter = new AddressSearchItemAdapter(this, addressRecords);

            }

        }
        if(getIntent().hasExtra("containIslandMountainYn"))
        {
            containIslandMountainYn = getIntent().getStringExtra("containIslandMountainYn");
        }

        RelativeLayout nav_back_relativelayout = findViewById(R.id.nav_back_relativelayout);

        nav_back_relativelayout.setOnClickListener(v -> onBackPressed());

        EditText edittextaddressinput = findViewById(R.id.edittextaddressinput);

        RelativeLayout relativelayoutsearch;
        relativelayoutsearch = findViewById(R.id.relativelayoutsearch);
        // Every tap restarts at page 1, so paging state and the old results are reset before the
        // new search.
        relativelayoutsearch.setOnClickListener(v -> {
            searchKeyword = edittextaddressinput.getText().toString();
            requestAPISearchAddress("1", pageSize, searchKeyword);

        });

        mainrecyclerview = findViewById(R.id.recyclerView);

        if (addressRecord != null) {
            showDialog(addressRecord);
        }

    }

    private void mainPointSetting1layer(ArrayList<AddressRecord> data) {

        if (!data.isEmpty()) {

            // On a load-more the current scroll position is kept so the list does not jump to the top.
            RecyclerView.LayoutManager oldLayoutManager = mainrecyclerview.getLayoutManager();
            // lastIndex above 1 means this reply is a further page, so the old position is saved;
            // on page 1 it is null and the list starts at the top.
            Parcelable scrollState = (oldLayoutManager != null && lastIndex > 1) ? oldLayoutManager.onSaveInstanceState() : null;

            // The adapter is rebuilt over the whole accumulated list on each reply, not just the
            // new page.
            addressSearchItemAdapter = new AddressSearchItemAdapter(mainrecyclerview.getContext(), data);

            addressSearchItemAdapter.setOnClickListener((view, obj) -> {
                if (obj instanceof AddressRecord) {

                    AddressRecord addressItem = (AddressRecord) obj;

                    // The detail part is blanked so the user always enters it fresh in the dialog.
                    addressItem.setAddressDetail("");

                    // With a passed record, only address and zip code are copied, so its other
                    // fields such as the spot name stay as they were.
                    if (addressRecord != null) {

                        addressRecord.setAddress(addressItem.getAddress());
                        addressRecord.setZipCode(addressItem.getZipCode());
                        addressRecord.setAddressDetail("");

                        showDialog(addressRecord);

                    } else {

                        showDialog(addressItem);
                    }
                }

            });

            mainrecyclerview.setAdapter(addressSearchItemAdapter);

            // 리사이클러뷰 성능 강화
            mainrecyclerview.setHasFixedSize(true);

            // 리사이클러뷰 레이아웃 매니저 설정
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            mainrecyclerview.setLayoutManager(linearLayoutManager);
            if (scrollState != null) {
                // Restoring onto the newly attached manager puts a load-more back at the row the
                // user was viewing.
                linearLayoutManager.onRestoreInstanceState(scrollState);
            }

            // A new scroll listener replaces the previous one on every non-empty response, and
            // hasNext stops it from requesting once the last page has arrived.
            mainrecyclerview.clearOnScrollListeners();
            // The page number passed in is ignored; lastIndex is the page counter that is used.
            EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
                @Override
                public void onLoadMore(int current_page) {
                    if (hasNext.equals("true")) {
                        // Counted up before the request, so the second load-more asks for page 2.
                        lastIndex++;
                        requestAPISearchAddress(Integer.toString(lastIndex), pageSize, searchKeyword);
                    }
                }
            };

            mainrecyclerview.addOnScrollListener(endlessRecyclerOnScrollListener);

        } else {

            // Because pages accumulate, this toast appears only when the search as a whole found
            // nothing, not when a later page comes back empty.
            UtilToast.getInstance().toastError(this, getString(R.string.search_result_zero));

        }
    }


    /**
     * 주소 검색 API
     *
     * @param pageIndex
     * @param pageSize
     * @param searchKeyword
     */

    public void requestAPISearchAddress(String pageIndex, String pageSize, String searchKeyword) {

        // No request is made and no paging state changes when the progress dialog does not show.
        if (!progressDialogWithTimeout.show()) {
            return;
        }

        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/address/list";

        // A new search resets hasNext and lastIndex and empties the list before the request goes
        // out.
        if (pageIndex.equals("1")) {
            hasNext = "";
            lastIndex = 1;
            addressRecords.clear(); //조회 시 기존 데이터 clear
        }

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {

            try {
                JSONObject jsonObj = new JSONObject(response);
                String result = jsonObj.getString("resultCode");

                if ("OK".equals(result)) {
                    JSONObject jsonResp = jsonObj.getJSONObject("response");
                    JSONArray notiList = jsonResp.getJSONArray("addressList");
                    // New rows go after the existing ones; with 20 rows from page 1, five rows
                    // from page 2 land at indices 20 to 24.
                    int itemCount = addressRecords.size();
                    hasNext = jsonResp.getString("hasNext");
                    for (int i = 0; i < notiList.length(); i++) {
                        AddressRecord addressRecord = AddressMapper.getItemMapper(notiList.getJSONObject(i));
                        addressRecords.add(itemCount + i, addressRecord);
                    }

                    // A reply with zero rows still passes through here, so the list is rebuilt or
                    // the no-result toast is shown.
                    mainPointSetting1layer(addressRecords);

                } else if (AppManager.getInstance().isAnotherLogin(result)) {
                    AppManager.getInstance().alertDialogAnotherLogin(AddressFindActivity.this);
                } else if (AppManager.getInstance().isServerCheck(result)) {
                    AppManager.getInstance().popupServerCheck(AddressFindActivity.this, jsonObj);
                } else {
                    UtilToast.getInstance().toastError(AddressFindActivity.this, BaseMapper.getString(jsonObj, "message"));
                }
            } catch (JSONException e) {
                UtilToast.getInstance().toastError(AddressFindActivity.this, e.getLocalizedMessage());
            } finally {
                // Runs after success, error codes and parse failures alike, so the progress dialog
                // is always closed for a received reply.
                progressDialogWithTimeout.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(this.getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(AddressFindActivity.this, error.getLocalizedMessage());
                // Network or HTTP failures close the dialog here, since the finally block above
                // runs only for replies.
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Form fields of the POST; page index and size travel as strings.
                Map<String, String> params = new HashMap<>();
                params.put("pageIndex", pageIndex);
                params.put("pageSize", pageSize);
                params.put("searchKeyword", searchKeyword);
                params.put("containIslandMountainYn", containIslandMountainYn);

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                // The token is read when the request is built, so the current session's value is
                // sent.
                params.put("Authorization", CyberMealCons.getCurrentToken());

                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };

        queue.add(stringRequest);

    }

    /**
     * AddressDialog 확인 선택
     *
     * @param addressItem
     */
    public void selectAddressItem(AddressRecord addressItem) {

        Intent intent = new Intent();
        // Callers read the result under the key "addressItem".
        intent.putExtra("addressItem", addressItem);
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * AddressDialog 출력
     *
     * @param addressItem
     */

    public void showDialog(AddressRecord addressItem) {

        // custom dialog
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_address_detail, null);

        // The dialog edits addressItem directly, so a passed-in record is changed in place before
        // it is returned.
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        // 여기서 부터는 알림창의 속성 설정
        dlg.setView(dialogView);

        final AlertDialog alertDialog = dlg.create();
        LinearLayout linearLayoutAddressName = dialogView.findViewById(R.id.linearLayoutAddressName);
        TextView editTextAddressName = dialogView.findViewById(R.id.editTextAddressName);
        TextView textviewzip = dialogView.findViewById(R.id.textviewzip);
        TextView textviewbody = dialogView.findViewById(R.id.textviewbody);
        EditText edittextrestedittext = dialogView.findViewById(R.id.edittextrestedittext);
        LinearLayout linearLayoutZipCode = dialogView.findViewById(R.id.linearLayoutZipCode);

        textviewzip.setText(addressItem.getZipCode());
        textviewbody.setText(addressItem.getAddress());
        editTextAddressName.setText(addressItem.getSpotName());

        // Name mode shows the name row and hides the zip code row.
        if(isAddressNameRequired)
        {
            linearLayoutAddressName.setVisibility(View.VISIBLE);
            linearLayoutZipCode.setVisibility(View.GONE);
            edittextrestedittext.setText(addressItem.getAddressDetail());
        }

        // These run in both modes, so the fields always start with the record's current name and
        // detail.
        editTextAddressName.setText(addressItem.getSpotName());
        edittextrestedittext.setText(addressItem.getAddressDetail());

        // 취소 버튼
        TextView textviewclose = dialogView.findViewById(R.id.textviewclose);

        textviewclose.setOnClickListener(v -> {
            try {
                // Cancel then dismiss; any exception is only printed and the screen stays open.
                alertDialog.cancel();
                alertDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // 확인 버튼
        TextView textviewregister = dialogView.findViewById(R.id.textviewregister);
        textviewregister.setOnClickListener(v -> {

            // The name is checked only in name mode, while an empty detail address blocks confirm
            // in every mode and keeps the dialog open.
            if(isAddressNameRequired && editTextAddressName.getText().toString().isEmpty()){
                UtilDialog.alertDialogMessage(this, null, getString(R.string.please_enter_address_name));
                return;
            } else if(edittextrestedittext.getText().toString().isEmpty()) {
                UtilDialog.alertDialogMessage(this, null, getString(R.string.please_enter_detail_address_name));
                return;
            }

            try {

                alertDialog.cancel();
                alertDialog.dismiss();

                addressItem.setSpotName(editTextAddressName.getText().toString());
                addressItem.setAddressDetail(edittextrestedittext.getText().toString());
                // The address is read back from the body text view, which was set from the same
                // record.
                addressItem.setAddress(textviewbody.getText().toString());

                // Sets RESULT_OK with the record and finishes the activity.
                selectAddressItem(addressItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        alertDialog.show();
    }
}
