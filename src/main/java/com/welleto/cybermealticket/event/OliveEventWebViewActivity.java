/*
 * Shows a web page in a WebView. The address comes from the "urlStr" extra or, failing that, from
 * a GuideItem passed as "object". When the object is an OliveEventItem, two buttons appear: one
 * opens the winner list, and the other runs the entry flow of a confirm dialog, a text input, the
 * /api/event/enter call and EventResultActivity with a win or lose animation. That result screen
 * is started for REQUEST_EVENT_APPLY. Its RESULT_OK either passes RESULT_OK back to the caller,
 * when ticketIdsTemp was given, or returns to NewMainActivity. onCreate reads every extra before
 * setupWebView, because the web client is built with the title field.
 */
package com.welleto.cybermealticket.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.base.BaseWebChromeClient;
import com.welleto.cybermealticket.base.BaseWebClient;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.BannerRecord;
import com.welleto.cybermealticket.model.EventResultItem;
import com.welleto.cybermealticket.model.GuideItem;
import com.welleto.cybermealticket.model.OliveEventItem;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OliveEventWebViewActivity extends BaseAppCompatActivity implements View.OnClickListener {
	/**
	 * Used by the list that opens this screen and by this screen when it opens
	 * EventResultActivity, so both result handlers match on this code.
	 */
	public static final int REQUEST_EVENT_APPLY = 4012;
	private String url;
	private String title;
	private TextView textViewTitle;
	/**
	 * Decides how the page is scaled, which buttons appear and, when no url is given, where the
	 * url comes from.
	 */
	private Parcelable object;
	private WebView webView;
	private boolean enableGoBack = false;
	private String ticketIdsTemp;
	/**
	 * When true, the apply button stays hidden while the winner button still shows.
	 */
	private boolean isApplyInvisible = false;
	private ConstraintLayout constraintLayoutTop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_web_event_view);
		findViewById(R.id.buttonBack).setOnClickListener(this);

		setupDialog();

		if (getIntent().hasExtra("title")) {
			title = getIntent().getStringExtra("title");
		}

		if (getIntent().hasExtra("urlStr")) {
			url = getIntent().getStringExtra("urlStr");
		}

		if (getIntent().hasExtra("object")) {
			object = getIntent().getParcelableExtra("object");
		}

		if (getIntent().hasExtra("bannerItem")) {
			Parcelable parcelable = getIntent().getParcelableExtra("bannerItem");
			BannerRecord bannerRecord = (BannerRecord) parcelable;
			if (bannerRecord != null && bannerRecord.isBannerTypeIntroduce()) {
				String empId = AppManager.getInstance().getCurrentUserInfo().getEmpId();
				// The employee id is appended with no separator, so a url ending in "id=" with id
				// E01 becomes "...id=E01".
				url += empId;
			}
		}

		if (getIntent().hasExtra("enableGoBack")) {
			enableGoBack = getIntent().getBooleanExtra("enableGoBack", false);
		}

		if (getIntent().hasExtra("ticketIdsTemp")) {
			ticketIdsTemp = getIntent().getStringExtra("ticketIdsTemp");
		}

		if (getIntent().hasExtra("isApplyInvisible")) {
			isApplyInvisible = getIntent().getBooleanExtra("isApplyInvisible", false);
		}

		constraintLayoutTop = findViewById(R.id.constraintLayoutTop);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);

		webView = (WebView) findViewById(R.id.webview);
		setupWebView(webView, this);
		setupWebViewScale(webView, object);
		setupValue();

		// An explicit url always wins. Otherwise only a GuideItem with a link yields one; an
		// object that gives no url loads nothing and shows no alert. Only a missing object shows
		// the alert that closes the screen.
		if (url != null) {
			webView.loadUrl(url);
		} else {
			if (object != null) {
				url = getUrl(object);
				if (url != null) {
					webView.loadUrl(url);
				}
			} else {
				showAlert("알림", "해당 페이지 정보가 없습니다. 다시 시도해 주세요.", false, (dialog, which) -> {
					finish();
				});
			}
		}
	}

	private void setupValue() {
		// A missing or empty title hides the whole top bar, not just its text.
		if (title == null || title.isEmpty()) {
			constraintLayoutTop.setVisibility(View.GONE);
		} else {
			textViewTitle.setText(title);
		}
	}

	/**
	 * Returns the url field first if it is set; the local variable below shadows that field. Only
	 * a GuideItem that has a link produces a url, so an OliveEventItem without urlStr yields null.
	 */
	private String getUrl(Object object) {
		if (url != null) {
			return url;
		}

		if (object == null) {
			return null;
		}

		String url = null;
		if (object instanceof GuideItem) {
			GuideItem guideItem = (GuideItem) object;
			if (guideItem.hasLinkUrl()) {
				url = guideItem.getLinkUrl();
			}
		}

		return url;
	}

	/**
	 * Display height divided by 650, then scaled by 100 and truncated to int: a height of 1950
	 * gives 3.0 and a scale of 300, while 1000 gives 153. The result is passed to setInitialScale.
	 */
	private int getScale() {
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		double width = (double) display.getHeight();
		Double val = width / 650;
		val = val * 100d;
		return val.intValue();
	}

	private void setupWebView(WebView webView, final Context context) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportMultipleWindows(false);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		settings.setDisplayZoomControls(false);
		settings.setAllowFileAccess(false);
		settings.setDomStorageEnabled(true);
		// The marker is appended to the default user agent with no space in between.
		String agentString = settings.getUserAgentString() + "ot_olive_android";
		settings.setUserAgentString(agentString);
		// Pages are always loaded without the cache.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// This later call overrides the earlier setSupportZoom(true), so zoom support ends up off.
		settings.setSupportZoom(false);
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		// The client's callback puts a non-empty TITLE from the page into the header; an empty one
		// keeps the current text. The title passed to the constructor is the field value read in
		// onCreate.
		webView.setWebViewClient(new BaseWebClient(context, title, result -> {
			if (result != null) {
				String title = result.getString("TITLE", "");
				if (!title.isEmpty()) {
					textViewTitle.setText(title);
				}
			}
		}));

		webView.setWebChromeClient(new BaseWebChromeClient());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Applies only with enableGoBack: back steps through the web history and finishes once no
		// history is left. In every other case the default key handling applies.
		if (enableGoBack && event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					if (webView.canGoBack()) {
						webView.goBack();
					} else {
						finish();
					}
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setupWebViewScale(WebView webView, Object object) {
		if (object == null) {
			return;
		}

		//화면에 맞춤
		if (object instanceof GuideItem) {
			GuideItem guideItem = (GuideItem) object;
			// Fitting needs both a link and the height-fit flag; the view then loses its padding,
			// gets the computed scale and wraps its content height.
			if (guideItem.hasLinkUrl() && guideItem.isHeightFit()) {
				webView.setPadding(0, 0, 0, 0);
				webView.setInitialScale(getScale());

				ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
				layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
				webView.setLayoutParams(layoutParams);
			}
		}

		if (object instanceof OliveEventItem) {
			OliveEventItem eventItem = (OliveEventItem) object;

			TextView textViewCheckWinner = findViewById(R.id.textViewCheckWinner);
			textViewCheckWinner.setVisibility(View.VISIBLE);
			textViewCheckWinner.setOnClickListener(v -> {
				Intent intent1 = new Intent(this, EventWinnerListActivity.class);
				intent1.putExtra("eventId", eventItem.getEventId());
				startActivity(intent1);
			});

			if (!isApplyInvisible) {
				TextView textViewApply = findViewById(R.id.textViewApply);
				textViewApply.setVisibility(View.VISIBLE);
				textViewApply.setOnClickListener(v -> {
					// Entry takes two steps: the warning dialog, then a text input set up with the
					// max_length text and 50. Only a String from the input starts the request.
					UtilDialog.alertDialogOKCancel(this, getString(R.string.event_warning_title),
								   getString(R.string.event_warning_message),
								   getString(R.string.apply_to_event),
								   getString(R.string.cancel),
								   v1 -> {
										   UtilDialog.alertDialogTextInput(this,
																   getString(R.string.olive_event_apply_message),
																   null,
																   getString(R.string.max_length),
																   true,
																   50,
																   getString(R.string.apply_to_event),
																   getString(R.string.cancel), (view, object1) -> {
						   if (object1 instanceof String) {
							   requestAPIEventApply(eventItem, object1.toString());
						   }
					   });
									   });
				});
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.buttonBack) {
			onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK from EventResultActivity acts here. With ticketIdsTemp, the caller gets
		// RESULT_OK, and OliveEventListActivity then closes too. Without it, NewMainActivity is
		// brought forward with CLEAR_TOP and SINGLE_TOP, which removes the activities above an
		// existing main instance. Either way this screen finishes.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_EVENT_APPLY) {
				if(ticketIdsTemp != null && !ticketIdsTemp.isEmpty()){
					setResult(RESULT_OK);
				} else {
					Intent intent = new Intent(this, NewMainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
				finish();
			}
		}
	}

	private void requestAPIEventApply(OliveEventItem eventItem, String message) {
		// A false return from showNotDialog stops the request before anything is sent.
		if (!showNotDialog()) {
			return;
		}

		Map<String, String> params = new HashMap<>();

		// 참여 시, 쿠폰ID가 별도로 필요
		params.put("ticketId", eventItem.getTicketId());
		params.put("eventId", eventItem.getEventId());
		params.put("message", message);

		APIManager.getInstance().requestAPI(this, "/api/event/enter", params, CyberMealCons.getCurrentToken(), (response, responseCode) -> {
			stopDialog();
			// A response that fails to parse ends in the empty catch with no message shown; the
			// dialog has already been stopped.
			try {
				JSONObject objectMap = new JSONObject(response);
				JSONObject objectResponse = BaseMapper.getJSONObject(objectMap, "response");

				// resultCode is read from the top level, while the event result sits under
				// "response"; a missing response leaves item null and counts as a loss.
				String resultCode = BaseMapper.getString(objectMap, "resultCode");
				if ("OK".equals(resultCode)) {
					EventResultItem item = null;
					if (objectResponse != null) {
						JSONObject jsonObject = BaseMapper.getJSONObject(objectResponse, "eventResult");
						item = EventResultItem.getMapper(jsonObject);
					}

					Intent intent = new Intent(this, EventResultActivity.class);
					if (item != null && item.isWin()) {
						intent.putExtra("assetName", "smile.json");
						intent.putExtra("message", "당첨되셨습니다!");
					} else {
						intent.putExtra("assetName", "crying.json");
						intent.putExtra("message", "다음 기회에 ㅠㅠ");
					}

					// Started for a result, so closing the result screen reaches onActivityResult
					// above.
					startActivityForResult(intent, REQUEST_EVENT_APPLY);
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				} else {
					// Failure codes are checked in order: duplicate login, then server check, then
					// a toast with the server message.
					if (AppManager.getInstance().isAnotherLogin(resultCode)) {
						AppManager.getInstance().alertDialogAnotherLogin(this);
					} else if (AppManager.getInstance().isServerCheck(resultCode)) {
						AppManager.getInstance().popupServerCheck(this, objectMap);
					} else {
						UtilToast.getInstance().toastError(this, BaseMapper.getString(objectMap, "message"));
					}
				}
			} catch (Exception e) {
			}
		});
	}
}
