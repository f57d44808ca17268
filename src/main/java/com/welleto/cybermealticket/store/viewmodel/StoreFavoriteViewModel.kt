/*
 * Loads the user's favorite stores as a single page of at most 100, with no location filter, and
 * publishes them. hasNext is ignored, so further pages are never requested. A failed request
 * publishes an empty list.
 */
package com.welleto.cybermealticket.store.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.welleto.cybermealticket.model.StoreItem
import com.welleto.cybermealticket.util.context

class StoreFavoriteViewModel(application: Application) : AndroidViewModel(application) {
    val storeList = MutableLiveData<List<StoreItem>>()

    /** 즐겨찾는 매장 목록 */
    fun requestAPIStoreList() {
        val params = HashMap<String, String>()
        params["pageIndex"] = "1"
        params["pageSize"] = "100"
        params["storeType"] = "ALL"
        params["favoriteYn"] = "Y"
        params["areaYn"] = "N"
        params["gpsYn"] = "N"
        requestStoreList(context, params) { items, _ ->
            storeList.value = items ?: emptyList()
        }
    }
}
