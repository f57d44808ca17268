/*
 * Shows a store filter list whose first row is a location filter and whose other rows are store
 * categories, one per entry of storeCategoryList. Clicks go out through the two constructor
 * callbacks. The adapter also keeps the applied location type and the selected category id, so
 * rows redraw with them when rebound. The owner fills the rows with setStoreCategoryList and moves
 * the highlight with onUpdateSelectStoreCategoryId.
 */
package com.welleto.cybermealticket.store.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welleto.cybermealticket.databinding.ItemMainStoreFilterCategoryBinding
import com.welleto.cybermealticket.databinding.ItemMainStoreFilterLocationBinding
import com.welleto.cybermealticket.store.model.StoreCategory
import com.welleto.cybermealticket.store.type.StoreFilterLocationType
import com.welleto.cybermealticket.store.view.holder.MainStoreCategoryHolder
import com.welleto.cybermealticket.store.view.holder.MainStoreFilterLocationHolder

class MainStoreFilterListAdapter(
    type: StoreFilterLocationType,
    private val onClickFilterLocationApplyButton: (type: StoreFilterLocationType) -> Unit,
    private val onClickFilterCategoryButton: (storeCategory: StoreCategory) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var type: StoreFilterLocationType = type
    private var storeCategoryList: MutableList<StoreCategory> = mutableListOf()
    /**
     * Starts at -1, the id that setStoreCategoryList gives the entry it inserts first, so that
     * entry shows as selected until another id is chosen.
     */
    private var selectedStoreCategoryId = -1

    enum class ViewHolderType(val value: Int) {
        FILTER(0),
        CATEGORY(1)
    }

    /**
     * Position 0 is always the location row, and every other position is a category row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> {
                ViewHolderType.FILTER.value
            }
            else -> {
                ViewHolderType.CATEGORY.value
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewHolderType.FILTER.value -> {
                val binding =
                    ItemMainStoreFilterLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MainStoreFilterLocationHolder(binding)
            }
            ViewHolderType.CATEGORY.value -> {
                val binding =
                    ItemMainStoreFilterCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MainStoreCategoryHolder(binding)
            }
            else -> {
                val binding =
                    ItemMainStoreFilterLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                MainStoreFilterLocationHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        // The extra one is the location row, so an empty category list still yields one row.
        return storeCategoryList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MainStoreFilterLocationHolder) {
            // The applied type is stored before it is forwarded, so a later rebind of row 0 shows
            // the new type.
            holder.onBind(type) { storeFilterLocationType ->
                type = storeFilterLocationType
                onClickFilterLocationApplyButton(storeFilterLocationType)
            }
        } else if (holder is MainStoreCategoryHolder) {
            // Category rows sit one past their list index because row 0 is the location row.
            val data = storeCategoryList[position - 1]
            holder.onBind(data, data.id == selectedStoreCategoryId) {
                onClickFilterCategoryButton(data)
            }
        }
    }

    fun setStoreCategoryList(storeCategoryList: MutableList<StoreCategory>) {
        // Inserts into the passed list itself, which then becomes the adapter's list, so the
        // caller's list also gains the entry with id -1 at its head.
        storeCategoryList.add(0, StoreCategory(-1, "전체"))
        this.storeCategoryList = storeCategoryList
        notifyDataSetChanged()
    }

    fun onUpdateSelectStoreCategoryId(id: Int) {
        val beforeId = selectedStoreCategoryId
        selectedStoreCategoryId = id

        // Adapter positions are shifted by one because of the filter row at position 0
        val beforeIndex = storeCategoryList.indexOfFirst {
            it.id == beforeId
        }
        // If the old id is not in the list, indexOfFirst gives -1 and row 0 is refreshed instead.
        notifyItemChanged(if (beforeIndex == -1) {
            0
        } else {
            beforeIndex + 1
        })

        val afterIndex = storeCategoryList.indexOfFirst {
            it.id == selectedStoreCategoryId
        }

        // Example: with ids [-1, 5, 7], moving from -1 to 7 refreshes positions 1 and 3. An id not
        // in the list gives afterIndex -1 and refreshes position 0.
        notifyItemChanged(afterIndex + 1)
    }
}
