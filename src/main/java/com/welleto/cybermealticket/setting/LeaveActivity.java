/*
 * Runs the employee leave flow and, once leave is recorded, shows the bank transfer details the
 * user must pay. onCreate branches on the current user's leaveYn. With "Y", it fetches the stored
 * leave details and switches to the success layout; otherwise it colours the OK button red, so a
 * tap submits the leave request. Both requests write amount and account, set leaveYn to "Y" in the
 * shared user info, and call settingSuccessLeave to redraw. Neither request shows a progress
 * dialog, and network or parse failures are only logged.
 */
package com.welleto.cybermealticket.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LeaveActivity extends AppCompatActivity {

	private ImageView imageView;
	private TextView textViewLeaveQuestionMessage, leaveMessageTextView;
	private TextView buttonOk;
	/**
	 * These are filled from the server response. amount and account stay empty, and confirmYn
	 * stays "N", until a request succeeds.
	 */
	String amount = "";
	String account = "";
	String confirmYn = "N";
	private TextView textViewPrice,textViewPayName, textViewAccount;
	private ConstraintLayout textViewPayContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave);

		ImageButton buttonBack =  findViewById(R.id.buttonBack);
		buttonOk =  findViewById(R.id.buttonOk);
		leaveMessageTextView = findViewById(R.id.textViewleavemessage);
		textViewLeaveQuestionMessage = findViewById(R.id.textViewLeaveQuestionMessage);
		textViewPayContent = findViewById(R.id.textViewPayContent);
		textViewPrice = findViewById(R.id.textViewPrice);
		textViewAccount =  findViewById(R.id.textViewAccount);
		textViewPayName =  findViewById(R.id.textViewPayName);
		imageView =  findViewById(R.id.imageView);
		buttonBack.setOnClickListener(v -> onBackPressed());

		buttonOk.setOnClickListener(v -> {
			// leaveYn is read at tap time. After a successful leave request sets it to "Y", the
			// next tap closes the screen instead of sending again.
			if(AppManager.getInstance().getCurrentUserInfo().getLeaveYn().equals("Y")) {
				finish();
			} else {
				requestAPIRequestLeave();
			}
		});
		if(AppManager.getInstance().getCurrentUserInfo().getLeaveYn().equals("Y")) {
			requestAPILeaveInfo();
			// Runs before the info response arrives, so the price first reads 0원 from the empty
			// amount. It is redrawn with real values when requestAPILeaveInfo succeeds.
			settingSuccessLeave();
		}
		else {
			buttonOk.setBackground(ContextCompat.getDrawable(this, R.drawable.round_red_leave));
		}
	}


	/**
	 * Switches the screen to its completed state: an orange OK button, the success image and text,
	 * a message built from the employee name, and a visible payment block with the formatted
	 * amount, the account and the payer name.
	 */
	private void settingSuccessLeave()
	{
		buttonOk.setBackground(ContextCompat.getDrawable(this, R.drawable.round_orange));
		buttonOk.setText(getString(R.string.leaveok));
		// Clearing the source image lets the success drawable, set as background, show through.
		imageView.setImageResource(0);
		imageView.setBackgroundResource(R.drawable.success);
		textViewLeaveQuestionMessage.setText(getString(R.string.leave_success));
		leaveMessageTextView.setText(AppManager.getInstance().getCurrentUserInfo().getEmpName() + " 고객님\n아래의 정보로 계좌이체 부탁드립니다.");
		leaveMessageTextView.setGravity(Gravity.CENTER);

		textViewPrice.setText(setStrDataToComma(amount) + "원");
		textViewAccount.setText(account);
		textViewPayName.setText(AppManager.getInstance().getCurrentUserInfo().getEmpName());

		textViewPayContent.setVisibility(View.VISIBLE);
	}

	/**
	 * Needs a non-null string that is either empty or a decimal long. Empty gives "0"; otherwise
	 * digits are grouped in threes, so "1234567" becomes "1,234,567".
	 */
	protected String setStrDataToComma(String strData) {
		String result;
		if(strData.isEmpty()) {
			result = "0";
		} else {
			long number = Long.parseLong(strData);
			DecimalFormat myFormatter = new DecimalFormat("###,###");
			result = myFormatter.format(number);
		}

		return result;
	}

	public void requestAPIRequestLeave(){
		// Only network availability is checked here; no progress dialog is shown for this request.
		if(!AppUtil.isNetworkCheck(this)){
			return;
		}
		RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
		String url = CyberMealCons.getURL() + "/api/employee/leave";
		final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
			try {
				JSONObject jsonObject = new JSONObject(response);
				String resultCode = jsonObject.getString("resultCode");
				if ("OK".equals(resultCode)) {
					// Setting leaveYn before the redraw makes the OK button finish the activity on
					// its next tap.
					AppManager.getInstance().getCurrentUserInfo().setLeaveYn("Y");
					JSONObject response3 = jsonObject.getJSONObject("response");
					amount = BaseMapper.getString(response3, "amount");
					account = BaseMapper.getString(response3, "account");
					settingSuccessLeave();
				} else {
					UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject, "message"));
				}
			} catch (JSONException e) {
				// Parse failures are only printed; the user sees no message.
				e.printStackTrace();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Transport errors are only logged, with no toast. The tag comes from the
				// anonymous listener class.
				VolleyLog.e(this.getClass().toString(), "Error: " + error.getMessage());
			}
		}) {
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
	 * Reloads the amount, account and confirmYn of a leave that was already submitted, then
	 * redraws the success layout.
	 */
	public void requestAPILeaveInfo(){
		if(!AppUtil.isNetworkCheck(this)){
			return;
		}
		RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
		String url = CyberMealCons.getURL() + "/api/employee/leave/info";
		final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
			try {
				JSONObject jsonObject = new JSONObject(response);
				String resultCode = jsonObject.getString("resultCode");
				if ("OK".equals(resultCode)) {
					AppManager.getInstance().getCurrentUserInfo().setLeaveYn("Y");
					JSONObject response3 = jsonObject.getJSONObject("response");
					amount = BaseMapper.getString(response3, "amount");
					account = BaseMapper.getString(response3, "account");
					confirmYn = BaseMapper.getString(response3, "confirmYn");
					// With confirmYn "Y", an alert is shown whose button closes the activity.
					// settingSuccessLeave still runs beneath it.
					if (confirmYn.equals("Y"))
						UtilDialog.alertDialogMessage(this, getString(R.string.already_success_leave), v -> finish());
					settingSuccessLeave();
				} else {
					UtilToast.getInstance().toastError(this, BaseMapper.getString(jsonObject, "message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyLog.e(this.getClass().toString(), "Error: " + error.getMessage());
			}
		}) {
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
}
