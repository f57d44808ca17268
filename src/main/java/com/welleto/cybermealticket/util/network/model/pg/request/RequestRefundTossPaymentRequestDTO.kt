/*
 * Request body for the Toss cancel endpoint. It carries the pin number, the reason, and an
 * optional nested account that receives the refund.
 */
package com.welleto.cybermealticket.util.network.model.pg.request

import com.google.gson.annotations.SerializedName

data class RequestRefundTossPaymentRequestDTO(
    @SerializedName("pinNumber")
    val pinNumber: String,
    @SerializedName("cancelReason")
    val reason: String,
    @SerializedName("refundReceiveAccount")
    val refundReceiveAccount: RefundReceiveAccount?
) {
    data class RefundReceiveAccount(
        @SerializedName("bank")
        val bank: String,
        @SerializedName("accountNumber")
        val accountNumber: String,
        @SerializedName("holderName")
        val holderName: String
    )
}
