/*
 * Retrofit interface for the Toss endpoints: two GETs and a refund POST. Each method returns an
 * unexecuted Call that wraps a UnitResponse, so the caller chooses synchronous or async execution.
 */
package com.welleto.cybermealticket.util.network.service

import com.welleto.cybermealticket.util.network.model.UnitResponse
import com.welleto.cybermealticket.util.network.model.pg.request.RequestRefundTossPaymentRequestDTO
import com.welleto.cybermealticket.util.network.model.pg.response.TossBankEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PgAPIService {
    @GET("api/olivegift/toss/bank-codes")
    fun getBankList(): Call<UnitResponse<List<TossBankEntity>>>

    /**
     * Takes no parameters; the answer comes only as the Boolean payload.
     */
    @GET("api/olivegift/toss/company")
    fun getAvailableToss(): Call<UnitResponse<Boolean>>

    /**
     * The Gson-serialized body may omit the refund account when it is null.
     */
    @POST("api/olivegift/toss/cancel")
    fun requestRefundToss(@Body requestDTO: RequestRefundTossPaymentRequestDTO): Call<UnitResponse<Any>>
}
