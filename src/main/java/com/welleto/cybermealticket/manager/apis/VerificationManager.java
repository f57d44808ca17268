/*
 * Sends the terms-agreement and phone confirmation-number requests with the current token and
 * reports success to an optional listener. Both send a resultCode other than OK to checkErrorCode.
 * Any exception, such as a body that is not JSON, goes to retryRequest.
 */
package com.welleto.cybermealticket.manager.apis;

import android.content.Context;
import android.os.Bundle;

import com.welleto.cybermealticket.listener.OnCompleteListener;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VerificationManager extends BaseManager {
	private static VerificationManager manager;

	public static VerificationManager getInstance() {
		if (manager == null) {
			manager = new VerificationManager();
		}
		return manager;
	}

	/**
	 * 약관 동의 API
	 */
	public void requestAPIAcceptTerm(Context context, boolean gpsTermYn, boolean thirdTermYn, OnCompleteListener listener) {
		// Only the terms request is gated on showNotDialog and stops the dialog on reply; the
		// phone request below does neither.
		if (!showNotDialog(context)) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		// termYn is always sent as Y; only the GPS and third-party flags vary.
		params.put("termYn", "Y");
		params.put("thirdTermYn", thirdTermYn ? "Y" : "N");
		params.put("gpsTermYn", gpsTermYn ? "Y" : "N");
		APIManager.getInstance().requestAPI(context, "/api/employee/term", params,
				CyberMealCons.getCurrentToken(), (response, code) -> {
					stopDialog(context);
					try {
						JSONObject jsonObject = new JSONObject(response);
						String resultCode = BaseMapper.getString(jsonObject, "resultCode");
						String message = BaseMapper.getString(jsonObject, "message");

						if ("OK".equals(resultCode)) {
							// The cached user record is marked as agreed only after the server
							// answers OK, and only termYn is changed locally.
							AppManager.getInstance().getCurrentUserInfo().setTermYn("Y");
							if (listener != null)
								listener.onComplete(null);
						} else {
							APIManager.getInstance().checkErrorCode(context, resultCode, message);
						}
					} catch (Exception e) {
						AppManager.getInstance().retryRequest(context);
					}
				});
	}

	/**
	 * 휴대폰 인증번호 요청 API
	 */
	public void requestAPIPhoneVerification(Context context, String mobilePhone, OnCompleteListener listener) {
		Map<String, String> params = new HashMap<>();
		params.put("mobilePhone", mobilePhone);
		APIManager.getInstance().requestAPI(context, "/api/employee/join/confirmNumber", params,
				CyberMealCons.getCurrentToken(), (response, code) -> {
					try {
						JSONObject jsonObject = new JSONObject(response);
						String resultCode = BaseMapper.getString(jsonObject, "resultCode");
						if ("OK".equals(resultCode)) {
							JSONObject jsonObjectPhone = jsonObject.getJSONObject("response");
							// The listener receives the server's confirmNumber in a Bundle under
							// the same key; with a null listener the value is dropped.
							String confirmNumber = BaseMapper.getString(jsonObjectPhone, "confirmNumber");
							if (listener != null) {
								Bundle bundle = new Bundle();
								bundle.putString("confirmNumber", confirmNumber);
								listener.onComplete(bundle);
							}
						} else {
							APIManager.getInstance().checkErrorCode(context, resultCode, BaseMapper.getString(jsonObject, "message"));
						}
					} catch (Exception e) {
						AppManager.getInstance().retryRequest(context);
					}
				});
	}
}
