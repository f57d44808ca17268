/*
 * Generic Gson envelope for API replies: a result code, an optional message, and a payload whose
 * type is set by each service call.
 */
package com.welleto.cybermealticket.util.network.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UnitResponse<T>(
    @Expose
    @SerializedName("resultCode")
    val resultCode: String,
    @Expose
    @SerializedName("message")
    val message: String?,
    @Expose
    @SerializedName("response")
    val response: T
)
