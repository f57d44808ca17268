/*
 * Lists ticket records grouped by store in one request with no paging, and opens the per-store
 * detail screen for a tapped row. onCreate builds the adapter with a click callback, attaches it
 * to the RecyclerView and then calls requestAPIList. The reply's ticketList array is mapped entry
 * by entry into TicketItemRecord objects and replaces the adapter's contents. Known non-OK result
 * codes go to the shared login or server-check handling, and any other code is shown as a toast.
 */
package com.welleto.cybermealticket.ticket;

import android.content.Intent;
import android.os.Bundle;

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
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketHistoryOfStoreActivity extends AppCompatActivity {

    private TicketHistoryDetailOfStoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_history_of_store);

        findViewById(R.id.buttonBack).setOnClickListener(v -> finish());

        // Only TicketItemRecord items open the detail screen. The record travels as the
        // "selectItem" extra, which that screen reads and requires; without it, that screen shows
        // an error and closes.
        adapter = new TicketHistoryDetailOfStoreAdapter(this, new ArrayList<>(), 1, (v, item) -> {
            if(item instanceof TicketItemRecord)  {
                TicketItemRecord receipt = (TicketItemRecord) item;
                Intent intent = new Intent(this, TicketHistoryDetailOfStoreActivity.class);
                intent.putExtra("selectItem", receipt);
                startActivity(intent);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        requestAPIList();
    }

    /**
     * API
     */

    private void requestAPIList() {
        // The store list request sends an empty parameter map; only the current token goes with
        // it.
        Map<String, String> parameters = new HashMap<>();
        APIManager.getInstance().requestAPI(this, "/api/ticket/store/list", parameters, CyberMealCons.getCurrentToken(), (response, error) -> {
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
                    // Always passed as a reload, since this screen never loads a second page.
                    adapter.update(ticketList, true);
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, jsonObject);
                } else {
                    UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject, "message"));
                }
            } catch (JSONException e) {
                // Raised when the body is not JSON or lacks resultCode, response or ticketList;
                // the list keeps whatever it showed before.
                UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
            }
        });
    }
}
