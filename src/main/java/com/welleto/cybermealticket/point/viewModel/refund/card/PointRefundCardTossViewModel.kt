/*
 * Runs a Toss card refund screen. It loads the banks that can receive refunds, checks the refund
 * reason and receiving account fields, and sends the refund request. Each network call gets the PG
 * service on an IO coroutine, then switches to the main thread to enqueue the Retrofit call. The
 * callbacks write their results into LiveData fields that the UI observes. The isRequest flag
 * allows only one refund request to be in flight at a time.
 */
package com.welleto.cybermealticket.point.viewModel.refund.card

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.etc.model.SOAlertData
import com.welleto.cybermealticket.model.OliveGiftRecord
import com.welleto.cybermealticket.util.getContext
import com.welleto.cybermealticket.util.UtilToast
import com.welleto.cybermealticket.util.network.RetrofitClient
import com.welleto.cybermealticket.util.network.model.UnitResponse
import com.welleto.cybermealticket.util.network.model.pg.request.RequestRefundTossPaymentRequestDTO
import com.welleto.cybermealticket.util.network.model.pg.request.RequestRefundTossPaymentRequestDTO.RefundReceiveAccount
import com.welleto.cybermealticket.util.network.model.pg.response.TossBankEntity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PointRefundCardTossViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set true just before a refund call and cleared in both of its callbacks, so requestRefundAPI
     * ignores calls made while one is pending.
     */
    var isRequest = false // 요청 여부

    /**
     * Stays null until the first successful fetch, and keeps its previous value when a fetch
     * fails.
     */
    val bankList = MutableLiveData<MutableList<TossBankEntity>?>() // 은행 리스트

    val validationAlertDialog = MutableLiveData<SOAlertData?>() // 유효성검사 실패 알림창 데이터
    val refundErrorDialog = MutableLiveData<SOAlertData?>() // 환불 실패 알림창 데이터
    /**
     * Only a successful refund sets this, to an empty string, so the value itself carries no
     * meaning; observers react to the change.
     */
    val alertDialog = MutableLiveData<Any?>() // 알림창 데이터

    // 환불 가능 은행 리스트 요청
    fun requestBankList() {
        // The service is obtained off the main thread. The enqueue happens on Main, and Retrofit
        // on Android delivers callbacks on the main thread, which is what the `.value` assignments
        // require.
        CoroutineScope(Dispatchers.IO).launch {
            val pgAPIService = RetrofitClient.getPgAPIService()
            withContext(Dispatchers.Main) {
                pgAPIService.getBankList().enqueue(object : Callback<UnitResponse<List<TossBankEntity>>> {
                    override fun onResponse(call: Call<UnitResponse<List<TossBankEntity>>>, response: Response<UnitResponse<List<TossBankEntity>>>) {
                        // Success needs both an HTTP 2xx status and resultCode "OK". An HTTP 200
                        // with any other resultCode falls through to the error toast.
                        if (response.isSuccessful && response.body()?.resultCode == "OK") {
                            // A missing list in the body becomes an empty list, so observers
                            // receive a non-null value after success.
                            bankList.value = response.body()?.response?.toMutableList() ?: mutableListOf()
                        } else {
                            UtilToast.getInstance().toastError(
                                getContext(this@PointRefundCardTossViewModel),
                                response.body()?.message
                            )
                        }
                    }

                    override fun onFailure(call: Call<UnitResponse<List<TossBankEntity>>>, t: Throwable) {
                        UtilToast.getInstance().toastError(
                            getContext(this@PointRefundCardTossViewModel),
                            t.localizedMessage
                        )
                    }
                })
            }
        }
    }

    // 유효성검사
    fun validationField(
        reason: String,
        refundReceiveAccount: RefundReceiveAccount?,
    ): Boolean {
        // Checks run in order and only the first failure is reported. For example, an empty reason
        // together with an empty account number shows only the reason message.
        when {
            reason.isEmpty() -> {
                validationAlertDialog.value = SOAlertData("환불 실패", "환불사유를 입력해주세요.", confirmButtonText = "확인")
                return false
            }

            (refundReceiveAccount?.accountNumber?.isEmpty() == true || refundReceiveAccount?.holderName?.isEmpty() == true) -> {
                validationAlertDialog.value = SOAlertData("환불 실패", "입력되지 않은 부분이 있습니다.\n확인해주세요.", confirmButtonText = "확인")
                return false
            }
        }

        return true
    }

    // 환불 API 요청
    fun requestRefundAPI(
        item: OliveGiftRecord,
        reason: String,
        refundReceiveAccount: RefundReceiveAccount?,
    ) {
        if (isRequest) return

        // The flag is set before the async launch, so a second call made in the gap before the
        // request is sent still returns early.
        isRequest = true
        CoroutineScope(Dispatchers.IO).launch {
            val pgAPIService = RetrofitClient.getPgAPIService()
            withContext(Dispatchers.Main) {
                pgAPIService
                    .requestRefundToss(
                        RequestRefundTossPaymentRequestDTO(
                            pinNumber = item.pinNumber,
                            reason = reason,
                            refundReceiveAccount = refundReceiveAccount,
                        )
                    )
                    .enqueue(object : Callback<UnitResponse<Any>> {
                        override fun onResponse(
                            call: Call<UnitResponse<Any>>,
                            response: Response<UnitResponse<Any>>,
                        ) {
                            // The flag is cleared before the outcome is handled, so the user can
                            // retry after either success or failure.
                            isRequest = false

                            if (response.isSuccessful && response.body()?.resultCode == "OK") {
                                alertDialog.value = ""
                            } else {
                                // On an HTTP error body() is null, so the message falls back to
                                // the app's default error string.
                                refundErrorDialog.value = SOAlertData(
                                    "환불 실패",
                                    response.body()?.message ?: getContext(this@PointRefundCardTossViewModel).getString(R.string.default_error_msg),
                                    confirmButtonText = "확인",
                                )
                            }
                        }

                        override fun onFailure(call: Call<UnitResponse<Any>>, t: Throwable) {
                            isRequest = false

                            // A throwable without a localized message also falls back to the
                            // default error string.
                            refundErrorDialog.value = SOAlertData(
                                "환불 실패",
                                t.localizedMessage ?: getContext(this@PointRefundCardTossViewModel).getString(R.string.default_error_msg),
                                confirmButtonText = "확인",
                            )
                        }
                    })
            }
        }
    }
}
