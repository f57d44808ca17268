/*
 * Diffs menu rows for a list adapter: rows match by menuId, and a row rebinds when its name,
 * origin, price or check state changes, while changes in any other field are ignored.
 */
package com.welleto.cybermealticket.curation.research.adapter.diff

import androidx.recyclerview.widget.DiffUtil

import com.welleto.cybermealticket.model.StoreMenuInfo

class AdvanceResearchMenuListDiffUtilCallback : DiffUtil.ItemCallback<StoreMenuInfo>() {
    override fun areItemsTheSame(oldItem: StoreMenuInfo, newItem: StoreMenuInfo): Boolean =
        oldItem.menuId == newItem.menuId

    override fun areContentsTheSame(oldItem: StoreMenuInfo, newItem: StoreMenuInfo): Boolean =
        oldItem.menuName == newItem.menuName && oldItem.menuOrigin == newItem.menuOrigin &&
            oldItem.price == newItem.price && oldItem.isCheck == newItem.isCheck
}
