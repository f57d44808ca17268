/*
 * Retrofit interface with a single POST that sends the research request as a JSON body. The caller
 * executes the returned Call and gets an untyped payload.
 */
package com.welleto.cybermealticket.util.network.service

import com.welleto.cybermealticket.util.network.model.UnitResponse
import com.welleto.cybermealticket.util.network.model.beacon.request.RequestResearchAdvanceRequestDTO
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface BeaconAPIService {
    @POST("api/ktering/checkPay/advance/research")
    fun requestResearchAdvance(@Body requestDTO: RequestResearchAdvanceRequestDTO): Call<UnitResponse<Any>>
}
