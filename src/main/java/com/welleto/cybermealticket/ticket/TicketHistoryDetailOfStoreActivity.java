/*
 * Shows a paged list of ticket records for the store record passed in the "selectItem" extra.
 * onCreate reads that record, titles the screen with its store name and wires a RecyclerView whose
 * endless-scroll listener asks for the next page while hasNext holds. requestAPIList sends the
 * record's sales type with a page index and size, maps each returned JSON entry into a
 * TicketItemRecord and hands the batch to the adapter. The fields pageIndex and hasNext are shared
 * between the scroll listener and the response callback, and they change only on an "OK" reply.
 */
package com.welleto.cybermealticket.ticket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.TicketHistoryDetailOfStoreAdapter;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.TicketMapper;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketHistoryDetailOfStoreActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Last page loaded successfully; the next request asks for pageIndex + 1 unless it is a
     * reload.
     */
    private int pageIndex = 1;
    private final int pageSize = 50;
    /**
     * Stays false until a full first page arrives, so scrolling cannot request page 2 before page
     * 1 has answered.
     */
    private boolean hasNext = false;

    private TicketItemRecord selectItem;
    private TicketHistoryDetailOfStoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_history_detail_of_store);

        selectItem = getIntent().getParcelableExtra("selectItem");
        // Without the record there is no sales type to send, so the screen shows an error and
        // closes on dismissal; returning here also skips the adapter setup and the first request.
        if(selectItem == null) {
            UtilDialog.alertDialogMessage(this, getString(R.string.default_error_msg), v -> finish());
            return;
        }

        ((TextView) findViewById(R.id.textViewNavTitle)).setText(selectItem.getStoreName());
        findViewById(R.id.buttonBack).setOnClickListener(this);

        adapter = new TicketHistoryDetailOfStoreAdapter(this, new ArrayList<>(), 2, null);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int position) {
                if(hasNext) {
                    requestAPIList(false);
                }
            }
        });

        // The initial load always starts at page 1.
        requestAPIList(true);
    }

    /**
     * API
     */

    private void requestAPIList(boolean isReload) {
        // Example: after page 3 has loaded, a load-more asks for 4 while a reload asks for 1.
        int requestPageIndex = isReload ? 1 : pageIndex + 1;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("type", selectItem.getAhnlabSalesType());
        parameters.put("pageIndex", String.valueOf(requestPageIndex));
        parameters.put("pageSize", String.valueOf(pageSize));
        APIManager.getInstance().requestAPI(this, "/api/ticket/store/detail", parameters, CyberMealCons.getCurrentToken(), (response, error) -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = jsonObject.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject jsonObjectOfData = jsonObject.getJSONObject("response");
                    JSONArray jsonArray = jsonObjectOfData.getJSONArray("ticketList");
                    ArrayList<TicketItemRecord> ticketList = new ArrayList<>();
                    for(int i=0; i<jsonArray.length(); i++) {
                        TicketItemRecord item = TicketMapper.getMapperItem(jsonArray.getJSONObject(i));
                        ticketList.add(item);
                    }
                    // A full page means more may follow: 50 records sets hasNext and 49 clears it,
                    // so an exactly full last page costs one more request before the flag drops.
                    hasNext = ticketList.size() >= pageSize;
                    adapter.update(ticketList, isReload);
                    // Set only after a successful reply, so a failed or non-OK request leaves the
                    // index unchanged and the same page is asked for next time.
                    pageIndex = requestPageIndex;
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, jsonObject);
                } else {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject, "message"));
                }
            } catch (JSONException e) {
                // Reached when the body is not JSON or lacks resultCode, response or ticketList;
                // the paging state stays as it was.
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonBack) {
            finish();
        }
    }
}
