/*
 * Loads a paged list of gift records and sends a cancel request for a single record. Both are
 * form-encoded POSTs on the shared Volley queue and carry the current token. getPointChargeList
 * asks for one page of ten records, filtered by filterMode. It maps each item and either replaces
 * or extends chargeList. isFetching, pageIndex and hasNext keep the paging state between calls.
 * requestAPICancelNonPG posts a pin number and shows a dialog or a toast with the result.
 * isRequestRefund lets only one cancel run at a time.
 */
package com.welleto.cybermealticket.point.viewModel.refund.card

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.mapper.OliveGiftMapper
import com.welleto.cybermealticket.model.OliveGiftRecord
import com.welleto.cybermealticket.point.adapter.PayHistoryAdapter
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.UtilDialog
import com.welleto.cybermealticket.util.UtilToast
import com.welleto.cybermealticket.util.getContext

import org.json.JSONObject

class PointRefundCardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Every mode except ALL is sent to the server by its enum name as statusType.
     */
    enum class FilterMode { ALL, USING, COMPLETE, CANCEL }

    /**
     * The filter is read only when a page request builds its params. Changing it does not reload
     * anything, so the caller must request with refresh to get filtered results from page 1.
     */
    val filterMode = MutableLiveData<FilterMode>(FilterMode.ALL)
    /**
     * Set before a request is queued and cleared on every response or error path. Calls made while
     * a load is in flight return at once, so the same page is not fetched twice.
     */
    var isFetching = false
    /**
     * The last page that loaded with an OK result. It starts at 1, so a first call with refresh
     * false asks for page 2 and skips page 1. The first load should use refresh.
     */
    var pageIndex = 1
    /**
     * Copied from the server's hasNext. Once it is false, only a refresh call fetches anything.
     */
    var hasNext = true
    /**
     * Guards requestAPICancelNonPG so taps made while a cancel is pending are dropped.
     */
    var isRequestRefund = false

    fun setFilterMode(mode: FilterMode) {
        this.filterMode.value = mode
    }

    val chargeList = MutableLiveData<List<OliveGiftRecord>>()

    fun getPointChargeList(refresh:Boolean){
        if(isFetching) return
        // A refresh bypasses hasNext, so the list can be reset even after the last page.
        if(refresh || hasNext){
            isFetching = true
            // The page is fixed when the call is made and kept only once it arrives, so a retried
            // or failed load asks for the same page again.
            val page = if (refresh) 1 else pageIndex + 1

            val queue = APIManager.getInstance(getContext()).requestQueue
            val url = CyberMealCons.getURL() + "/api/olivegift/history"
            val request: StringRequest =
                object : StringRequest(Request.Method.POST, url, Response.Listener { response: String? ->
                    try {
                        val jObject = JSONObject(response)
                        val resultCode = jObject.getString("resultCode")
                        if ("OK" == resultCode) {
                            val jRTMap = jObject.getJSONObject("response")
                            // Paging state changes only on an OK result. After an error, the next
                            // call asks for the same page again.
                            hasNext = jRTMap.getBoolean("hasNext")
                            pageIndex = page
                            // Each element is cast to JSONObject. A non-object element throws into
                            // the catch and leaves chargeList unchanged.
                            val jArray = BaseMapper.getArrayList(jRTMap, "giftList")
                            val tempList = mutableListOf<OliveGiftRecord>()
                            if (jArray.length() > 0) {
                                val count = jArray.length()
                                for (i in 0 until count) {
                                    val oliveGiftRecord =
                                        OliveGiftMapper.getMapperItem(jArray[i] as JSONObject)

                                    // Marks every record as the adapter's VIEW row type.
                                    oliveGiftRecord.setViewType(PayHistoryAdapter.ViewType.VIEW.value)
                                    tempList.add(oliveGiftRecord)
                                }
                            }

                            if(refresh) {
                                // A refresh replaces the whole list. After pages 1 and 2 (20
                                // rows), a refresh shows only the 10 rows of the new page 1.
                                chargeList.value = tempList.toMutableList()
                            } else {
                                // A fresh copy is extended, so observers get a new list value. A
                                // null current list is treated as empty.
                                val previousList = chargeList.value?.toMutableList() ?: mutableListOf()
                                previousList.addAll(tempList)
                                chargeList.value = previousList
                            }
                        } else {
                            // Non-OK codes are checked in turn: duplicate login, then server
                            // maintenance, then the server's message as a toast.
                            if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(getContext())
                            } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(getContext(), jObject)
                            } else {
                                UtilToast.getInstance().toastError(
                                    getContext(), BaseMapper.getString(
                                        jObject,
                                        "message"
                                    )
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // Malformed JSON or a missing resultCode, hasNext or response field ends
                        // up here.
                        UtilToast.getInstance().toastError(getContext(), e.localizedMessage)
                    } finally {
                        // Clears the guard on both the success and failure paths of the response,
                        // so the next load is allowed.
                        isFetching = false
                    }
                }, Response.ErrorListener { error: VolleyError ->
                    UtilToast.getInstance().toastError(getContext(), error.localizedMessage)
                    // On a network failure the guard is cleared and pageIndex is kept, so the next
                    // call retries the same page.
                    isFetching = false
                }) {
                    protected override fun getParams(): Map<String, String> {
                        val params: MutableMap<String, String> = HashMap()
                        params["pageIndex"] = page.toString()
                        // The page size is fixed at 10 rows per request.
                        params["pageSize"] = "10"
                        // statusType 파라미터를 추가 (ALL이 아닌 경우만 전송)
                        val currentFilter = filterMode.value
                        // A null or ALL filter leaves out statusType entirely.
                        if (currentFilter != null && currentFilter != FilterMode.ALL) {
                            params["statusType"] = currentFilter.toString()
                        }
                        return params
                    }

                    override fun getBodyContentType(): String {
                        return "application/x-www-form-urlencoded; charset=utf-8"
                    }

                    override fun getHeaders(): Map<String, String> {
                        val params: MutableMap<String, String> = HashMap()
                        params["Content-Type"] = "application/x-www-form-urlencoded; charset=UTF-8"
                        params["Accept"] = "application/json"
                        // The current token is sent unchanged as the Authorization header value.
                        val token = CyberMealCons.getCurrentToken()
                        params["Authorization"] = token
                        return params
                    }
                }

            queue.add<String>(request)
        }
    }

    // 결제취소 요청
    fun requestAPICancelNonPG(pinNumber: String) {
        // Only one cancel request may be in flight. The flag is cleared in the response's finally
        // block or in the error listener.
        if(isRequestRefund) return
        isRequestRefund = true

        val queue = APIManager.getInstance(getContext()).requestQueue;
        val url = CyberMealCons.getURL() + "/api/olivegift/cancel";
        val request: StringRequest = object : StringRequest(Request.Method.POST, url, Response.Listener { response: String? ->
                try {
                    val jObject = JSONObject(response)
                    val resultCode = jObject.getString("resultCode")


                    if ("OK" == resultCode) {
                        // The dialog's callback is empty, so chargeList is not reloaded after a
                        // successful cancel.
                        UtilDialog.alertDialogMessage(getContext(), "취소처리 되었습니다.") {

                        }
                    } else {
                        // Unlike the list request, a server-maintenance code here falls through to
                        // the message toast.
                        if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                            AppManager.getInstance().alertDialogAnotherLogin(getContext())
                        } else {
                            UtilToast.getInstance().toastError(
                                getContext(), BaseMapper.getString(
                                    jObject,
                                    "message"
                                )
                            )
                        }
                    }
                } catch (e: Exception) {
                    UtilToast.getInstance().toastError(getContext(), e.localizedMessage)
                } finally {
                    // Cleared on every response path so a later cancel can be sent.
                    isRequestRefund = false
                }
            }, Response.ErrorListener { error: VolleyError ->
                UtilToast.getInstance().toastError(getContext(), error.localizedMessage)
                isRequestRefund = false
            }) {
                // The pin number is the only parameter, sent through Volley's default form
                // encoding.
                protected override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["pinNumber"] = pinNumber
                    return params
                }

                override fun getHeaders(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["Content-Type"] = "application/x-www-form-urlencoded; charset=UTF-8"
                    params["Accept"] = "application/json"
                    val token = CyberMealCons.getCurrentToken()
                    params["Authorization"] = token
                    return params
                }
            }
        queue.add<String>(request)
    }
}
