/*
 * Holds process-wide session and configuration state. Company and user records, the CE token, app
 * flags and the server URL sit in mutable fields that any caller may replace, and JvmField and
 * JvmStatic expose them to Java as plain static members. Persisted values such as popup consent,
 * offline barcode, barcode info, pay alerts and tokens are read from and written to
 * SharedPreferences on each call rather than cached here.
 */
package com.welleto.cybermealticket.util

import android.content.Context
import android.content.pm.ApplicationInfo
import com.welleto.cybermealticket.base.BaseApplication
import com.welleto.cybermealticket.manager.AppCons
import com.welleto.cybermealticket.model.CompanyInfoRecord
import com.welleto.cybermealticket.model.TicketItemRecord
import com.welleto.cybermealticket.model.UserInfoRecord

object CyberMealCons {
    @JvmField var COMPANY_INFO = CompanyInfoRecord()
    @JvmField var EMP_INFO = UserInfoRecord()
    @JvmField var CYBERMEAL_TOKEN_CE: String? = ""
    @JvmField var CYBERMEAL_POINT_TYPE = "POINT"
    @JvmField var CYBERMEAL_IS_ACTIVE_APP = false
    @JvmField var CYBERMEAL_IS_POPUP_CHECKED = false
    @JvmField var CYBERMEAL_IS_UPDATE = true
    @JvmField var FRESHCODE_TOKEN = ""

    /**
     * Empty until setURL runs.
     */
    private var serverUrl = ""

    @get:JvmName("url")
    val url: String get() = getURL()

    @get:JvmName("currentToken")
    val currentToken: String get() = getCurrentToken()

    @JvmStatic fun getURL(): String = serverUrl

    @JvmStatic fun setURL(url: String?) {
        // A null URL is stored as an empty string.
        serverUrl = url ?: ""
    }

    /**
     * Drops a trailing "/ce" only when present, so "…/api/ce" gives "…/api". Other URLs are
     * returned unchanged.
     */
    @JvmStatic fun getURLExternal(): String = serverUrl.removeSuffix("/ce")

    /**
     * A null token reads as empty, so hasAuthToken is false in both cases.
     */
    @JvmStatic fun getCurrentToken(): String = CYBERMEAL_TOKEN_CE ?: ""

    @JvmStatic fun getCurrentUserInfo(): UserInfoRecord = EMP_INFO

    @JvmStatic fun hasAuthToken(): Boolean = getCurrentToken().isNotEmpty()

    @JvmStatic fun hasEmpCompanyId(): Boolean = !EMP_INFO.companyId.isNullOrEmpty()

    @JvmStatic fun isDev(): Boolean {
        val context = BaseApplication.ApplicationContext() ?: return false
        // True for debuggable builds, and false when there is no application context.
        return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    @JvmStatic fun isDevIBK(): Boolean = isDev()

    @JvmStatic fun isCheckedAccessPopup(context: Context): Boolean =
        UtilSharedPreferences.getBoolean(context, AppCons.ACCESS_POPUP, false)

    @JvmStatic fun saveAccessPopup(context: Context) =
        UtilSharedPreferences.putBoolean(context, AppCons.ACCESS_POPUP, true)

    @JvmStatic fun isOfflineBarcode(context: Context): Boolean =
        UtilSharedPreferences.getBoolean(context, "offlineBarcode", false)

    @JvmStatic fun getBarcodeInfo(context: Context): TicketItemRecord {
        // Builds a new record on every call. Missing preferences are read as empty strings.
        val item = TicketItemRecord()
        item.empId = UtilSharedPreferences.getString(context, "empId", "") ?: ""
        item.departName = UtilSharedPreferences.getString(context, "departName", "") ?: ""
        return item
    }

    @JvmStatic fun isPayAlert(context: Context, key: String): Boolean =
        UtilSharedPreferences.getBoolean(context, key, false)

    @JvmStatic fun setToken(context: Context, token: String?, key: String) =
        UtilSharedPreferences.putString(context, key, token ?: "")
}
