/*
 * Backs the main store screen. It keeps the device location current through LocationManager. It
 * loads banners, store categories and a paged store list whose filters depend on the location
 * type, guest mode and the selected category, and publishes each result through LiveData.
 * setLocationManager must run before any location updates can start, and the location it records
 * supplies the coordinates for LOCATION-type store requests. The top-level helpers at the end are
 * shared by the other store ViewModels for banners, store pages, error context and banner clicks.
 */
package com.welleto.cybermealticket.store.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.welleto.cybermealticket.base.BaseApplication
import com.welleto.cybermealticket.event.OliveEventWebViewActivity
import com.welleto.cybermealticket.manager.AppCons
import com.welleto.cybermealticket.manager.AppLogManager
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.manager.GpsManager
import com.welleto.cybermealticket.manager.StoreManager
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.mapper.BannerMapper
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.mapper.StoreMapper
import com.welleto.cybermealticket.model.BannerRecord
import com.welleto.cybermealticket.model.StoreItem
import com.welleto.cybermealticket.store.model.StoreCategory
import com.welleto.cybermealticket.store.type.StoreFilterLocationType
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.UtilSharedPreferences
import com.welleto.cybermealticket.util.UtilToast
import com.welleto.cybermealticket.util.context
import com.welleto.cybermealticket.util.network.RetrofitClient
import com.welleto.cybermealticket.util.network.model.UnitResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainStoreViewModel(application: Application) : AndroidViewModel(application), LocationListener {
    /**
     * Restored from the "selectedFilterMode" preference by matching an enum name. An empty or
     * unknown value gives USUAL.
     */
    var type: StoreFilterLocationType = StoreFilterLocationType.values().firstOrNull {
        it.name == UtilSharedPreferences.getString(application, "selectedFilterMode", "")
    } ?: StoreFilterLocationType.USUAL
    var hasStoreListNext = false

    val bannerList = MutableLiveData<List<BannerRecord>?>()
    val storeCategoryList = MutableLiveData<List<StoreCategory>>()
    /**
     * The category used to filter the store list. A null value or -1 sends no category filter.
     */
    val selectedStoreCategoryId = MutableLiveData<Int>()
    val storeList = MutableLiveData<List<StoreItem>>()
    val currentLocation = MutableLiveData<Location>()

    private var locationManager: LocationManager? = null
    private val stores = ArrayList<StoreItem>()
    private var pageIndex = 1
    // a newer first-page request makes answers of older ones stale
    private var requestCount = 0
    private var isRequesting = false

    /**
     * Must run before checkLocationManager, because startLocationUpdates returns false while no
     * manager is stored.
     */
    fun setLocationManager(context: Context) {
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        startLocationUpdates(context)
    }

    fun checkLocationManager(context: Context) {
        if (!startLocationUpdates(context)) {
            // no permission or no provider: GpsManager shows the location settings dialog
            GpsManager.getInstance().getGPSLocation(context, true)
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates(context: Context): Boolean {
        // With no stored manager nothing can be requested. The false result makes
        // checkLocationManager fall back to GpsManager.
        val manager = locationManager ?: return false
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
        // Dropping the earlier registrations first keeps repeated calls from adding this listener
        // once more per provider.
        manager.removeUpdates(this)
        // The passive provider is left out, so it neither counts as an enabled provider nor gets a
        // request of its own.
        val providers = manager.getProviders(true).filter { it != LocationManager.PASSIVE_PROVIDER }
        // Requests updates with a minimum interval of 60 000 ms and a minimum distance of 100 m.
        providers.forEach { manager.requestLocationUpdates(it, 60000L, 100f, this) }
        // Seeds currentLocation with the newest last known fix by fix time, so a position exists
        // before the first update. When no provider has a fix, the value stays as it was.
        providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { currentLocation.value = it }
        // True when at least one non-passive provider is enabled, even if none of them has a last
        // known fix.
        return providers.isNotEmpty()
    }

    override fun onLocationChanged(location: Location) {
        currentLocation.value = location
    }

    override fun onCleared() {
        // Unregistering here stops LocationManager from calling back into this ViewModel after it
        // is cleared.
        locationManager?.removeUpdates(this)
        super.onCleared()
    }

    /**
     * Starts the banner, category and first-page store requests together. Their answers arrive on
     * their own and in any order.
     */
    fun refreshAPI() {
        requestBannerList(context) { bannerList.value = it }
        requestAPIStoreCategory()
        requestAPIStoreList(true)
    }

    private fun requestAPIStoreCategory() {
        RetrofitClient.getInstance()
        RetrofitClient.getStoreAPIService().getStoreCategoryList("STORE").enqueue(object : Callback<UnitResponse<List<StoreCategory>>> {
            override fun onResponse(call: Call<UnitResponse<List<StoreCategory>>>, response: Response<UnitResponse<List<StoreCategory>>>) {
                val body = response.body()
                // Only a successful HTTP answer with resultCode OK updates the categories, and a
                // null list there becomes empty. Any other answer leaves the old list as it was
                // and shows no message.
                if (response.isSuccessful && body?.resultCode == "OK") {
                    storeCategoryList.value = body.response ?: emptyList()
                }
            }

            override fun onFailure(call: Call<UnitResponse<List<StoreCategory>>>, t: Throwable) {
                UtilToast.getInstance().toastError(uiContext(context), t.localizedMessage)
            }
        })
    }

    fun requestAPIStoreList(isFirst: Boolean) {
        // A first-page call always goes through: it restarts at page 1 and increments
        // requestCount. A later-page call is dropped while any request is pending.
        if (isFirst) {
            pageIndex = 1
            requestCount++
        } else if (isRequesting) {
            return
        }
        // Stays true after a replaced answer returns early, until the newest request answers.
        isRequesting = true
        val count = requestCount

        val params = HashMap<String, String>()
        params["pageIndex"] = pageIndex.toString()
        params["pageSize"] = "20"
        // Guests send only the paging and category parameters, so no store type, favorite, area or
        // GPS filter applies to them.
        if (!AppManager.getInstance().isGuestMode) {
            params["storeType"] = "ALL"
            params["favoriteYn"] = "N"
            params["areaYn"] = if (type == StoreFilterLocationType.AREA) "Y" else "N"
            params["gpsYn"] = if (type == StoreFilterLocationType.LOCATION) "Y" else "N"
            if (type == StoreFilterLocationType.LOCATION) {
                // Before any fix has arrived, latitude and longitude are sent as empty strings.
                params["latitude"] = currentLocation.value?.latitude?.toString() ?: ""
                params["longitude"] = currentLocation.value?.longitude?.toString() ?: ""
            }
        }
        val categoryId = selectedStoreCategoryId.value ?: -1
        if (categoryId != -1) {
            params["storeCategoryId"] = categoryId.toString()
        }

        requestStoreList(context, params) { items, hasNext ->
            if (count != requestCount) return@requestStoreList
            isRequesting = false
            if (items != null) {
                // A refresh sets pageIndex to 1. Its answer clears the old stores, adds up to 20
                // and moves pageIndex to 2, so the next call that is not a first-page call asks
                // for page 2 and appends. On failure items is null and pageIndex stays the same,
                // so that page is requested again next time.
                if (pageIndex == 1) stores.clear()
                stores.addAll(items)
                hasStoreListNext = hasNext
                pageIndex++
            }
            // A new list is published on every answer, failures included, so observers never hold
            // the list that later pages change.
            storeList.value = ArrayList(stores)
        }
    }

    fun onBannerClick(position: Int) {
        bannerList.value?.getOrNull(position)?.let { showBanner(it) }
    }
}

/** The current Activity when there is one, so that dialogs can be shown. */
internal fun uiContext(context: Context): Context = BaseApplication.ApplicationContext() ?: context

/**
 * Requests the banner list and calls onResult once per answer. The list is empty when resultCode
 * is not OK or the JSON cannot be parsed. Such errors are only printed and never shown to the
 * user.
 */
internal fun requestBannerList(context: Context, onResult: (ArrayList<BannerRecord>) -> Unit) {
    APIManager.getInstance().requestAPI(context, AppCons.API_BANNER_LIST, HashMap(), CyberMealCons.getCurrentToken()) { response, _ ->
        val list = ArrayList<BannerRecord>()
        try {
            val json = JSONObject(response)
            if ("OK" == BaseMapper.getString(json, "resultCode")) {
                val array = BaseMapper.getArrayList(BaseMapper.getJSONObject(json, "response") ?: JSONObject(), "bannerList")
                for (i in 0 until array.length()) {
                    list.add(BannerMapper.getItemMapper(array.getJSONObject(i)))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onResult(list)
    }
}

/** Store list page; items is null when the request failed. */
internal fun requestStoreList(context: Context, params: Map<String, String>, onResult: (items: ArrayList<StoreItem>?, hasNext: Boolean) -> Unit) {
    // Non-OK result codes go to APIManager.checkErrorCode with the server message, and parse
    // errors become an error toast. In both cases onResult still runs, with null items and hasNext
    // false.
    APIManager.getInstance().requestAPI(context, AppCons.API_STORE_LIST_V4, params, CyberMealCons.getCurrentToken()) { response, _ ->
        var items: ArrayList<StoreItem>? = null
        var hasNext = false
        try {
            val json = JSONObject(response)
            val resultCode = BaseMapper.getString(json, "resultCode")
            if ("OK" == resultCode) {
                val responseObj = BaseMapper.getJSONObject(json, "response") ?: JSONObject()
                val array = BaseMapper.getArrayList(responseObj, "storeList")
                val list = ArrayList<StoreItem>()
                for (i in 0 until array.length()) {
                    list.add(StoreMapper.getMapperItem(array.getJSONObject(i)))
                }
                hasNext = BaseMapper.getBool(responseObj, "hasNext")
                items = list
            } else {
                APIManager.getInstance().checkErrorCode(uiContext(context), resultCode, BaseMapper.getString(json, "message"))
            }
        } catch (e: Exception) {
            UtilToast.getInstance().toastError(uiContext(context), e.localizedMessage)
        }
        onResult(items, hasNext)
    }
}

/** Logs a banner click and opens what the banner links to: a store, an outside page or an in-app web page. */
internal fun showBanner(banner: BannerRecord) {
    // With no application context available, nothing happens, not even the click log.
    val context = BaseApplication.ApplicationContext() ?: return
    AppLogManager.getInstance().eventBanner(context, banner.bannerName)
    if (!banner.hasLinkURL()) return
    // Checked before isExternal, so a store-detail link opens the store even when the banner is
    // marked external.
    if (banner.hasStoreDetail()) {
        StoreManager.getInstance().requestAPIStoreDetail(context, banner.getParameterInLinkUrl("storeId"), null)
    } else if (banner.isExternal) {
        // FLAG_ACTIVITY_NEW_TASK is needed because this context is not guaranteed to be an
        // Activity, and starting an activity from a non-Activity context requires that flag.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(banner.linkUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } else {
        // A link that starts with "/" is treated as a server path and prefixed with getURL(). For
        // example, "/event/7" becomes getURL() followed by "/event/7". Any other link is used
        // unchanged.
        val url = if (banner.linkUrl.startsWith("/")) CyberMealCons.getURL() + banner.linkUrl else banner.linkUrl
        context.startActivity(Intent(context, OliveEventWebViewActivity::class.java)
            .putExtra("urlStr", url)
            .putExtra("bannerItem", banner)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
