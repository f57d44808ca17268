/*
 * Sends Volley string requests to the app's server or to a caller-given URL and hands the body and
 * an HTTP status to a RequestListener. requestGetAPI and requestAPI prefix the server URL and fix
 * the method. All paths then meet in requestAPIBase, which builds the URL with getParamByMethod,
 * adds form headers and parameters, and queues the request on one shared queue. checkErrorCode
 * turns a failed result code into logout, dialogs or a toast.
 */
package com.welleto.cybermealticket.manager.apis;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.listener.RequestListener;
import com.welleto.cybermealticket.login.LoginActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilLog;
import com.welleto.cybermealticket.util.UtilToast;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class APIManager {
    /**
     * Whichever getInstance overload runs first decides the constructor; later calls ignore the
     * context.
     */
    private static APIManager manager;
    /**
     * Null when the instance came from the no-argument constructor, until getRequestQueue(Context)
     * creates it, so getRequestQueue() may return null.
     */
    private RequestQueue requestQueue;

    private APIManager(Context context) {
        requestQueue = Volley.newRequestQueue(context);
    }
    private APIManager(){
        super();
    }

    public static APIManager getInstance(Context context){
        if (manager == null){
            manager = new APIManager(context);
        }
        return manager;
    }

    public static APIManager getInstance(){
        if (manager == null){
            manager = new APIManager();
        }
        return manager;
    }

    public RequestQueue getRequestQueue(){
        return requestQueue;
    }

    public RequestQueue getRequestQueue(Context context){
        if (requestQueue == null){
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    /**
     * The path is used as the full URL with no server prefix, and the caller picks the HTTP
     * method.
     */
    public void requestAPIOfExternal(Context context, String path, Map<String,String> parameters, String token, int method, RequestListener listener){
        requestAPIBase(context, path, parameters, token, method, listener);
    }

    /**
     * API GET 호출
     */
    public void requestGetAPI(Context context, String path, Map<String,String> parameters, String token, RequestListener listener){
        final String url = getServerUrl() + path;

        Log.d(getClass().getSimpleName(), "url : " + url);

        requestAPIBase(context, url, parameters, token, Request.Method.GET, listener);
    }

    /**
     * API POST 호출
     */
    public void requestAPI(Context context, String path, Map<String,String> parameters, String token, RequestListener listener){
        final String url = getServerUrl() + path;
        Log.i(getClass().getSimpleName(), url);
        requestAPIBase(context, url, parameters, token, Request.Method.POST, listener);
    }

    /**
     * API 호출 공통
     */
    public void requestAPIBase(final Context context, final String url, final Map<String,String> parameters, final String token, final int method, final RequestListener listener){
        // When offline, no request is queued and the listener gets a null body with code 200, the
        // same code a success reports.
        if (!AppUtil.isNetworkCheck(context)){
            if (listener != null){
                listener.onResponse(null, 200);
            }
            return;
        }
        // Creating the queue here lets the no-context singleton still send requests.
        final RequestQueue requestQueue = getRequestQueue(context);

        UtilLog.d("API", "*******REQUEST API*******");
        UtilLog.d("API", "api : " + getParamByMethod(url, parameters, method));

        // For GET the query string is built into the URL; for POST the URL stays as given and the
        // parameters go in the body through getParams.
        StringRequest request = new StringRequest(method, getParamByMethod(url, parameters, method), response -> {
            UtilLog.d("API", "response : " + response);
            UtilLog.d("API", "api finish : " + getParamByMethod(url, parameters, method));
            if (listener != null){
                // Success always reports HTTP_OK rather than the response's actual status code.
                listener.onResponse(response, HttpURLConnection.HTTP_OK);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UtilLog.d("API", "*******");
                // Stays -1 when there is no network response, for example on a timeout. Reading
                // statusCode then throws, the catch logs it, and the listener receives
                // error.toString() with -1.
                int status = -1;
                try {
                    status = error.networkResponse.statusCode;
                    UtilLog.d("API", "ERROR STATUS : " + status);
                    UtilLog.d("API", "RESPONSE : " + Arrays.toString(error.networkResponse.data));
                    UtilLog.d("API", "networkResponse : " + error.networkResponse);
                    VolleyLog.e(getClass().toString(), error.getMessage());
                }catch (Exception e){
                    UtilLog.d("API", "onErrorResponse : " + e.getMessage());
                }
                if (listener != null){
                    listener.onResponse(error.toString(), status);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders(){
                Map<String,String> params = new HashMap<>();
                // Form encoding matches the body Volley builds from getParams.
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept","application/json");
                // Authorization is added only for a non-empty token and carries the token exactly
                // as given, with no scheme prefix added here.
                if(token != null && !token.isEmpty()){
                    params.put("Authorization",token);
                }
                // only header names are logged so the token stays out of the log
                UtilLog.d("API", "Header : " + params.keySet());
                return params;
            }


            @Override
            protected Map<String, String> getParams() {
                // A null map sends an empty body; otherwise the caller's map itself is returned.
                if (parameters == null){
                    return new HashMap<>();
                }

                UtilLog.d("API", "params : " + parameters);

                return parameters;
            }

        };
        // The first attempt times out after 20000 ms, with one retry. With the default backoff
        // multiplier of 1 the retry waits 40000 ms, so a failing call can take about a minute
        // before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    public String getServerUrlExternal() {
        return CyberMealCons.getURLExternal();
    }
    
    public String getServerUrl(){
        return CyberMealCons.getURL();
    }

    /**
     * Same result as getServerUrl() + path.
     */
    public String apiURL(String path){
        return CyberMealCons.getURL() + path;
    }

    /**
     * POST returns the URL unchanged. GET appends each pair URL-encoded in UTF-8 in the map's
     * iteration order, the first after ? and the rest after &, so {a=1, b=x y} gives
     * url?a=1&b=x+y, and a null value becomes the text null. Other methods get no query string,
     * and an encoding exception yields an empty string.
     */
    public String getParamByMethod(String url, Map<String,String> parameters, int method){
        if(method == Request.Method.POST){
            return url;
        }
        try {
            String parameterString = "";
            if(method == Request.Method.GET && parameters != null){
                Iterator<String> iterator = parameters.keySet().iterator();
                while(iterator.hasNext()){
                    String key = iterator.next();
                    String pair = URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(String.valueOf(parameters.get(key)), "UTF-8");
                    if(parameterString.isEmpty()){
                        parameterString = "?" + pair;
                    }else{
                        parameterString = parameterString + "&" + pair;
                    }
                }

                if(!parameterString.isEmpty()){
                    parameterString = "" + parameterString;
                }else{
                    parameterString = "";
                }
            }

            return url + parameterString;
        }catch (Exception e){
            return "";
        }
    }

    /**
     * Checks run in order. Another-login logs out and shows an alert. Server check shows a popup
     * with the message. User not found or not equal logs out and shows a message whose callback
     * opens LoginActivity with the stack cleared above it. Anything else shows the message as an
     * error toast.
     */
    public void checkErrorCode(Context context, String responseCode, String message){
        if(AppManager.getInstance().isAnotherLogin(responseCode)){
            AppManager.getInstance().logoutProcess(context);
            AppManager.getInstance().alertDialogAnotherLogin(context);
        }else if(AppManager.getInstance().isServerCheck(responseCode)){
            AppManager.getInstance().popupServerCheck(context, message);
        }else if(AppManager.getInstance().isUserNotFound(responseCode) || AppManager.getInstance().isUserNotEqual(responseCode)){
            AppManager.getInstance().logoutProcess(context);
            UtilDialog.alertDialogMessage(context, context.getString(R.string.cannot_get_user_info_msg) , view -> {
                Intent intent = new Intent(context,LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            });
        }else{
            UtilToast.getInstance().toastError(context, message);
        }
    }
}
