/*
 * Shows one reward-ad event passed in the launching intent, works out the points a user would
 * earn, and runs a two-step join flow. onCreate fills the views from the IveEventItem and starts a
 * GoogleAppIdTask whose callback stores the advertising id in adId. The button calls
 * requestAPIEventJoin, which posts the ad, user and id parameters to an external join endpoint.
 * When the status is "S", requestAPISend sends the same parameter map, extended with the join
 * result and timestamps, to the app's own offerwall response endpoint. Only an OK result there
 * opens the returned URL, and adId is still empty if the button is pressed before the task's
 * callback has run.
 */
package com.welleto.cybermealticket.event;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.GoogleAppIdTask;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.IveEventItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDate;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IveEventDetailActivity extends BaseAppCompatActivity implements View.OnClickListener {
	/**
	 * This default instance is replaced from the intent extra; onCreate returns before that
	 * happens when the extra is missing.
	 */
	private IveEventItem item = new IveEventItem();
	private String empId = "";

	//광고 아이디
	private String adId = "";
	private GoogleAppIdTask googleAppIdTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ive_event_detail);
		setupDialog();
		// Without the extra, an alert is shown and the activity finishes only when its button is
		// pressed, so the back and join listeners below are never set.
		if (!getIntent().hasExtra("item")) {
			UtilDialog.alertDialogMessage(this, "알림", "이벤트 정보를 가져오지 못했습니다.", v -> finish());
			return;
		}

		findViewById(R.id.buttonBack).setOnClickListener(this);

		item = getIntent().getParcelableExtra("item");
		((TextView) findViewById(R.id.textViewTitle)).setText(item.getAds_name());
		((TextView) findViewById(R.id.textViewName)).setText(String.format("참여방식 : %s : %s", item.toAdsType(), item.getAds_save_way()));

		ImageView imageViewPhoto = findViewById(R.id.imageViewPhoto);

		final String ads_icon_img = item.getAds_icon_img();
		Glide.with(this).load(ads_icon_img).fitCenter().into(imageViewPhoto);

		Button button = findViewById(R.id.buttonGet);
		// Points are the reward price scaled by rate as a percentage, then cut to a whole multiple
		// of unit; e.g. price 1000, rate 70 and unit 300 give 700, then 700 - 100 = 600, shown as
		// 600P.
		double price = AppUtil.getConvertDouble(item.getAds_reward_price()) * item.getRate() / 100;
		double obtainedRewards = price - (price % item.getUnit()); // 충전단위로 나머지 버림
		button.setText(String.format("%sP 포인트Get 하기", AppUtil.getConvertNumberFormat(String.valueOf((int) obtainedRewards))));
		button.setOnClickListener(v -> requestAPIEventJoin());

		TextView textViewContent = findViewById(R.id.textViewContent);
		// Each non-empty section (summary, guide, limit) gets a bracketed header, and later
		// sections are joined with a blank line, so missing sections leave no stray separators.
		String content = "";
		if (item.getAds_summary() != null && !item.getAds_summary().isEmpty()) {
			content = "[광고설명]\n\n" + item.getAds_summary();
		}

		if (item.getAds_guide() != null && !item.getAds_guide().isEmpty()) {
			String guide = "[안내사항]\n\n" + item.getAds_guide();
			if (content.isEmpty()) {
				content = guide;
			} else {
				content += "\n\n" + guide;
			}
		}

		if (item.getAds_limit() != null && !item.getAds_limit().isEmpty()) {
			String limit = "[유의사항]\n\n" + item.getAds_limit();
			if (content.isEmpty()) {
				content = limit;
			} else {
				content += "\n\n" + limit;
			}
		}

		textViewContent.setText(content);

		empId = AppManager.getInstance().getCurrentUserInfo().getEmpId();

		googleAppIdTask = new GoogleAppIdTask(this, result -> {
			// The callback cancels its own task; a null result leaves adId as the empty string,
			// which is then sent as "av".
			googleAppIdTask.cancel(true);
			if (result == null) {
				return;
			}

			adId = result.getString("adId");
		});

		googleAppIdTask.executeSync();
	}

	private void requestAPIEventJoin() {
		// A false return from show() ends the call before any parameters are built, so no join
		// request is sent.
		if (!progressDialogWithTimeout.show()) {
			return;
		}

		//참여
		Map<String, String> params = new HashMap<>();
		params.put("apikey", "YOUR_API_KEY");
		params.put("ac", "YOUR_APP_CODE");
		params.put("ai", item.getAds_idx());
		params.put("ae", "");
		params.put("av", adId);
		params.put("ap", "");
		params.put("net", AppUtil.getNetworkType(this));
		params.put("uid", empId);
		params.put("ak", "");

		// Captured before the join call so requestAPISend can report when the join was requested,
		// apart from the response time it stamps itself.
		Date requestDate = new Date();
		String url = "https://api.i-screen.kr/Inappapi/ads_join";
		APIManager.getInstance().requestAPIOfExternal(this, url, params,
																		  null, 1, (response, responseCode) -> {
					progressDialogWithTimeout.dismiss();
					try {
						// A parse failure or any exception here reaches the catch and shows a
						// generic cannot-join alert instead of the server's message.
						JSONObject responseObject = new JSONObject(response);
						String status = BaseMapper.getString(responseObject, "status");
						String message = BaseMapper.getString(responseObject, "message");
						String url1 = BaseMapper.getString(responseObject, "url");
						if ("S".equals(status)) {
							// The same params map is passed on and changed there, so the second
							// request carries every join field plus the join result.
							requestAPISend(params, requestDate, status, message, url1);
						} else {
							UtilDialog.alertDialogMessage(this, "참여 오류", message);
						}
					} catch (Exception e) {
						UtilDialog.alertDialogMessage(this, "참여 불가", "현재 해당 광고에 참여가 안됩니다.");
					}
				});
	}

	private void requestAPISend(Map<String, String> params, Date requestDate, String status, String message, String url) {
		if (!progressDialogWithTimeout.show()) {
			return;
		}

		// Both timestamps use the same pattern, which has no time zone.
		params.put("requestDate", UtilDate.toFormat("yyyy-MM-dd'T'HH:mm:ss", requestDate));
		params.put("status", status);
		params.put("message", message);
		params.put("url", url);
		params.put("responseDate", UtilDate.toFormat("yyyy-MM-dd'T'HH:mm:ss", new Date()));

		// Unlike the join call, this request sends the current token.
		String keyUrl = APIManager.getInstance().getServerUrlExternal() + "/offerwall/response";
		APIManager.getInstance().requestAPIOfExternal(this, keyUrl, params,
																		  CyberMealCons.getCurrentToken(), 1, (response, responseCode) -> {
					progressDialogWithTimeout.dismiss();
					try {
						JSONObject objectMap = new JSONObject(response);

						String resultCode = BaseMapper.getString(objectMap, "resultCode");
						// The URL from the join response is opened with ACTION_VIEW only after the
						// app server accepts the report.
						if ("OK".equals(resultCode)) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setData(Uri.parse(url));
							startActivity(intent);
						} else {
							// Other result codes are checked first for a login elsewhere, then for
							// a server-check state, and otherwise the server's message is shown as
							// an error toast.
							if (AppManager.getInstance().isAnotherLogin(resultCode)) {
								AppManager.getInstance().alertDialogAnotherLogin(this);
							} else if (AppManager.getInstance().isServerCheck(resultCode)) {
								AppManager.getInstance().popupServerCheck(this, objectMap);
							} else {
								UtilToast.getInstance().toastError(this, BaseMapper.getString(objectMap, "message"));
							}
						}
					} catch (Exception e) {
						UtilDialog.alertDialogMessage(this, "참여 불가", "현재 해당 광고에 참여가 안됩니다.");
					}
				});
	}

	@Override
	public void onClick(View v) {
		// The back button is the only view registered with this listener.
		if (v.getId() == R.id.buttonBack) {
			finish();
		}
	}
}
