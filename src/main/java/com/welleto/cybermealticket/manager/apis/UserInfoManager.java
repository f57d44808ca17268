/*
 * Fetches the signed-in employee and company info and stores them in AppManager and shared
 * preferences. It then sets up logging and barcode data and lets the caller continue, possibly
 * after an update dialog. Any failure while parsing or processing the response hands control to
 * AppManager's retry.
 */
package com.welleto.cybermealticket.manager.apis;

import android.content.Context;
import android.util.Log;

import com.welleto.cybermealticket.listener.OnCompleteListener;
import com.welleto.cybermealticket.manager.AppLogManager;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.CompanyInfoMapper;
import com.welleto.cybermealticket.mapper.UserInfoMapper;
import com.welleto.cybermealticket.model.CompanyInfoRecord;
import com.welleto.cybermealticket.model.UserInfoRecord;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilSharedPreferences;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserInfoManager extends BaseManager {

	private static UserInfoManager manager;

	public static UserInfoManager getInstance() {
		if (manager == null) {
			manager = new UserInfoManager();
		}
		return manager;
	}

	/**
	 * 사용자 정보를 가져온다.
	 */
	public void requestAPIUserInfo(Context context, OnCompleteListener listener) {
		// Nothing is sent when showNotDialog returns false, as for a context that is not a
		// BaseAppCompatActivity.
		if (!showNotDialog(context))
			return;
		Map<String, String> params = new HashMap<>();
		APIManager.getInstance().requestAPI(context, "/api/employee/info", params,
				CyberMealCons.getCurrentToken(), (response, code) -> {
					stopDialog(context);
					try {
						JSONObject jsonObject = new JSONObject(response);

						// The whole response is logged in 3000-character pieces.
						LogLineBreak(jsonObject.toString());

						String resultCode = BaseMapper.getString(jsonObject, "resultCode");
						String message = BaseMapper.getString(jsonObject, "message");

						if ("OK".equals(resultCode)) {
							JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
							UserInfoRecord item = UserInfoMapper.getMapperItem(jsonObjectResponse.getJSONObject("employee"));
							CompanyInfoRecord companyInfoRecord = CompanyInfoMapper.getItemMapper(jsonObjectResponse.getJSONObject("companyInfo"));
							AppManager.getInstance().setupEMPInfo(item, companyInfoRecord);
							// The employee record is kept as Gson JSON under emp_user_info.
							UtilSharedPreferences.putString(context,
									"emp_user_info", new GsonBuilder().create().toJson(item));
							
							// The type is compared with equals on the returned value, so a null
							// type throws and the catch below retries. An OLIVE company without a
							// URL gets a default chosen by CyberMealCons.isDev().
							if(companyInfoRecord.getOlivemallType().equals("OLIVE") && companyInfoRecord.getOlivemallUrl() == null){
								if(CyberMealCons.isDev()){
									companyInfoRecord.setOlivemallUrl("https://www.dev.olivemall.net/company/");
								}else{
									companyInfoRecord.setOlivemallUrl("https://www.olivemall.net/company/");
								}
							}
							
							AppLogManager.getInstance().active(context, item.getEmpId());
							AppManager.getInstance().setupBarcodeInfo(context, companyInfoRecord.getUseOfflineBarcodeYn(), item.getDepartName(), item.getEmpId());
							// When the company record needs an update, the listener runs only from
							// the update dialog's callback; otherwise it runs at once.
							if (companyInfoRecord.isNeedToUpdate(context)){
								UtilDialog.alertDialogUpdate(context, 2, result -> listener.onComplete(null));
							}else {
								listener.onComplete(null);
							}
							Log.i("LOGSW", "Company Type : "+companyInfoRecord.getOlivemallUrl());
						} else {
							APIManager.getInstance().checkErrorCode(context, resultCode, message);
						}
					} catch (Exception e) {
						AppManager.getInstance().retryRequest(context);
					}
				});
	}

	/**
	 * Logs recursively in 3000-character slices, so a 7000-character message logs as 3000, 3000
	 * and 1000.
	 */
	public void LogLineBreak(String message) {
		if (message.length() > 3000) {
			Log.i("LOGSW", message.substring(0, 3000));
			LogLineBreak(message.substring(3000));
		} else {
			Log.i("LOGSW", message);
		}
	}
}
