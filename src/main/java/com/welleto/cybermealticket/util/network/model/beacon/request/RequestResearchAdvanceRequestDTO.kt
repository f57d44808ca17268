/*
 * Request body for the advance research POST, serialized by Gson. The date goes out as a plain
 * string.
 */
package com.welleto.cybermealticket.util.network.model.beacon.request

import com.google.gson.annotations.SerializedName

data class RequestResearchAdvanceRequestDTO(
    @SerializedName("storeId")
    val storeId: Int,
    @SerializedName("menuId")
    val menuId: Int,
    @SerializedName("researchDate")
    val researchDate: String
)
