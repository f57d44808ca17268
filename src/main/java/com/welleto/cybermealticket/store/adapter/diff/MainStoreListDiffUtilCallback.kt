/*
 * Lets a RecyclerView list differ pair old and new store items by their store id alone, ignoring
 * every other field.
 */
package com.welleto.cybermealticket.store.adapter.diff

import androidx.recyclerview.widget.DiffUtil
import com.welleto.cybermealticket.model.StoreItem

class MainStoreListDiffUtilCallback : DiffUtil.ItemCallback<StoreItem>() {

    override fun areItemsTheSame(oldItem: StoreItem, newItem: StoreItem): Boolean {
        // Stores with equal ids count as one entry, so it is updated in place rather than removed
        // and reinserted.
        return oldItem.storeId == newItem.storeId
    }

    // Always reports changed contents so every matching item is rebound
    override fun areContentsTheSame(oldItem: StoreItem, newItem: StoreItem): Boolean {
        return false
    }
}
