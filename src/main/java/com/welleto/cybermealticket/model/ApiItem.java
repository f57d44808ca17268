/*
 * Pairs an API path with its request parameters and a required flag. getParams adds device and app
 * version details only for the popup list path.
 */
package com.welleto.cybermealticket.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class ApiItem {
	private String api;
	private boolean isRequired = false;
	private Map<String, String> params = new HashMap<>();
	
	public ApiItem(String api) {
		this.api = api;
	}
	
	public ApiItem(String api, Map<String, String> params) {
		this.api = api;
		this.params = params;
	}
	
	public String getApi() {
		return api;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public boolean isRequired() {
		return isRequired;
	}

	public void setRequired(boolean required) {
		isRequired = required;
	}

	/**
	 * For "/api/popup/list", adds appVersion and deviceVersion. appVersion is the package's
	 * versionName, or "" if the lookup fails. deviceVersion is "simulator" when the model contains
	 * "SDK", otherwise manufacturer_model_release. These keys are put into the stored map itself,
	 * including a map handed to the constructor, so repeated calls overwrite the same two keys.
	 */
	public Map<String, String> getParams(Context context) {
		if(api.equals("/api/popup/list")) {
			try {
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				String version = pInfo.versionName;
				params.put("appVersion", version);
			}catch(PackageManager.NameNotFoundException e){
				params.put("appVersion", "");
			}
			if(Build.MODEL.contains("SDK")) {
				params.put("deviceVersion", "simulator");
			} else { 
				String deviceVersion = Build.MANUFACTURER+"_"+Build.MODEL+"_"+Build.VERSION.RELEASE;
				params.put("deviceVersion", deviceVersion);
			}
		}
		return params;
	}
}
