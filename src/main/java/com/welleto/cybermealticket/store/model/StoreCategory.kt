/*
 * A store category as Gson decodes it from categoryId and categoryName. @Expose keeps both fields
 * when the Gson instance leaves out fields that are not exposed.
 */
package com.welleto.cybermealticket.store.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StoreCategory(
    @SerializedName("categoryId")
    @Expose
    val id: Int,
    @SerializedName("categoryName")
    @Expose
    val name: String
)
