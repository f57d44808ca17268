/*
 * Holds one store as Gson reads it from JSON, with each property filled from the key named in its
 * SerializedName annotation. The only mutable field is the favoriteYn text flag, which isBookmark
 * reads and writes as a Boolean.
 */
package com.welleto.cybermealticket.store.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StoreMapData(
    @SerializedName("storeId")
    @Expose
    val id: String,
    @SerializedName("storeName")
    @Expose
    val name: String,
    @SerializedName("storeType")
    @Expose
    val type: String?,
    @SerializedName("storePhone")
    @Expose
    val phoneNumber: String?,
    @SerializedName("address")
    @Expose
    val address: String?,
    @SerializedName("addressDetail")
    @Expose
    val addressDetail: String?,
    @SerializedName("inlineMsg")
    @Expose
    val description: String?,
    @SerializedName("area1Name")
    @Expose
    val areaParentName: String?,
    @SerializedName("area2Name")
    @Expose
    val areaChildName: String?,
    @SerializedName("imageFileUrl")
    @Expose
    val imageFileUrl: String?,
    @SerializedName("latitude")
    @Expose
    val latitude: Double?,
    @SerializedName("longitude")
    @Expose
    val longitude: Double?,
    @SerializedName("beaconKey")
    @Expose
    val beaconKey: String?,
    @SerializedName("favoriteYn")
    @Expose
    var favoriteYn: String,
    @SerializedName("categoryName")
    @Expose
    val categoryName: String?
) {
    /**
     * Only exactly "Y" reads as true, so "N", lowercase "y" or any other text reads as false.
     */
    var isBookmark: Boolean
        get() = favoriteYn == "Y"
        set(value) {
            // Setting stores just "Y" or "N", so a later read returns the Boolean that was set.
            favoriteYn = if (value) "Y" else "N"
        }
}
