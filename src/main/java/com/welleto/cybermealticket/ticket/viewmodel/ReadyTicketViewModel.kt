/*
 * Handles the dialog's two actions by posting the ticket code to a complete or a cancel endpoint
 * and acting on the reply's resultCode. On OK it closes the dialog through dismiss and shows the
 * updated ticket through TicketManager. A code flagged as another login posts alert data whose
 * action opens the login screen and also closes the dialog. A server-check code shows a popup, and
 * any other code or a parse error shows a toast. The dialog observes dismiss and
 * showAnotherLoginDialog, and isNetworkingAPI stops a second request from starting while one is
 * pending.
 */
package com.welleto.cybermealticket.ticket.viewmodel

import android.app.Application
import android.content.Intent

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.welleto.cybermealticket.base.BaseApplication
import com.welleto.cybermealticket.etc.model.SOAlertData
import com.welleto.cybermealticket.login.LoginActivity
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.manager.TicketManager
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.mapper.TicketMapper
import com.welleto.cybermealticket.model.TicketItemRecord
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.context
import com.welleto.cybermealticket.util.UtilToast

import org.json.JSONObject

class ReadyTicketViewModel(application: Application) : AndroidViewModel(application) {
    private var ticket: TicketItemRecord? = null
    val dismiss = MutableLiveData<Boolean>()
    val showAnotherLoginDialog = MutableLiveData<SOAlertData>()

    private var isNetworkingAPI = false

    // 식권 후결제 사용 처리
    fun onClickPaymentButton(ticket: TicketItemRecord) {
        requestTicketStatusUpdateAPI("/api/ticket/complete", ticket)
    }

    // 식권 취소 처리
    fun onClickCancelButton(ticket: TicketItemRecord) {
        requestTicketStatusUpdateAPI("/api/ticket/cancel", ticket)
    }

    private fun requestTicketStatusUpdateAPI(apiUrl: String, ticket: TicketItemRecord) {
        // A repeated tap while a request is pending is dropped, not queued.
        if (isNetworkingAPI) {
            return
        }
        isNetworkingAPI = true

        // 파라미터 세팅
        val params = HashMap<String, String>()
        // The ticket code is the only parameter sent.
        params["ticketCode"] = ticket.ticketCode

        APIManager.getInstance().requestAPI(context, apiUrl, params, CyberMealCons.currentToken) { response, resultCode ->
            try {
                // The response is turned into a string and parsed again, so a malformed body
                // throws into the catch below.
                val responseJson = JSONObject(response.toString())
                val code = BaseMapper.getString(responseJson, "resultCode")

                if ("OK" == code) {
                    var updatedTicket: TicketItemRecord? = null

                    val responseObj = BaseMapper.getJSONObject(responseJson, "response")
                    if (null != responseObj) {
                        // updatedTicket stays null when response or ticketInfo is missing, and
                        // that null is passed to showTicket.
                        updatedTicket = TicketMapper.getMapperItem(BaseMapper.getJSONObject(responseObj, "ticketInfo"))
                    }
                    // The total amount is kept from the ticket that was sent, not taken from the
                    // reply.
                    updatedTicket?.totalAmount = ticket.totalAmount

                    // 다이얼로그 dismiss.
                    dismiss.value = true

                    // 교환권 팝업 표시.
                    TicketManager.showTicket(BaseApplication.ApplicationContext(), updatedTicket, true)
                } else if (AppManager.getInstance().isAnotherLogin(code)) {
                    showAnotherLoginDialog.value = SOAlertData(
                            "알림", "다른 기기에서 로그인 하였습니다.\n다시 로그인해주세요.", null, "로그인하기") {
                        val intent: Intent = Intent(BaseApplication.ApplicationContext(), LoginActivity::class.java)
                        // A non-private user type passes order 1; a private user type passes 0.
                        val order: Int = if (!AppManager.getInstance().companyInfo.isPrivateUserType) 1 else 0
                        intent.putExtra("order", order)
                        // An existing LoginActivity in the task is brought to the front and the
                        // activities above it are finished, so no new copy is stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        context.startActivity(intent)

                        // 다이얼로그 dismiss.
                        dismiss.value = true
                    }
                } else if (AppManager.getInstance().isServerCheck(code)) {
                    AppManager.getInstance().popupServerCheck(context, responseJson)
                } else {
                    UtilToast.getInstance().toastError(context, BaseMapper.getString(responseJson, "message"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                UtilToast.getInstance().toastError(context, e.localizedMessage)
            } finally {
                // This runs on every outcome of the callback, including exceptions, so the next
                // tap can send again.
                isNetworkingAPI = false
            }
        }
    }

    fun setTicket(ticket: TicketItemRecord) {
        this.ticket = ticket
    }
}
