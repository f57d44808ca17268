/*
 * Shows point balances in one RecyclerView. The rows come from three lists of PointListItemRecord
 * that the activity fills and hands to MainPointAdapter. In guest mode, onCreate and onRefresh put
 * a single LOGOUT row into each of the first two lists and hide the navigation layout. Otherwise,
 * onResume and onRefresh post the list request, whose handler clears all three lists, rebuilds
 * them through makeOlivePointBodyItems and makeBodyItems, and pushes them to the adapter through
 * updateAdapter. The isPrivateLoginType flag, recomputed on create and on refresh, decides whether
 * company point rows are built at all.
 */
package com.welleto.cybermealticket.point.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.databinding.ActivityPointDetailBinding
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.manager.apis.APIManager
import com.welleto.cybermealticket.mapper.BaseMapper
import com.welleto.cybermealticket.mapper.OliveGiftMapper
import com.welleto.cybermealticket.mapper.PointItemRecordMapper
import com.welleto.cybermealticket.mapper.StoreMapper
import com.welleto.cybermealticket.model.MealItem
import com.welleto.cybermealticket.model.PointListItemRecord
import com.welleto.cybermealticket.point.PointChargeHistoryActivity
import com.welleto.cybermealticket.point.adapter.MainPointAdapter
import com.welleto.cybermealticket.point.adapter.MainPointAdapter.ViewType
import com.welleto.cybermealticket.util.AppUtil
import com.welleto.cybermealticket.util.CyberMealCons
import com.welleto.cybermealticket.util.UtilToast
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The activity is its own SwipeRefreshLayout listener, and onCreate registers it.
 */
class PointDetailActivity : AppCompatActivity(), SwipeRefreshLayout.OnRefreshListener {
    private lateinit var binding: ActivityPointDetailBinding
    private lateinit var mainPointAdapter: MainPointAdapter
    /**
     * Stays 0 unless the launching intent carries a "flag" extra; only COMPANY_POINT and
     * OLIVE_POINT wire up the history button.
     */
    private var pointType = 0
    /**
     * True when the login type is private or the current user is a student; while true, a
     * successful response leaves pointList empty because makeBodyItems is skipped.
     */
    private var isPrivateLoginType = false
    /**
     * Both cafe values change only when the response carries availableCafePoint and the user is a
     * dormitory user; otherwise they keep their previous value, starting at 0.
     */
    var availableCafePoint: Long = 0
    var availableCafeOverPoint: Long = 0
    /**
     * Passed to MainPointAdapter at construction and always cleared and refilled in place rather
     * than replaced.
     */
    var pointList: ArrayList<PointListItemRecord> = ArrayList()
    var olivePointList: ArrayList<PointListItemRecord> = ArrayList()
    /**
     * Not given to the adapter constructor; it reaches the adapter only through updateAdapter.
     */
    var oliveMallPointList: ArrayList<PointListItemRecord> = ArrayList()//쇼핑몰
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_point_detail)
        // Student users are treated as private-login whatever the login type flag says.
        isPrivateLoginType = AppManager.getInstance().isLoginTypePrivate
        if (AppManager.getInstance().currentUserInfo.isStudent) {
            isPrivateLoginType = true
        }
        binding.buttonBack.setOnClickListener { finish() }
        binding.refreshLayout.setOnRefreshListener(this)

        //비회원 처리
        if (AppManager.getInstance().isGuestMode) {
            // Before the adapter is built, guests get one LOGOUT row in each of the first two
            // lists, so the adapter starts with them; oliveMallPointList stays empty.
            pointList.clear()
            var item = PointListItemRecord()
            item.viewType = ViewType.LOGOUT.value
            pointList.add(item)
            olivePointList.clear()
            item = PointListItemRecord()
            item.viewType = ViewType.LOGOUT.value
            olivePointList.add(item)
            binding.navigationLayout.visibility = View.GONE
        }
        // The adapter exists before the flag extra is read, so the point type is applied
        // afterwards through setPointType.
        mainPointAdapter = MainPointAdapter(pointList, olivePointList)
        binding.mainrecyclerview.adapter = mainPointAdapter
        binding.mainrecyclerview.setHasFixedSize(true)
        binding.mainrecyclerview.layoutManager = LinearLayoutManager(this)
        // Without the extra, setPointType is never called and pointType stays 0, so no history
        // button is wired.
        if (intent.hasExtra("flag")) {
            pointType = intent.getIntExtra("flag", 0)
            mainPointAdapter.setPointType(pointType)
        }
        // OLIVE_POINT opens OliveGiftPayHistoryActivity and COMPANY_POINT opens
        // PointChargeHistoryActivity; any other pointType leaves the button's visibility
        // untouched.
        if (pointType == COMPANY_POINT || pointType == OLIVE_POINT) {
            binding.historyButton.visibility = View.VISIBLE
            binding.historyButton.setOnClickListener {
                if (pointType == OLIVE_POINT) {
                    startActivity(Intent(this, OliveGiftPayHistoryActivity::class.java))
                } else if (pointType == COMPANY_POINT) {
                    startActivity(Intent(this, PointChargeHistoryActivity::class.java))
                }
            }
        }
    }

    /**
     * Runs after onCreate and on every return to the screen, so a signed-in user gets a fresh
     * request each time; guests send none.
     */
    override fun onResume() {
        super.onResume()
        if (!AppManager.getInstance().isGuestMode) {
            requestAPIPointList()
        }
    }

    /**
     * Guest mode and the private-login flag are read again here so that a change since onCreate
     * takes effect.
     */
    override fun onRefresh() {
        val isLogout = AppManager.getInstance().isGuestMode
        if (isLogout) {
            pointList.clear()
            var item = PointListItemRecord()
            item.viewType = ViewType.LOGOUT.value
            pointList.add(item)
            olivePointList.clear()
            item = PointListItemRecord()
            item.viewType = ViewType.LOGOUT.value
            olivePointList.add(item)
            // Unlike onCreate, this path must push the lists through updateAdapter because the
            // adapter already exists.
            updateAdapter(pointList, olivePointList, oliveMallPointList)
            binding.navigationLayout.visibility = View.GONE
        } else {
            isPrivateLoginType = AppManager.getInstance().isLoginTypePrivate
            if (AppManager.getInstance().currentUserInfo.isStudent) {
                isPrivateLoginType = true
            }
            // The request is asynchronous, so the notifyDataSetChanged below only redraws the
            // current rows; new data arrives later through updateAdapter.
            requestAPIPointList()
            val BODYVisibleCard = AppManager.getInstance().isVisibleCard
            if (!BODYVisibleCard) {
                mainPointAdapter.notifyDataSetChanged()
            }
        }
        // The spinner is turned off immediately, not when the response arrives.
        binding.refreshLayout.isRefreshing = false
    }

    //포인트 전체 목록 요청
    private fun requestAPIPointList() {
        // With no network the call returns silently, leaving the existing rows on screen.
        if (!AppUtil.isNetworkCheck(this)) return
        val requestQueue = APIManager.getInstance(this).requestQueue
        val url = "${CyberMealCons.getURL()}/api/point/list"
        val stringRequest: StringRequest =
            object : StringRequest(Request.Method.POST, url,
                Response.Listener { response ->
                    try {
                        val jsonObject = JSONObject(response)
                        val resultCode = jsonObject.getString("resultCode")
                        // Any resultCode other than OK goes to the error branches; a missing
                        // resultCode throws JSONException and ends up as a toast.
                        if ("OK" == resultCode) {
                            val item = jsonObject.getJSONObject("response")
                            val storeMealTimeList: ArrayList<MealItem> = ArrayList()
                            // All three lists are cleared before refilling, so rows never pile up
                            // across repeated requests.
                            pointList.clear()
                            olivePointList.clear()
                            oliveMallPointList.clear()
                            val tmpOliveList = BaseMapper.getArrayList(item, "olivePointList")
                            makeOlivePointBodyItems(tmpOliveList)
                            // Meal times are parsed before makeBodyItems runs, because it passes
                            // them to each point item mapper.
                            val tmpMealTimeList = BaseMapper.getArrayList(item, "mealTimeList")
                            val len = tmpMealTimeList.length()
                            for (i in 0 until len) {
                                val mealItem =
                                    StoreMapper.getMapperMealItem(tmpMealTimeList.getJSONObject(i))
                                storeMealTimeList.add(mealItem)
                            }
                            // availableCafeOverPoint is read without its own presence check; only
                            // availableCafePoint and the dormitory flag are tested.
                            if (BaseMapper.hasLongValue(item, "availableCafePoint")
                                && AppManager.getInstance().currentUserInfo.isDormitory
                            ) {
                                availableCafePoint = BaseMapper.getLong(item, "availableCafePoint")
                                availableCafeOverPoint =
                                    BaseMapper.getLong(item, "availableCafeOverPoint")
                            }

                            //쇼핑몰
                            val oliveMallList = BaseMapper.getArrayList(item, "oliveMallPointList")
                            for (i in 0 until oliveMallList.length()) {
                                val oliveListItemJSON = oliveMallList[i] as JSONObject
                                val item_record = PointListItemRecord()
                                item_record.viewType = ViewType.BODY_GIFT.value
                                item_record.pointItem = PointItemRecordMapper.getMapperItem(oliveListItemJSON)
                                item_record.oliveGiftItem =
                                    OliveGiftMapper.getMapperItem(oliveListItemJSON)
                                oliveMallPointList.add(item_record)
                            }

                            // When isPointType is false, cardList replaces pointList as the source
                            // of company rows; cumulativePolicyList is used either way.
                            var pointListTemp = BaseMapper.getArrayList(item, "pointList")
                            val cardList = BaseMapper.getArrayList(item, "cardList")
                            val cumulativePointList = BaseMapper.getArrayList(item, "cumulativePolicyList")
                            if (!AppManager.getInstance().isPointType) {
                                pointListTemp = cardList
                            }
                            // Private-login and student users get no company rows or empty-state
                            // row, so pointList stays empty for them.
                            if (!isPrivateLoginType) {
                                makeBodyItems(pointListTemp, cumulativePointList, storeMealTimeList)
                            }
                            updateAdapter(pointList, olivePointList, oliveMallPointList)
                        } else {
                            // Failures are handled in this order: the another-login alert, then
                            // the server-check popup, otherwise a toast with the server's message.
                            if (AppManager.getInstance()
                                    .isAnotherLogin(resultCode)
                            ) {
                                AppManager.getInstance()
                                    .alertDialogAnotherLogin(this)
                            } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(this, jsonObject)
                            } else {
                                UtilToast.getInstance().toastError(
                                    this,
                                    BaseMapper.getString(jsonObject, "message")
                                )
                            }
                        }
                    } catch (e: JSONException) {
                        // A JSONException anywhere in the success path stops the rebuild after the
                        // lists were cleared, and updateAdapter is not reached.
                        UtilToast.getInstance().toastError(this, e.localizedMessage)
                    }
                }, Response.ErrorListener { }) {
                // Sent as the POST form parameters, with storeId fixed.
                override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> =
                        HashMap()
                    params["storeId"] = "0"
                    return params
                }

                override fun getHeaders(): Map<String, String> {
                    val headers: MutableMap<String, String> =
                        HashMap()
                    headers["Content-Type"] =
                        "application/x-www-form-urlencoded; charset=UTF-8"
                    headers["Accept"] = "application/json"
                    // Headers are built for each request, so the token current at send time is
                    // used.
                    val token: String = CyberMealCons.getCurrentToken()
                    headers["Authorization"] = token
                    return headers
                }
            }
        requestQueue.add(stringRequest)
    }

    /**
     * Thin pass-through that hands all three lists to the adapter in one call.
     */
    private fun updateAdapter(items: ArrayList<PointListItemRecord>, olivePointItems: ArrayList<PointListItemRecord>, oliveMallPointItems: ArrayList<PointListItemRecord>) {
        mainPointAdapter.updateAdapter(items, olivePointItems, oliveMallPointItems)
    }

    /**
     * Appends to pointList and never clears it, so the caller clears it first. Example: two point
     * entries plus one cumulative entry, with the feature on, give three rows; zero and zero give
     * one NONE row.
     */
    @Throws(JSONException::class)
    private fun makeBodyItems(
        items: JSONArray,
        itemsCumulativePointList: JSONArray?,
        mealItems: ArrayList<MealItem>
    ) {
        if (items.length() > 0) {
            val len = items.length()
            for (i in 0 until len) {
                val jsonObject = items[i] as JSONObject
                val item = PointListItemRecord()
                item.viewType =
                    if (isPrivateLoginType) ViewType.BODY_GIFT.value else ViewType.BODY.value
                item.pointItem = PointItemRecordMapper.getMapperItem(jsonObject, mealItems)
                item.oliveGiftItem = OliveGiftMapper.getMapperItem(jsonObject)
                pointList.add(item)
            }
        }
        // Cumulative rows are added only when the company setting enables them, and they follow
        // the regular rows.
        val isUseCumulativePointList = AppManager.getInstance().companyInfo.isUseCumulativePoint

        if (isUseCumulativePointList) {
            if (itemsCumulativePointList != null) {
                for (i in 0 until itemsCumulativePointList.length()) {
                    val jsonObject = itemsCumulativePointList[i] as JSONObject
                    val item = PointListItemRecord()
                    // 누적 포인트 항목 뷰 타입
                    item.viewType = 11
                    item.pointItem = PointItemRecordMapper.getMapperItem(jsonObject, mealItems)
                    pointList.add(item)
                }
            }
        }

        // The empty-state row needs both arrays present and empty, so a null cumulative array adds
        // none even when items is empty. The check ignores the cumulative setting: with it off and
        // both arrays empty, one NONE row is still added.
        if (items.length() < 1 && itemsCumulativePointList != null && itemsCumulativePointList.length() < 1) {
            val itemDivide = PointListItemRecord()
            itemDivide.viewType =
                if (isPrivateLoginType) ViewType.NONE_PRIVATE.value else ViewType.NONE.value
            pointList.add(itemDivide)
        }

    }

    /**
     * Each entry becomes a BODY_GIFT row mapped by both mappers from the same JSON; unlike
     * makeBodyItems, no meal times are passed and no empty-state row is added.
     */
    @Throws(JSONException::class)
    private fun makeOlivePointBodyItems(items: JSONArray) {
        for (i in 0 until items.length()) {
            val jsonObject = items[i] as JSONObject
            val item = PointListItemRecord()
            item.viewType = ViewType.BODY_GIFT.value
            item.pointItem = PointItemRecordMapper.getMapperItem(jsonObject)
            item.oliveGiftItem = OliveGiftMapper.getMapperItem(jsonObject)
            olivePointList.add(item)
        }
    }

    /**
     * Compared against the intent's "flag" extra.
     */
    companion object {
        private const val COMPANY_POINT = 1001
        private const val OLIVE_POINT = 1002
    }
}
