/*
 * Shows StoreMapData rows for the store map screen. Each row is bound by StoreMapListViewHolder
 * together with the shared StoreMapViewModel, so a row can act on that model. Submitted lists are
 * diffed with the inline callback below.
 */
package com.welleto.cybermealticket.store.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.welleto.cybermealticket.databinding.ItemStoreMapListBinding
import com.welleto.cybermealticket.store.model.StoreMapData
import com.welleto.cybermealticket.store.view.holder.StoreMapListViewHolder
import com.welleto.cybermealticket.store.viewmodel.StoreMapViewModel

class StoreMapListAdapter(private val viewModel: StoreMapViewModel) :
    ListAdapter<StoreMapData, StoreMapListViewHolder>(object : DiffUtil.ItemCallback<StoreMapData>() {
        /**
         * Two rows are the same store when their ids match, so a changed store is rebound in place
         * instead of being removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: StoreMapData, newItem: StoreMapData) = oldItem.id == newItem.id
        /**
         * Contents are compared with equals, so any field that differs causes a rebind.
         */
        override fun areContentsTheSame(oldItem: StoreMapData, newItem: StoreMapData) = oldItem == newItem
    }) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreMapListViewHolder {
        return StoreMapListViewHolder(ItemStoreMapListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: StoreMapListViewHolder, position: Int) {
        holder.bind(getItem(position), viewModel)
    }
}
