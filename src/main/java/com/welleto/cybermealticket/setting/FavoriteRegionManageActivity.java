/*
 * Loads the list of areas from the server when the screen is created and shows it in a vertical
 * RecyclerView. requestAPIAreaList posts an empty form with the Authorization header and maps each
 * entry of response.areaList through FavoriteMapper. It then stores the result in itemRecords and
 * hands it to adapterSetting, which builds a FavoriteAdapter given both the list and this
 * activity. updateFavoriteText writes a given string into the favoriteText view.
 */
package com.welleto.cybermealticket.setting;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.FavoriteAdapter;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.databinding.ActivityFavoriteRegionManageBinding;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.FavoriteMapper;
import com.welleto.cybermealticket.model.FavoriteItemRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteRegionManageActivity extends AppCompatActivity {

	private ActivityFavoriteRegionManageBinding binding;
	FavoriteAdapter favoriteAdapter;
	/**
	 * Replaced as a whole by each successful area-list response. It starts empty, and no adapter
	 * exists before the first response arrives.
	 */
	ArrayList<FavoriteItemRecord> itemRecords = new ArrayList<>();
	private ProgressDialogWithTimeout progressDialogWithTimeout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_favorite_region_manage);
		progressDialogWithTimeout = AppUtil.createSendingDialog(this);
		binding.backButton.setOnClickListener(v -> onBackPressed());
		// Runs once per creation; nothing here fetches the list again on resume.
		requestAPIAreaList();
	}

	/**
	 * 지역 리스트 API
	 */
	public void requestAPIAreaList(){
		// A failed network check or a false from show() returns before anything is queued.
		if(!AppUtil.isNetworkCheck(this) || !progressDialogWithTimeout.show()){
			return;
		}
		RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
		String url = CyberMealCons.getURL() + "/api/area/list";
		final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
			try {
				JSONObject jsonObject = new JSONObject(response);
				String resultCode = jsonObject.getString("resultCode");
				if ("OK".equals(resultCode)) {
					JSONObject jsonResObject = jsonObject.getJSONObject("response");
					JSONArray jsonArrayCrew = jsonResObject.getJSONArray("areaList");
					// The list is built locally, shadowing the field, so a JSONException part-way
					// through leaves the field and the adapter unchanged.
					ArrayList<FavoriteItemRecord> itemRecords = new ArrayList<>();
					for(int index = 0; index < jsonArrayCrew.length(); index++){
						JSONObject jsonItem = jsonArrayCrew.getJSONObject(index);
						itemRecords.add(FavoriteMapper.getMapperItem(jsonItem));
					}
					// Inside the lambda, this is the activity, so this line assigns the field.
					this.itemRecords = itemRecords;
					adapterSetting(itemRecords);
				} else {
					if (AppManager.getInstance().isAnotherLogin(resultCode)) {
						AppManager.getInstance().alertDialogAnotherLogin(this);
					} else if(AppManager.getInstance().isServerCheck(resultCode)){
						AppManager.getInstance().popupServerCheck(this, jsonObject);
					}  else {
						UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject, "message"));
					}
				}
			} catch (JSONException e) {
				// Shows the exception's own message, then prints its stack trace.
				UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
				e.printStackTrace();
			} finally {
				progressDialogWithTimeout.dismiss();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.e(this.getClass().toString(), error.getMessage());
				UtilToast.getInstance().toastError(FavoriteRegionManageActivity.this, error.getLocalizedMessage());
				progressDialogWithTimeout.dismiss();
			}
		}) {
			@Override
			protected Map<String, String> getParams()
			{
				// An empty map means the POST body carries no form fields.
				final Map<String, String> map = new HashMap<>();
				return map;
			}
			@Override
			public Map<String, String> getHeaders() {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				headers.put("Accept", "application/json");
				headers.put("Authorization", CyberMealCons.getCurrentToken());
				return headers;
			}

			@Override
			public String getBodyContentType() {
				return "application/x-www-form-urlencoded; charset=utf-8";
			}
		};
		queue.add(stringRequest);
	}

	/**
	 * Creates a fresh adapter on every call instead of updating the old one, and attaches a new
	 * layout manager each time.
	 */
	private void adapterSetting(ArrayList<FavoriteItemRecord> itemRecords) {
		favoriteAdapter = new FavoriteAdapter(itemRecords, this);
		binding.recyclerView.setAdapter(favoriteAdapter);
		binding.recyclerView.setHasFixedSize(true);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		favoriteAdapter.notifyDataSetChanged();
	}

	/**
	 * Sets the text exactly as given, with no formatting.
	 */
	public void updateFavoriteText(String currentFavoriteText) {
		binding.favoriteText.setText(currentFavoriteText);
	}
}
