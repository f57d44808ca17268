/*
 * Retrofit interface for store data: a category list filtered by a type string, and stores inside
 * a map area. Both return unexecuted Calls that wrap UnitResponse lists.
 */
package com.welleto.cybermealticket.util.network.service

import com.welleto.cybermealticket.store.model.StoreCategory
import com.welleto.cybermealticket.store.model.StoreMapData
import com.welleto.cybermealticket.util.network.model.UnitResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface StoreAPIService {
    @GET("api/store/category")
    fun getStoreCategoryList(@Query("storeCategoryType") type: String): Call<UnitResponse<List<StoreCategory>>>

    /**
     * The four bounds form a rectangle with opposite corners at min and max. Longitude comes
     * before latitude in each pair, so swapped arguments still compile.
     */
    @GET("api/store/list/map")
    fun getStoreListForMap(
        @Query("minLongitude") minLng: Double,
        @Query("minLatitude") minLat: Double,
        @Query("maxLongitude") maxLng: Double,
        @Query("maxLatitude") maxLat: Double
    ): Call<UnitResponse<List<StoreMapData>>>
}
