/*
 * Fills one menu row from a StoreMenuInfo and hands the row's clicks back to the adapter through a
 * callback. The name and origin are shown as HTML-formatted text. The check image is tinted red
 * for the checked item and light gray otherwise.
 */
package com.welleto.cybermealticket.curation.research.adapter.viewholder

import android.graphics.Color
import android.os.Build
import android.text.Html

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.databinding.ItemAdvanceResearchMenuListBinding
import com.welleto.cybermealticket.model.StoreMenuInfo

class AdvanceResearchMenuListViewHolder(private val binding: ItemAdvanceResearchMenuListBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: StoreMenuInfo, onSelectionEvent: () -> Unit) {
        binding.item = item

        // API 24 이상에서는 Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT)를 사용
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The flagged fromHtml overload exists only from Android N, so the else branch keeps
            // the single-argument form for older devices.
            binding.menuNameTextView.text = Html.fromHtml(item.menuName, Html.FROM_HTML_MODE_COMPACT)
            binding.menuOriginTextView.text = Html.fromHtml(item.menuOrigin, Html.FROM_HTML_MODE_COMPACT)
        } else {
            binding.menuNameTextView.text = Html.fromHtml(item.menuName)
            binding.menuOriginTextView.text = Html.fromHtml(item.menuOrigin)
        }

        // 이미지 뷰를 선택 상태에 따라 초기화
        if (item.isCheck) {
            // Both tints are set on every bind because rows are recycled, and a reused view would
            // otherwise keep the previous item's colour.
            binding.checkImageView.setColorFilter(Color.rgb(238, 43, 47))
        } else {
            binding.checkImageView.setColorFilter(ContextCompat.getColor(binding.root.context, R.color.light_gray))
        }

        // The listener is replaced on each bind, so a recycled row invokes the callback of the
        // item it now shows.
        binding.root.setOnClickListener {
            onSelectionEvent()
        }
    }
}
