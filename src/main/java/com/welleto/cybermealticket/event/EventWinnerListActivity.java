/*
 * Lists the winners of one event. The event id comes from the "eventId" intent extra and is sent
 * to the winner-list API with the current token, and the reply fills the adapter. Each winner row
 * is tagged with the WINNER view type. When nothing usable comes back, a single NONE row is shown
 * instead, so the list is never empty. The dialog prepared by setupDialog brackets the request.
 */
package com.welleto.cybermealticket.event;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.EventWinnerAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppCons;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.EventResultItem;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 이벤트 당첨자 목록
 */
public class EventWinnerListActivity extends BaseAppCompatActivity {
	private EventWinnerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_winner_list);
		setupDialog();
		((TextView) findViewById(R.id.textViewTitle)).setText("당첨자 확인");
		findViewById(R.id.buttonBack).setOnClickListener(v -> finish());

		RecyclerView recyclerView = findViewById(R.id.recyclerView);
		// Starts with an empty list; rows arrive only through adapter.update once the request
		// completes.
		adapter = new EventWinnerAdapter(this, new ArrayList<>());
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);

		requestAPIWinnerList(getIntent().getStringExtra("eventId"));
	}

	private void requestAPIWinnerList(String eventId) {
		// Skips the request entirely when showNotDialog returns false, which leaves the list
		// empty.
		if (!showNotDialog()) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("eventId", eventId);

		APIManager.getInstance().requestAPI(this, AppCons.API_EVENT_WIN_LIST, params, CyberMealCons.getCurrentToken(), (response, code) -> {
			// Dismisses the dialog first, so it closes whatever the reply contains.
			stopDialog();
			ArrayList<EventResultItem> items = new ArrayList<>();
			try {
				JSONObject objectMap = new JSONObject(response);
				String resultCode = BaseMapper.getString(objectMap, "resultCode");
				if ("OK".equals(resultCode)) {
					JSONArray array = BaseMapper.getArrayList(objectMap.getJSONObject("response"), "winnerList");
					for (int i = 0; i < array.length(); i++) {
						EventResultItem item = EventResultItem.getMapper(array.getJSONObject(i));
						item.setViewType(EventWinnerAdapter.WINNER);
						items.add(item);
					}
				} else {
					// A non-OK result code is passed to checkErrorCode with the server's message,
					// and the list then falls back to the NONE row.
					APIManager.getInstance().checkErrorCode(this, resultCode, BaseMapper.getString(objectMap, "message"));
				}
			} catch (Exception e) {
			}
			// Reached for an OK reply with no winners, for an error code, or for a reply that
			// failed to parse before any row was added.
			if (items.isEmpty()) {
				EventResultItem none = new EventResultItem();
				none.setViewType(EventWinnerAdapter.NONE);
				items.add(none);
			}
			adapter.update(items, true);
		});
	}
}
