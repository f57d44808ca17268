/*
 * Loads the banner list and a paged list of StoreType.GIFT stores with no favorite, area or GPS
 * filter, and publishes both through LiveData. Paging works as in
 * MainStoreViewModel.requestAPIStoreList. A first-page call restarts at page 1 and discards the
 * answers of older calls. A later-page call is skipped while a request is pending. Every answer
 * republishes the accumulated list.
 */
package com.welleto.cybermealticket.store.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.welleto.cybermealticket.model.BannerRecord
import com.welleto.cybermealticket.model.StoreItem
import com.welleto.cybermealticket.type.StoreType
import com.welleto.cybermealticket.util.context

class FranchiseViewModel(application: Application) : AndroidViewModel(application) {
    val bannerList = MutableLiveData<ArrayList<BannerRecord>>()
    val storeList = MutableLiveData<ArrayList<StoreItem>>()
    /**
     * The last hasNext from the server; it stays false until a page has arrived.
     */
    var hasStoreListNext = false

    private val stores = ArrayList<StoreItem>()
    private var pageIndex = 1
    private var requestCount = 0
    private var isRequesting = false

    fun requestAPIBanner() {
        requestBannerList(context) { bannerList.value = it }
    }

    fun onBannerClick(position: Int) {
        bannerList.value?.getOrNull(position)?.let { showBanner(it) }
    }

    /** 쿠폰(기프티콘) 가맹점 목록 */
    fun requestAPIStoreList(isFirst: Boolean) {
        if (isFirst) {
            pageIndex = 1
            requestCount++
        } else if (isRequesting) {
            return
        }
        isRequesting = true
        // Captured so that the callback can tell whether a newer first-page call has replaced this
        // one.
        val count = requestCount

        val params = HashMap<String, String>()
        params["pageIndex"] = pageIndex.toString()
        params["pageSize"] = "20"
        params["storeType"] = StoreType.GIFT.value
        params["favoriteYn"] = "N"
        params["areaYn"] = "N"
        params["gpsYn"] = "N"

        requestStoreList(context, params) { items, hasNext ->
            if (count != requestCount) return@requestStoreList
            isRequesting = false
            if (items != null) {
                if (pageIndex == 1) stores.clear()
                stores.addAll(items)
                hasStoreListNext = hasNext
                // pageIndex advances only on success, so after a failure the next call asks for
                // the same page again.
                pageIndex++
            }
            storeList.value = ArrayList(stores)
        }
    }
}
