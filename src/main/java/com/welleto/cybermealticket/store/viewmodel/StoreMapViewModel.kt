/*
 * Backs the store map screen. requestAPIStoreList turns the visible map area into a bounding box
 * and asks the server for the stores inside it. It then redraws one label per located store on the
 * cached label layer and publishes the stores keyed by label id, so a label id leads back to its
 * store. initMapSettings should run first so that the layer is cached. requestFavoriteYn changes a
 * store's bookmark on the server.
 */
package com.welleto.cybermealticket.store.viewmodel

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.kakao.vectormap.KakaoMap
import com.kakao.vectormap.LatLng
import com.kakao.vectormap.label.LabelLayer
import com.kakao.vectormap.label.LabelOptions
import com.welleto.cybermealticket.manager.AppCons
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.store.model.StoreMapData
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.UtilToast
import com.welleto.cybermealticket.util.context
import com.welleto.cybermealticket.util.network.RetrofitClient
import com.welleto.cybermealticket.util.network.model.UnitResponse
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoreMapViewModel(application: Application) : AndroidViewModel(application) {
    /** Stores on the map, keyed by the id of their label. */
    val storeLabelList = MutableLiveData<Map<String, StoreMapData>>()
    val selectedStore = MutableLiveData<StoreMapData?>()

    var isFocusedStoreLabel = false
    var isClickedLocationButton = false
    var isReadyMap = false

    private var labelLayer: LabelLayer? = null

    /** Latest known fix of any enabled provider, or null without a location permission. */
    val currentLocation: Location?
        @SuppressLint("MissingPermission")
        get() {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return null
            }
            // Every read queries LocationManager again; nothing is cached.
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Picks the newest fix by time, or null when no enabled provider has one. Unlike
            // MainStoreViewModel, this includes the passive provider.
            return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        }

    fun initMapSettings(kakaoMap: KakaoMap) {
        // requestAPIStoreList reuses this layer. It stays null when the map has no label manager.
        labelLayer = kakaoMap.labelManager?.layer
        // the first camera move end after the map is ready offers no reload
        isReadyMap = true
    }

    /** Loads the stores inside the visible part of the map and puts a label on each. */
    fun requestAPIStoreList(kakaoMap: KakaoMap, onDone: () -> Unit) {
        val viewport = kakaoMap.viewport
        // Converts the bottom-left and top-right screen corners. If either cannot be converted,
        // nothing is requested and onDone is never called.
        val first = kakaoMap.fromScreenPoint(viewport.left, viewport.bottom) ?: return
        val second = kakaoMap.fromScreenPoint(viewport.right, viewport.top) ?: return

        RetrofitClient.getInstance()
        // Taking min and max makes the box independent of corner order. For example, corners
        // (127.1, 37.4) and (127.0, 37.5) as longitude and latitude give a minimum of (127.0,
        // 37.4) and a maximum of (127.1, 37.5).
        RetrofitClient.getStoreAPIService().getStoreListForMap(
            minOf(first.longitude, second.longitude), minOf(first.latitude, second.latitude),
            maxOf(first.longitude, second.longitude), maxOf(first.latitude, second.latitude)
        ).enqueue(object : Callback<UnitResponse<List<StoreMapData>>> {
            override fun onResponse(call: Call<UnitResponse<List<StoreMapData>>>, response: Response<UnitResponse<List<StoreMapData>>>) {
                val body = response.body()
                // An HTTP error or a resultCode other than OK shows the server message, or the
                // HTTP message when there is no body. Labels, stores and onDone are left
                // untouched.
                if (!response.isSuccessful || body?.resultCode != "OK") {
                    UtilToast.getInstance().toastError(uiContext(context), body?.message ?: response.message())
                    return
                }
                val layer = labelLayer ?: kakaoMap.labelManager?.layer
                // Every label is cleared before the new ones are added, so stores that left the
                // view lose their label.
                layer?.removeAll()
                val stores = LinkedHashMap<String, StoreMapData>()
                (body.response ?: emptyList()).forEach { store ->
                    var key = store.id
                    if (store.latitude != null && store.longitude != null) {
                        val options = LabelOptions.from(store.id, LatLng.from(store.latitude, store.longitude))
                            .setStyles(android.R.drawable.ic_dialog_map)
                        layer?.addLabel(options)?.let { key = it.labelId }
                    }
                    stores[key] = store
                }
                storeLabelList.value = stores
                // onDone runs only after a successful answer has been applied.
                onDone()
            }

            override fun onFailure(call: Call<UnitResponse<List<StoreMapData>>>, t: Throwable) {
                UtilToast.getInstance().toastError(uiContext(context), t.localizedMessage)
            }
        })
    }

    fun onClickStoreData(data: StoreMapData?) {
        selectedStore.value = data
    }

    /** Sets the store's bookmark to favoriteYn (Y/N). */
    fun requestFavoriteYn(favoriteYn: String, storeId: String) {
        val params = HashMap<String, String>()
        params["storeId"] = storeId
        params["favoriteYn"] = favoriteYn
        // Only failures are reported. A successful answer changes no state here, so neither
        // storeLabelList nor selectedStore is updated.
        APIManager.getInstance().requestAPI(context, AppCons.API_STORE_FAVORITE, params, CyberMealCons.getCurrentToken()) { response, _ ->
            try {
                val json = JSONObject(response)
                val resultCode = BaseMapper.getString(json, "resultCode")
                if ("OK" != resultCode) {
                    APIManager.getInstance().checkErrorCode(uiContext(context), resultCode, BaseMapper.getString(json, "message"))
                }
            } catch (e: Exception) {
                UtilToast.getInstance().toastError(uiContext(context), e.localizedMessage)
            }
        }
    }
}
