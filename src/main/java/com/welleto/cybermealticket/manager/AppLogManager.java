/*
 * Sends usage log records to the server and remembers, once per day, that a login or activity log
 * succeeded. login, active and the two event methods choose a log type and message, then call
 * requestAPILog, which posts form fields through the shared Volley queue. When the reply's
 * resultCode is OK for a LOGIN or ACTIVE log, today's date is saved in shared preferences under
 * the target id, or under today's date for a guest, and isCheckLastLoginInfo reads that entry to
 * skip repeats on the same day. The activeDate field adds an in-memory guard for active.
 */
package com.welleto.cybermealticket.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.type.LogMessageType;
import com.welleto.cybermealticket.type.LogType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDate;
import com.welleto.cybermealticket.util.UtilSharedPreferences;
import com.jaredrummler.android.device.DeviceName;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLogManager {

    /**
     * Pattern for every date string here; dates are compared as text, so stored and current values
     * must both use it.
     */
    private final String dateType = "yyyyMMdd";
    /**
     * Created eagerly when the class loads; getInstance builds a new one only if this field is
     * null.
     */
    private static AppLogManager manager = new AppLogManager();
    /**
     * Day of the first passing active call in this process; null until then.
     */
    private String activeDate = null;


    public AppLogManager() {
        super();
    }

    public static AppLogManager getInstance() {
        if (manager == null) manager = new AppLogManager();
        return manager;
    }


    /**
     * A null target id logs only if no success is recorded for today; a non-null id logs on every
     * call, with version sent as the message.
     */
    public void login(Context context, String targetId, String version) {
        if (targetId == null) {
            if (isCheckLastLoginInfo(context, targetId)) {
                requestAPILog(context, LogType.LOGIN.getValue(), targetId, version);
            }
        } else {
            requestAPILog(context, LogType.LOGIN.getValue(), targetId, version);
        }
    }

    private String currentDate() {
        return UtilDate.toFormat(dateType, new Date());
    }

    /**
     * The preference check must pass first; the first such call sets activeDate, and a later call
     * on that same day returns early. If activeDate holds an earlier day it is left unchanged, and
     * only the preference check decides.
     */
    public void active(Context context, String targetId) {
        if (isCheckLastLoginInfo(context, targetId)) {
            if (activeDate == null) {
                activeDate = currentDate();
            } else {
                if (activeDate.equals(currentDate())) {
                    return;
                }
            }

            // A null target id is logged as a guest, any other id as a user.
            LogMessageType type = null;
            if (targetId == null) type = LogMessageType.ACTIVE_GUEST;
            else type = LogMessageType.ACTIVE_USER;

            requestAPILog(context, LogType.ACTIVE.getValue(), targetId, type.getValue());
        }
    }

    public void eventOliveMall(Context context, String targetId, String type) {
        // The message joins the click value and the caller's type with "_", so a type of "main"
        // gives the click value followed by _main.
        requestAPILog(context, LogType.EVENT.getValue(), targetId, LogMessageType.CLICK_OLIVEMALL.getValue() + "_" + type);
    }

    public void eventBanner(Context context, String title) {
        // The banner title is sent in the targetId field.
        requestAPILog(context, LogType.BANNER.getValue(), title, LogMessageType.CLICK_BANNER.getValue());
    }


    /**
     * Returns before queueing when there is no network, and the error listener does nothing, so no
     * log is retried.
     */
    protected void requestAPILog(Context context, String logType, String targetId, String message) {
        if (!AppUtil.isNetworkCheck(context)) return;

        RequestQueue requestQueue = APIManager.getInstance(context).getRequestQueue();

        // Gives the base host followed by /api/app/log.
        String url = CyberMealCons.getURL() + AppCons.API_LOG_DATA;

        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject json = new JSONObject(response);
                        // A reply that is not JSON or lacks resultCode throws JSONException,
                        // caught below, so nothing is saved.
                        if (AppCons.REQUEST_OK.equals(json.getString(AppCons.REQUEST_CODE))) {
                            if (isLoginOrActiveLog(logType)) {
                                // The day check runs again at reply time, so if another reply
                                // already saved today's date the save is skipped.
                                if (isCheckLastLoginInfo(context, targetId)) {
                                    saveLoginSuccessInfoToShared(context, targetId);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {

                }) {
            @Override
            protected Map<String, String> getParams() {

                // Volley calls getParams while building the body, so the EMP_INFO ids are read
                // when the request is sent, not when it is queued.
                PackageManager packageManager = context.getPackageManager();

                PackageInfo packageInfo = null;
                // If the lookup fails, packageInfo stays null and appVersion is sent as an empty
                // string.
                try {
                    packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                Map<String, String> params = new HashMap<>();
                params.put("logType", logType);
                // targetId, userId and companyId are left out when null instead of being sent
                // empty.
                if (targetId != null) params.put("targetId", targetId);

                if (CyberMealCons.EMP_INFO.getEmpId() != null)
                    params.put("userId", CyberMealCons.EMP_INFO.getEmpId());
                if (CyberMealCons.EMP_INFO.getCompanyId() != null)
                    params.put("companyId", CyberMealCons.EMP_INFO.getCompanyId());

                params.put("deviceOS", "Android");
                params.put("deviceInfo", DeviceName.getDeviceName());
                params.put("osVersion", "Android " + Build.VERSION.RELEASE);
                if (packageInfo != null) params.put("appVersion", packageInfo.versionName);
                else params.put("appVersion", "");
                params.put("message", message);

                return params;
            }

            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        requestQueue.add(request);
    }

    // Stores today's date under the user's id (or under today's date for guests).
    private void saveLoginSuccessInfoToShared(Context context, String targetId) {
        String nowDate = UtilDate.toFormat(dateType, new Date());
        UtilSharedPreferences.putString(context, targetId == null ? nowDate : targetId, nowDate);
    }

    /**
     * Returns true unless today is already recorded: an empty value means nothing was saved, and a
     * different stored date means the last success was another day. For example, a stored value
     * equal to today's yyyyMMdd string gives false, while yesterday's gives true. For a guest the
     * key is today's date, so each new day reads a fresh key, gets "" and returns true.
     */
    private boolean isCheckLastLoginInfo(Context context, String targetId) {

        String nowDate = UtilDate.toFormat(dateType, new Date());

        String lastSuccessLoginDate = UtilSharedPreferences.getString(context, targetId == null ? nowDate : targetId, "");

        if (Objects.equals(lastSuccessLoginDate, "")) {
            return true;
        } else {
            if (lastSuccessLoginDate.equals(nowDate)) {
                return false;
            } else {
                return true;
            }
        }

    }

    /**
     * Only these two log types lead to a saved date; every other type is just sent.
     */
    private boolean isLoginOrActiveLog(String logType) {
        return logType.equals(LogType.LOGIN.getValue()) || logType.equals(LogType.ACTIVE.getValue());
    }
}
