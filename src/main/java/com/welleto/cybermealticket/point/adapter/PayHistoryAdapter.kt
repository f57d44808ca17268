/*
 * Shows a paged list of charge records by appending each page to one items list, with a NONE
 * placeholder when there is nothing to show. updateAdapter is the only way records enter. The
 * loading fragment decides whether a call restarts the list or extends it.
 */
package com.welleto.cybermealticket.point.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder
import com.welleto.cybermealticket.model.OliveGiftRecord
import com.welleto.cybermealticket.util.AppUtil

/**
 * Olive point charge (card payment) rows; an empty first page shows one NONE row. A tap hands the
 * record to onClick.
 */
class PayHistoryAdapter(private val onClick: (OliveGiftRecord) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    enum class ViewType(val value: Int) { NONE(0), VIEW(1) }

    private val items = ArrayList<OliveGiftRecord>()

    fun updateAdapter(list: List<OliveGiftRecord>, isRefresh: Boolean) {
        // A refresh drops earlier pages, and otherwise the new page is appended. For example, a
        // refresh with 10 records followed by one more page of 10 leaves 20 rows.
        if (isRefresh) items.clear()
        items.addAll(list)
        // Only an empty list gets the placeholder, so one row remains to carry the empty message.
        if (items.isEmpty()) items.add(OliveGiftRecord().apply { viewType = ViewType.NONE.value })
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ViewType.VIEW.value) {
            PayHistoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_pay_history_item, parent, false))
        } else {
            NoneViewHolder.getViewHolder(parent.context, parent, true, false, "충전 내역이 없습니다.")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder !is PayHistoryViewHolder) return
        holder.textViewTitle.text = item.giftName
        holder.textViewStatus.text = item.oliveGiftStatusDescription
        // The status colour arrives on the record as a colour string, which Color.parseColor must
        // be able to read.
        holder.textViewStatus.setTextColor(Color.parseColor(item.oliveGiftStatusDescriptionColor))
        holder.textViewPoint.text = String.format("충전 %s원 / 잔여 %s원",
            AppUtil.getConvertNumberFormat(item.giftPoint.toString()), item.remainPointNumberFormat)
        holder.textViewDate.text = item.createDateConvert
        // The listener is set again on every bind, so a recycled holder reports the record now at
        // its position.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    private class PayHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewTitle: TextView = view.findViewById(R.id.textViewTitle)
        val textViewStatus: TextView = view.findViewById(R.id.textViewStatus)
        val textViewPoint: TextView = view.findViewById(R.id.textViewPoint)
        val textViewDate: TextView = view.findViewById(R.id.textViewDate)
    }
}
