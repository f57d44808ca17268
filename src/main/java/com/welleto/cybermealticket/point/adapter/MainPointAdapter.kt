/*
 * Builds one flat row list for a RecyclerView from three point lists and picks a layout for each
 * row from the record's viewType. makeItems is the only place that rebuilds items. The
 * constructor, setPointType and updateAdapter all call it, and the two public methods then call
 * notifyDataSetChanged so the view reads the new list. getItemViewType, onCreateViewHolder and
 * onBindViewHolder all read the same items list, so a row's viewType decides both its layout and
 * which fields get filled.
 */
package com.welleto.cybermealticket.point.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.model.PointListItemRecord
import com.welleto.cybermealticket.util.AppUtil

/**
 * Point balances by policy: company rows (BODY, cumulative 11), olive and mall rows (BODY_GIFT)
 * and empty states. pointType 1001 shows only company rows, 1002 only olive and mall rows.
 */
class MainPointAdapter(
    private var pointList: ArrayList<PointListItemRecord>,
    private var olivePointList: ArrayList<PointListItemRecord>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * LOGOUT, NONE and NONE_PRIVATE all get the empty-state holder. Only BODY, BODY_GIFT and the
     * CUMULATIVE constant (11, which is outside this enum) get a BodyViewHolder.
     */
    enum class ViewType(val value: Int) { LOGOUT(0), BODY(3), NONE(4), NONE_PRIVATE(5), BODY_GIFT(10) }

    /**
     * Starts empty and is filled only by updateAdapter, so rows built during init never include
     * mall records.
     */
    private var mallPointList = ArrayList<PointListItemRecord>()
    /**
     * 0 matches neither constant, so until setPointType is called makeItems takes every list.
     */
    private var pointType = 0
    private val items = ArrayList<PointListItemRecord>()

    init {
        makeItems()
    }

    fun setPointType(pointType: Int) {
        this.pointType = pointType
        makeItems()
        notifyDataSetChanged()
    }

    /**
     * Keeps the passed lists by reference instead of copying them, so the caller's list objects
     * stay the adapter's sources until the next call.
     */
    fun updateAdapter(
        list: ArrayList<PointListItemRecord>,
        oliveList: ArrayList<PointListItemRecord>,
        mallList: ArrayList<PointListItemRecord>
    ) {
        pointList = list
        olivePointList = oliveList
        mallPointList = mallList
        makeItems()
        notifyDataSetChanged()
    }

    private fun makeItems() {
        items.clear()
        // Example: with pointType 1002 company rows are skipped, and two olive records plus one
        // mall record give three rows. With 1001 only pointList is taken, and any other value
        // takes all three lists.
        if (pointType != OLIVE_POINT) items.addAll(pointList)
        if (pointType != COMPANY_POINT) {
            items.addAll(olivePointList)
            items.addAll(mallPointList)
        }
        // An empty result gets one NONE placeholder, so the empty message shows instead of a blank
        // list. For example, pointType 1001 with an empty pointList yields exactly this one row.
        if (items.isEmpty()) items.add(PointListItemRecord().apply { viewType = ViewType.NONE.value })
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every view type outside the three body layouts falls through to the empty-state holder.
        // LOGOUT gets the log-in prompt and every other type gets the no-points message.
        val layout = when (viewType) {
            ViewType.BODY.value -> R.layout.view_pay_point_item
            CUMULATIVE -> R.layout.view_pay_cumulative_point_item
            ViewType.BODY_GIFT.value -> R.layout.view_point_detail_olive_point_layout
            else -> return NoneViewHolder.getViewHolder(parent.context, parent, true, false,
                if (viewType == ViewType.LOGOUT.value) "로그인 후 이용해주세요." else "보유한 포인트가 없습니다.")
        }
        // All three layouts share BodyViewHolder, whose views are nullable because each layout
        // holds only some of them.
        return BodyViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty-state holders get their message when they are created and need no binding.
        if (holder !is BodyViewHolder) return
        val record = items[position]
        val point = record.pointItem ?: return
        // The global isPointType flag switches the labels between point wording and meal-ticket
        // wording for every row alike.
        val isPointType = AppManager.getInstance().isPointType
        // This list has no selection, so the check button is hidden on every bind.
        holder.imageButtonCheck?.visibility = View.GONE
        holder.textViewAvailableTitle?.text = if (isPointType) "가용포인트" else "가용식권"
        holder.textViewChargePointTitle?.text = if (isPointType) "충전포인트" else "충전식권"
        holder.textViewAvailable?.text = point.remainPointNumberFormat
        holder.textViewChargePoint?.text = point.chargePointNumberFormat
        holder.textViewPriodDate?.text = point.convertPeriodDate
        holder.textViewWeek?.text = point.convertUseWeek
        holder.textViewTime?.text = point.convertMealTime
        when (record.viewType) {
            ViewType.BODY_GIFT.value -> {
                val giftName = record.oliveGiftItem?.giftName
                // Gift rows prefer the gift's own name and fall back to the policy name when that
                // is null or empty. Their per-use and per-day limits both read 제한없음.
                holder.textViewPolicyName?.text = if (giftName.isNullOrEmpty()) point.policyName else giftName
                holder.textViewOneLimit?.text = "제한없음"
                holder.textViewOneDayLimit?.text = "제한없음"
            }
            CUMULATIVE -> {
                holder.textViewPolicyName?.text = String.format("%s(누적 포인트)", point.policyName)
                // A chargeLimit of 0 shows 무제한 in place of the cumulative balance. Any other limit
                // shows availableCumulativePoint passed through the number formatter.
                holder.textViewAvailablePoint?.text = if (point.chargeLimit == 0L) "무제한"
                    else AppUtil.getConvertNumberFormat(point.availableCumulativePoint.toString())
                holder.textViewChargeLimit?.text = String.format("%s%s", point.chargeLimitStr, point.chargeTypeStr)
                holder.textViewOneLimit?.text = point.onePointStr
                holder.textViewOneDayLimit?.text = point.oneDayPointStr
            }
            else -> {
                holder.textViewPolicyName?.text = point.policyName
                holder.textViewOneLimit?.text = point.onePointStr
                holder.textViewOneDayLimit?.text = point.oneDayPointStr
            }
        }
    }

    private class BodyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageButtonCheck: View? = view.findViewById(R.id.imageButtonCheck)
        val textViewPolicyName: TextView? = view.findViewById(R.id.textViewPolicyName)
        val textViewAvailableTitle: TextView? = view.findViewById(R.id.textViewAvailableTitle)
        val textViewAvailable: TextView? = view.findViewById(R.id.textViewAvailable)
        val textViewAvailablePoint: TextView? = view.findViewById(R.id.textViewAvailablePoint)
        val textViewChargePointTitle: TextView? = view.findViewById(R.id.textViewChargePointTitle)
        val textViewChargePoint: TextView? = view.findViewById(R.id.textViewChargePoint)
        val textViewChargeLimit: TextView? = view.findViewById(R.id.textViewChargeLimit)
        val textViewPriodDate: TextView? = view.findViewById(R.id.textViewPriodDate)
        val textViewOneLimit: TextView? = view.findViewById(R.id.textViewOneLimit)
        val textViewOneDayLimit: TextView? = view.findViewById(R.id.textViewOneDayLimit)
        val textViewWeek: TextView? = view.findViewById(R.id.textViewWeek)
        val textViewTime: TextView? = view.findViewById(R.id.textViewTime)
    }

    companion object {
        /**
         * View type of cumulative rows; since it is not in ViewType, the record's viewType must
         * carry 11 directly.
         */
        private const val CUMULATIVE = 11
        /**
         * Same numbers PointActivity sends as the detail flag for company and olive points.
         */
        private const val COMPANY_POINT = 1001
        private const val OLIVE_POINT = 1002
    }
}
