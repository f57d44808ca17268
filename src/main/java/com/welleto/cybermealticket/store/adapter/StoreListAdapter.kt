/*
 * Shows StoreItem rows in a RecyclerView. Each row is inflated from the item_store_list binding
 * and filled by StoreListViewHolder.bind. Submitted lists are diffed with
 * MainStoreListDiffUtilCallback, so only the rows that changed are rebound.
 */
package com.welleto.cybermealticket.store.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.welleto.cybermealticket.databinding.ItemStoreListBinding
import com.welleto.cybermealticket.model.StoreItem
import com.welleto.cybermealticket.store.adapter.diff.MainStoreListDiffUtilCallback
import com.welleto.cybermealticket.store.view.holder.StoreListViewHolder

class StoreListAdapter : ListAdapter<StoreItem, StoreListViewHolder>(MainStoreListDiffUtilCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreListViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        return StoreListViewHolder(ItemStoreListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: StoreListViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
