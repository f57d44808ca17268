/*
 * Lists the events passed in the "eventList" extra in a single-column RecyclerView and opens
 * OliveEventWebViewActivity for the tapped one, forwarding the optional "ticketIds" value. The
 * detail screen is started for REQUEST_EVENT_APPLY. When it returns RESULT_OK, this list also sets
 * RESULT_OK and closes, passing the completed entry back to whoever opened it.
 */
package com.welleto.cybermealticket.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.OliveEventAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.model.OliveEventItem;

import java.util.ArrayList;

public class OliveEventListActivity extends BaseAppCompatActivity implements View.OnClickListener {
	/**
	 * Starts empty so the adapter still gets a list when the extra is absent.
	 */
	private ArrayList<OliveEventItem> items = new ArrayList<>();
	/**
	 * Stays null without the extra and is forwarded only when non-empty. When it is forwarded, the
	 * detail screen returns a result instead of jumping to the main screen.
	 */
	private String ticketIdsTemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_olive_event_list);
		setupDialog();
		((TextView) findViewById(R.id.textViewTitle)).setText(getString(R.string.available_event));
		findViewById(R.id.buttonBack).setOnClickListener(this);

		if (getIntent().hasExtra("eventList")) {
			items = getIntent().getParcelableArrayListExtra("eventList");
		}

		if (getIntent().hasExtra("ticketIds")) {
			ticketIdsTemp = getIntent().getStringExtra("ticketIds");
		}

		RecyclerView recyclerView = findViewById(R.id.recyclerView);

		OliveEventAdapter adapter = new OliveEventAdapter(this, (view, item) -> {
			// The adapter hands back a generic item; anything that is not an OliveEventItem is
			// ignored.
			if (item instanceof OliveEventItem) {
				OliveEventItem oliveEventItem = (OliveEventItem) item;
				Intent intent = new Intent(this, OliveEventWebViewActivity.class);
				intent.putExtra("title", "상세보기");
				intent.putExtra("urlStr", oliveEventItem.getEventUrl());
				// Lets the hardware back key step through the page's web history before the screen
				// closes.
				intent.putExtra("enableGoBack", true);
				intent.putExtra("object", oliveEventItem);
				if(ticketIdsTemp != null && !ticketIdsTemp.isEmpty()){
					intent.putExtra("ticketIdsTemp", ticketIdsTemp);
				}
				startActivityForResult(intent, OliveEventWebViewActivity.REQUEST_EVENT_APPLY);
			}
		});

		recyclerView.setAdapter(adapter);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
		adapter.update(items, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or other result keeps the list open.
		if (resultCode == RESULT_OK) {
			if (requestCode == OliveEventWebViewActivity.REQUEST_EVENT_APPLY) {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.buttonBack) {
			finish();
		}
	}
}
