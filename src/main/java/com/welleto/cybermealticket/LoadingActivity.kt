/*
 * Runs the startup sequence: it finds a reachable API server, resolves the working domain, checks
 * the app version, loads user info when a token exists, and then opens the main screen. Remote
 * config supplies candidate URLs, which are probed in order off the main thread. The first server
 * that answers sets the base URL, and the domain endpoint then replaces it. If no server answers,
 * or the domain reply cannot be parsed, the offline payment screen opens instead. A couponNumber
 * from a VIEW intent is passed on to the main screen.
 */
package com.welleto.cybermealticket

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import com.welleto.cybermealticket.base.BaseAppCompatActivity
import com.welleto.cybermealticket.manager.AppActiveProcessManager
import com.welleto.cybermealticket.manager.FBManager
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.manager.apis.AppVersionManager
import com.welleto.cybermealticket.manager.apis.UserInfoManager
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.offline.OfflinePaymentRootActivity
import com.welleto.cybermealticket.util.CyberMealCons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class LoadingActivity : BaseAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The new LayoutParams replaces every existing window attribute. Alpha 0 hides the window,
        // and dimAmount 0 stops FLAG_DIM_BEHIND from darkening what lies beneath it.
        if (intent.hasExtra("isLoadingInvisible") &&
            intent.getBooleanExtra("isLoadingInvisible", false)) {
            // 透明化 Activity
            val params = WindowManager.LayoutParams()
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            params.dimAmount = 0f
            params.alpha = 0f
            window.attributes = params
        }

        setContentView(R.layout.activity_loading)

        userCheckPass = true

        // The first callback receives the candidate URLs. The second skips both probing and the
        // domain lookup and goes straight to the version check.
        FBManager.getInstance().fetchAPIURLConfig({ apiUrls ->

            val urls = listOf(apiUrls, apiUrls).flatten()

            // Repeating the list gives each address a second probe. With candidates [A, B], the
            // probe order is A, B, A, B, and firstOrNull stops at the first success.
            CoroutineScope(Dispatchers.Main).launch {
                // 遍歷 api url，找到第一個可連線的伺服器
                val cotentURL = urls.firstOrNull { url ->
                    checkServerAccessibility(url)
                }

                if (cotentURL != null) {
                    // A base of X becomes X/ce. The domain request below depends on this value.
                    CyberMealCons.setURL("$cotentURL/ce")
                } else {
                    val intent = Intent(this@LoadingActivity, OfflinePaymentRootActivity::class.java)
                    startActivity(intent)
                    // Leaving the coroutine here skips the domain request, and this activity is
                    // not finished.
                    return@launch
                }

                APIManager.getInstance().requestGetAPI(
                    this@LoadingActivity,
                    "/api/app/config/domain",
                    null,
                    null,
                    fun (response: String?, code: Int) {
                        // A null response fails the non-null assertion and lands in the catch,
                        // which logs the error and opens the offline payment screen.
                        try {
                            val jsonObj = JSONObject(response!!)
                            // Only a resultCode of OK continues. In that case the "response" field
                            // supplies the new base, which overrides the probed server and gets
                            // the same /ce suffix.
                            if (BaseMapper.getString(jsonObj, "resultCode") == "OK") {
                                CyberMealCons.setURL(BaseMapper.getString(jsonObj, "response") + "/ce")

                                AppVersionManager.getInstance().requestAPICheckAppVersion(this@LoadingActivity
                                ) {
                                    // User info is fetched before leaving only when an auth token
                                    // is stored.
                                    if (CyberMealCons.hasAuthToken()) {
                                        UserInfoManager.getInstance().requestAPIUserInfo(
                                            this@LoadingActivity
                                        ) {
                                            AppActiveProcessManager.getInstance().setCouponNumber(couponNumber)
                                            AppActiveProcessManager.getInstance().makeApiList()
                                            showMain()
                                        }
                                    } else {
                                        showMain()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(this@LoadingActivity.javaClass.simpleName, e.localizedMessage ?: "")
                            startActivity(Intent(this@LoadingActivity, OfflinePaymentRootActivity::class.java))
                        }
                    })
            }
        }, {
            // This chain matches the one above but keeps whatever base URL CyberMealCons already
            // holds.
            AppVersionManager.getInstance().requestAPICheckAppVersion(this@LoadingActivity
            ) {
                if (CyberMealCons.hasAuthToken()) {
                    UserInfoManager.getInstance().requestAPIUserInfo(
                        this@LoadingActivity
                    ) {
                        AppActiveProcessManager.getInstance().setCouponNumber(couponNumber)
                        AppActiveProcessManager.getInstance().makeApiList()
                        showMain()
                    }
                } else {
                    showMain()
                }
            }
        })


    }

    /**
     * The value is non-null only for an ACTION_VIEW intent whose data URI has the query parameter.
     * For example, couponNumber=A1 gives "A1".
     */
    protected val couponNumber: String?
        get() {
            val intent = intent
            val intentData: Uri? =
                if (Intent.ACTION_VIEW == intent.action) intent.data
                else null
            return intentData?.getQueryParameter("couponNumber")
        }

    private fun showMain() {
        val intent = Intent(this@LoadingActivity,
            NewMainActivity::class.java)
        intent.putExtra("couponNumber", couponNumber)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        // A zero transition makes the switch instant, and finish removes this screen from the back
        // stack.
        overridePendingTransition(0,0)
        finish()
    }

    private suspend fun checkServerAccessibility(url: String): Boolean {
        return withContext(Dispatchers.IO) {
            val client = OkHttpClient()
            // A malformed URL in Request.Builder and any network failure both end in the catch and
            // report the server as unreachable.
            try {
                val request = Request.Builder()
                    .url(url)
                    .build()
                // use closes the response. isSuccessful is true only for status codes 200 through
                // 299.
                client.newCall(request).execute().use { response ->
                    response.isSuccessful
                }
            } catch (e: Exception) {
                // 連線失敗
                false
            }
        }
    }
}
