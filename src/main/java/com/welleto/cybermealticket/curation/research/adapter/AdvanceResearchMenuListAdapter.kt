/*
 * Shows a list of menu entries where at most one can be checked. The adapter remembers the checked
 * index. Each row's click callback clears the old entry's isCheck flag, sets the new one and
 * redraws both rows, so the view holder can recolour their check marks. resetSelection clears the
 * choice without picking another.
 */
package com.welleto.cybermealticket.curation.research.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.welleto.cybermealticket.curation.research.adapter.diff.AdvanceResearchMenuListDiffUtilCallback
import com.welleto.cybermealticket.curation.research.adapter.viewholder.AdvanceResearchMenuListViewHolder
import com.welleto.cybermealticket.databinding.ItemAdvanceResearchMenuListBinding
import com.welleto.cybermealticket.model.StoreMenuInfo

class AdvanceResearchMenuListAdapter : ListAdapter<StoreMenuInfo, AdvanceResearchMenuListViewHolder>(
    AdvanceResearchMenuListDiffUtilCallback()
) {
    /**
     * Index of the checked entry in the current list, or -1 when nothing is checked;
     * resetSelection puts it back to -1.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdvanceResearchMenuListViewHolder {
        val binding = ItemAdvanceResearchMenuListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return AdvanceResearchMenuListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AdvanceResearchMenuListViewHolder, position: Int) {
        // The callback uses the position given at bind time; for example, tapping row 3 while row
        // 1 is checked unchecks row 1, checks row 3 and redraws rows 1 and 3.
        holder.bind(getItem(position)) {
            val oldPosition = selectedPosition
            selectedPosition = position

            if (oldPosition != -1) {
                getItem(oldPosition).isCheck = false
                notifyItemChanged(oldPosition)
            }

            // Tapping the checked row again makes old and new the same index, so the row is
            // cleared and then set again and stays checked.
            getItem(selectedPosition).isCheck = true
            notifyItemChanged(selectedPosition)
        }
    }

    fun resetSelection() {
        val oldPosition = selectedPosition
        selectedPosition = -1

        if (oldPosition != -1) {
            getItem(oldPosition).isCheck = false
            notifyItemChanged(oldPosition)
        }
    }
}
