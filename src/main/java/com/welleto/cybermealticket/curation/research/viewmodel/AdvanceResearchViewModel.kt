/*
 * Loads a store's menus for a chosen date and sends a pre-research request for one selected menu,
 * publishing outcomes through LiveData for the screen to observe. setStoreItem must be called
 * before either request, because both read storeItem.storeId from a lateinit property.
 * fetchMenuListByDate parses the JSON reply into menuListData. requestResearchAdvance is guarded
 * by isRequest, enqueues a Retrofit call, and reports success through alertDialog or failure
 * through requestErrorDialog.
 */
package com.welleto.cybermealticket.curation.research.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.etc.model.SOAlertData
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.mapper.StoreMenuInfoMapper
import com.welleto.cybermealticket.model.StoreItem
import com.welleto.cybermealticket.model.StoreMenuInfo
import com.welleto.cybermealticket.util.AppUtil
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.UtilToast
import com.welleto.cybermealticket.util.getContext
import com.welleto.cybermealticket.util.network.RetrofitClient
import com.welleto.cybermealticket.util.network.model.UnitResponse
import com.welleto.cybermealticket.util.network.model.beacon.request.RequestResearchAdvanceRequestDTO

import java.util.ArrayList
import java.util.Date
import java.util.HashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AdvanceResearchViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * True while a research request is in flight: it is set before the call and cleared in both
     * Retrofit callbacks, so repeated taps during that time are ignored.
     */
    var isRequest = false

    /**
     * An empty list means the server answered OK with no menus; null means a non-OK result code.
     */
    val menuListData = MutableLiveData<List<StoreMenuInfo>?>()
    /**
     * Observers only react to the emission; the value posted on success is an empty string.
     */
    val alertDialog = MutableLiveData<Any>()
    val requestErrorDialog = MutableLiveData<SOAlertData>()

    /**
     * Reading this before setStoreItem throws UninitializedPropertyAccessException.
     */
    private lateinit var storeItem: StoreItem

    fun setStoreItem(storeItem: StoreItem) {
        this.storeItem = storeItem
    }

    fun fetchMenuListByDate(advanceDate: Date) {
        val parameters = HashMap<String, String>()
        parameters["storeId"] = storeItem.storeId
        parameters["advanceDate"] = AppUtil.getConvertDate(advanceDate, "yyyy-MM-dd")

        APIManager.getInstance().requestAPI(getContext(this), "/api/store/ktering/menu/advance/date", parameters,
            CyberMealCons.getCurrentToken()
        ) { strRes: String, _: Int ->
            try {
                // A malformed response throws here and lands in the catch block, which shows a
                // toast and leaves menuListData unchanged.
                val jsonRes = JSONObject(strRes)
                val resultCode = BaseMapper.getString(jsonRes, "resultCode") // resultCode로 OK | NG를 판단
                val message = BaseMapper.getString(jsonRes, "message") // NG 일 경우에 메시지 처리
                if ("OK" == resultCode) {
                    /* resultCode가 OK 일 경우에 실행되는 로직을 구현 */
                    val responseObj = BaseMapper.getJSONObject(jsonRes, "response")
                    val menuListArr = BaseMapper.getArrayList(responseObj, "menuList")

                    val resultList = ArrayList<StoreMenuInfo>()
                    // An empty menuList skips the loop and still yields an empty, non-null list,
                    // which observers can tell apart from the null error case.
                    if (menuListArr.length() > 0) {
                        for (i in 0 until menuListArr.length()) {
                            resultList.add(StoreMenuInfoMapper.getItemMapper(menuListArr.getJSONObject(i)))
                        }
                    }

                    menuListData.value = resultList
                } else {
                    /* resultCode가 NG 또는 나머지일 경우에 실행되는 로직을 구현 */
                    menuListData.value = null

                    // The list is cleared first, so the screen drops old menus before the error
                    // code is handled.
                    APIManager.getInstance().checkErrorCode(getContext(this), resultCode, message) // 오류 코드 처리
                }
            } catch (e: Exception) {
                /* JSON 파싱 등 예외에 대한 처리 */
                UtilToast.getInstance().toastError(getContext(this), e.localizedMessage)
            }
        }
    }

    /***
     * 사전조사 요청하기
     * @param menu 선택한 메뉴
     * @param date 선택한 날짜
     */
    fun requestResearchAdvance(menu: StoreMenuInfo, date: Date) {
        if (isRequest) {
            return
        }
        isRequest = true

        // The IO coroutine only obtains the service, and the call is enqueued from Main. Retrofit
        // on Android delivers enqueue callbacks on the main thread, which is why the callbacks
        // below can assign LiveData.value directly.
        CoroutineScope(Dispatchers.IO).launch {
            val service = RetrofitClient.getBeaconAPIService()

            withContext(Dispatchers.Main) {
                // 호출
                service.requestResearchAdvance(
                    RequestResearchAdvanceRequestDTO(
                        storeId = storeItem.storeId.toInt(),
                        menuId = menu.menuId.toInt(),
                        researchDate = AppUtil.getConvertDate(date, "yyyy-MM-dd")
                    )
                ).enqueue(object : Callback<UnitResponse<Any>> {
                    override fun onResponse(
                        call: Call<UnitResponse<Any>>,
                        response: Response<UnitResponse<Any>>
                    ) {
                        // The flag is cleared before the outcome is checked, so a retry is
                        // possible whether the request succeeded or failed.
                        isRequest = false

                        // Success needs both an HTTP 2xx status and a body resultCode of "OK". A
                        // 2xx reply with another code or no body shows the server message, or the
                        // default error string when there is none.
                        if (response.isSuccessful && response.body()?.resultCode == "OK") {
                            alertDialog.value = ""
                        } else {
                            val dataModel = SOAlertData(
                                title = "사전조사 오류",
                                content = response.body()?.message ?: getContext(this@AdvanceResearchViewModel).getString(R.string.default_error_msg),
                                confirmButtonText = "확인"
                            )

                            requestErrorDialog.value = dataModel
                        }
                    }

                    // Covers network errors and response conversion failures; the default error
                    // string is used when the throwable carries no message.
                    override fun onFailure(call: Call<UnitResponse<Any>>, t: Throwable) {
                        isRequest = false

                        val dataModel = SOAlertData(
                            title = "사전조사 오류",
                            content = t.localizedMessage ?: getContext(this@AdvanceResearchViewModel).getString(R.string.default_error_msg),
                            confirmButtonText = "확인"
                        )

                        requestErrorDialog.value = dataModel
                    }
                })
            }
        }
    }
}
