/*
 * Wraps the app's Firebase use. setup initializes Firebase, enables crash collection and starts a
 * Remote Config fetch whose guide link and app settings are cached in this lazily created
 * singleton. Until that fetch succeeds, the getters fall back to company defaults or a fresh
 * AppSettingItem, so early callers get defaults. fetchAPIURLConfig fetches again to hand API base
 * URLs to a callback. The push-token methods read the messaging token and either pass it to a
 * listener or send it to the server when it differs from the stored one.
 */
package com.welleto.cybermealticket.manager

import android.content.Context
import android.os.Bundle
import android.view.View
import com.welleto.cybermealticket.listener.OnCompleteListener
import com.welleto.cybermealticket.listener.RequestListener
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.model.AppSettingItem
import com.welleto.cybermealticket.model.NewGuideLinkItem
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.UtilDialog
import com.welleto.cybermealticket.util.UtilLog
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

class FBManager private constructor() {

    /**
     * Set from "app_settings" after a successful fetch; until then it is null, which
     * getAppSettingItem covers.
     */
    private var appSettingItem: AppSettingItem? = null
    /**
     * The first "guide_link" entry whose companyType matches the current company; it stays null if
     * no entry matches.
     */
    private var guideLinkItem: NewGuideLinkItem? = null

    companion object {
        private var instance : FBManager ?= null
        /**
         * Created on the first call and then reused, so every caller shares the cached Remote
         * Config values.
         */
        fun getInstance(): FBManager {
            if (instance == null)
                instance =
                    FBManager()
            return instance!!
        }
    }


    /**
     * initializeApp runs first because the Crashlytics and Remote Config calls below use the
     * default Firebase app.
     */
    fun setup(context: Context) {
        FirebaseApp.initializeApp(context)

        setupCrashlytics()
        setupRemoteConfig()
    }

    private fun setupCrashlytics() {
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
    }

    private fun setupRemoteConfig(){
        // Dev builds fetch with no minimum interval so config changes appear at once; other builds
        // reuse a fetch for up to 3600 seconds.
        val interval = if(CyberMealCons.isDev()) 0.toLong() else 3600.toLong()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(interval)
            .build()
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings)

        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                try {
                    val json = JSONArray(FirebaseRemoteConfig.getInstance().getString("guide_link"))

                    // Entries are scanned in order and the first matching companyType wins; with
                    // entries A, B, B, the first B is kept.
                    for (i in 0 until json.length()) {
                        val item = Gson().fromJson(json.get(i).toString(), NewGuideLinkItem::class.java)
                        if(item.companyType == AppManager.getInstance().companyInfo.companyType) {
                            guideLinkItem = item
                            break
                        }
                    }

                    // Both parses share one try block, so an exception while parsing guide_link
                    // also leaves appSettingItem unset.
                    val json1 = JSONObject(FirebaseRemoteConfig.getInstance().getString("app_settings"))
                    appSettingItem = Gson().fromJson(json1.toString(), AppSettingItem::class.java)

                }catch (e : Exception){

                }
            }
        }
    }

    /**
     * Exactly one callback runs per call: failCompletion when the fetch fails, otherwise
     * completion with the URL list.
     */
    fun fetchAPIURLConfig(completion: (List<String>) -> Unit, failCompletion : () -> Unit ){
        val interval = if(CyberMealCons.isDev()) 0.toLong() else 3600.toLong()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(interval)
            .build()
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(configSettings)
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener { task ->
            if(!task.isSuccessful){
                failCompletion.invoke()
                return@addOnCompleteListener
            }

            // Dev builds read "dev_api_urls" and other builds read "api_urls". An empty value
            // yields a one-item default list; otherwise the value is split on commas, so "a,b"
            // gives [a, b], with no trimming.
            if(CyberMealCons.isDev()){
                val urlString = FirebaseRemoteConfig.getInstance().getString("dev_api_urls")
                if(urlString.isEmpty()) {
                    completion.invoke(listOf<String>("http://dev.api-host.example"))
                }else{
                    completion.invoke(urlString.split(","))
                }
            }else{
                val urlString = FirebaseRemoteConfig.getInstance().getString("api_urls")
                if(urlString.isEmpty()) {
                    completion.invoke(listOf<String>("https://www.api-host.example"))
                }else{
                    completion.invoke(urlString.split(","))
                }
            }
        }
    }



    fun getGuideLink() : String{
        // A cached, non-empty link wins. A null item or an empty link falls back to the URL for
        // the current company type.
        if(guideLinkItem != null && guideLinkItem!!.link.length > 0){
            return guideLinkItem!!.link
        }else {
            return AppManager.getInstance().companyInfo.guideUrlByCompanyType
        }
    }

     fun getAppSettingItem(): AppSettingItem {
        return appSettingItem ?: AppSettingItem()
    }


    /**
     * The listener is called only on success, with the token stored under the key "pushToken";
     * when the task fails it is never called.
     */
    fun getPushToken(listener: OnCompleteListener){
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val pushToken = task.result

                val resultData = Bundle()
                resultData.putString("pushToken", pushToken)
                listener.onComplete(resultData)
            }
        }
    }


    /**
     * Reads the current messaging token and uploads it to /api/push/update with the current auth
     * token.
     */
    fun updatePushToken(context: Context) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(object: com.google.android.gms.tasks.OnCompleteListener<String> {
            override fun onComplete(task: Task<String>) {
                if (task.isSuccessful) {
                    val param: MutableMap<String, String> = HashMap()
                    val newToken = task.result!!
                    param["pushToken"] = newToken

                    // A token equal to the user's stored one is only logged, which avoids a
                    // redundant upload.
                    if(AppManager.getInstance().currentUserInfo.pushToken == newToken){
                        UtilLog.d(javaClass.toString(), "동일한 값으로 등록되어 있음" + newToken)
                        return
                    }

                    APIManager.getInstance().requestAPI(context, "/api/push/update", param, CyberMealCons.currentToken, object: RequestListener {
                        override fun onResponse(jsonString: String, responseCode: Int) {
                            try {
                                val resultJO = JSONObject(jsonString)
                                val resultFlag = BaseMapper.getString(resultJO, "resultCode")

                                // Any resultCode other than "OK" shows a dialog whose listener
                                // calls updatePushToken again, repeating the token read and
                                // upload.
                                if("OK" == resultFlag) {
                                    UtilLog.d(javaClass.toString(), "등록성공" + newToken)
                                }else{
                                    UtilDialog.alertDialogOKCancel(context,  "알림 설정 확인",
                                        "알림 설정이 정상적으로 되어 있지 않습니다. 모바일오더 알림을 받기 위해서는 알림 설정을 해주시기 바랍니다.",
                                        "알림 설정","닫기", View.OnClickListener {
                                            updatePushToken(context)
                                        })
                                }
                            }catch (e : Exception){
                                e.printStackTrace()
                            }
                        }
                    })

                }
            }
        })
    }


}
