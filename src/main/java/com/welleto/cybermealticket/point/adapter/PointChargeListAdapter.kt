/*
 * Feeds charge records to a ListAdapter whose DiffUtil callback decides which rows to rebind when
 * a new list is submitted. It passes the refund view model to every holder so row actions reach
 * it.
 */
package com.welleto.cybermealticket.point.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.welleto.cybermealticket.databinding.ItemPointChargeListBinding
import com.welleto.cybermealticket.model.OliveGiftRecord
import com.welleto.cybermealticket.point.view.refund.card.PointChargeListViewHolder
import com.welleto.cybermealticket.point.viewModel.refund.card.PointRefundCardViewModel

/**
 * Charge rows of the refund card tab; rows are the same charge when their pin numbers match.
 */
class PointChargeListAdapter(private val viewModel: PointRefundCardViewModel) :
    ListAdapter<OliveGiftRecord, PointChargeListViewHolder>(object : DiffUtil.ItemCallback<OliveGiftRecord>() {
        override fun areItemsTheSame(oldItem: OliveGiftRecord, newItem: OliveGiftRecord) = oldItem.pinNumber == newItem.pinNumber
        /**
         * Only pin number, status and remaining point count as content. A change to any other
         * field keeps the old binding until the row is rebound for another reason.
         */
        override fun areContentsTheSame(oldItem: OliveGiftRecord, newItem: OliveGiftRecord) =
            oldItem.pinNumber == newItem.pinNumber && oldItem.oliveGiftStatus == newItem.oliveGiftStatus && oldItem.remainPoint == newItem.remainPoint
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointChargeListViewHolder =
        PointChargeListViewHolder(ItemPointChargeListBinding.inflate(LayoutInflater.from(parent.context), parent, false), viewModel)

    override fun onBindViewHolder(holder: PointChargeListViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
