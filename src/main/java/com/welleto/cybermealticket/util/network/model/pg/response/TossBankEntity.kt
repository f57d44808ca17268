/*
 * Gson fills a bank's name and code from the JSON fields of those names.
 */
package com.welleto.cybermealticket.util.network.model.pg.response

import com.google.gson.annotations.SerializedName

data class TossBankEntity(
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String
)
