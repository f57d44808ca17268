/*
 * Asks the server for the Android app version and acts on the comparison result from
 * UtilAppVersion: it shows an update dialog, retries, or calls the listener so the caller can
 * continue.
 */
package com.welleto.cybermealticket.manager.apis;

import android.content.Context;

import com.welleto.cybermealticket.listener.OnCompleteListener;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.VersionMapper;
import com.welleto.cybermealticket.util.UtilAppVersion;
import com.welleto.cybermealticket.util.UtilDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppVersionManager extends BaseManager{
	private static AppVersionManager manager;
	
	public static AppVersionManager getInstance(){
		if (manager == null){
			manager = new AppVersionManager();
		}
		return manager;
	}

	/**
	 * 앱 버전체크
	 */
	public void requestAPICheckAppVersion(Context context, OnCompleteListener listener) {
		// Returns without sending anything when showNotDialog is false, which includes any context
		// that is not a BaseAppCompatActivity.
		if (!showNotDialog(context)) return;

		Map<String,String> params = new HashMap<>();
		params.put("deviceOS", "Android");
		APIManager.getInstance().requestAPI(context, "/api/app/version", params, null, (response, code) -> {
			stopDialog(context);
			try {
				JSONObject jsonObject = new JSONObject(response);
				String resultCode = BaseMapper.getString(jsonObject, "resultCode");
				String message = BaseMapper.getString(jsonObject, "message");

				if ("OK".equals(resultCode)){
					// Code 2 shows the update dialog with no callback, so the listener never runs.
					// Code 1 runs the listener from the dialog's callback, code 4 retries, and 3
					// or any other value calls the listener at once.
					int version = UtilAppVersion.checkAppVersion(context, VersionMapper.getItemMapper(jsonObject.getJSONObject("response")));

					if (version == 2){
						UtilDialog.alertDialogUpdate(context, version, null);
					}else if (version == 1){
						UtilDialog.alertDialogUpdate(context, version, result -> listener.onComplete(null));
					}else if (version == 3){
						listener.onComplete(null);
					}else if (version == 4){
						AppManager.getInstance().retryRequest(context);
					}else {
						listener.onComplete(null);
					}
				}else {
					APIManager.getInstance().checkErrorCode(context, resultCode, message);
				}
			} catch (Exception e) {
				AppManager.getInstance().retryRequest(context);
			}
		});
	}
}
