/*
 * Binds one charge record into a list row. Tapping the row opens the receipt screen with the
 * record as an extra. The status text takes its colour from the record. The refund button goes one
 * of two ways depending on the gateway type.
 */
package com.welleto.cybermealticket.point.view.refund.card

import android.content.Intent
import android.graphics.Color
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.welleto.cybermealticket.databinding.ItemPointChargeListBinding
import com.welleto.cybermealticket.model.OliveGiftRecord
import com.welleto.cybermealticket.point.view.ReceiptActivity
import com.welleto.cybermealticket.point.viewModel.refund.card.PointRefundCardViewModel

class PointChargeListViewHolder(
    private val binding: ItemPointChargeListBinding,
    internal val viewModel: PointRefundCardViewModel
): RecyclerView.ViewHolder(binding.root) {
    fun bind(item: OliveGiftRecord) {
        binding.item = item
        binding.root.setOnClickListener {
            val intent = Intent(binding.root.context, ReceiptActivity::class.java).apply {
                putExtra("oliveGift", item)
            }
            binding.root.context.startActivity(intent)
        }
        // Color.parseColor throws on an unparseable string, so the record must carry a valid
        // colour value.
        binding.statusTextView.setTextColor(
            Color.parseColor(item.oliveGiftStatusDescriptionColor)
        )
        binding.refundButton.setOnClickListener {
            // A "TOSS" record gets a dialog whose callback reloads the list. Any other type sends
            // a cancel request keyed by its pin number.
            if(item.pgType == "TOSS") {
                val dialog = item.let { PointRefundCardTossDialog(it) {
                    viewModel.getPointChargeList(true)
                } }
                // The cast assumes the row's context is an AppCompatActivity, or a
                // ClassCastException is thrown.
                dialog.show((binding.root.context as AppCompatActivity).supportFragmentManager, "")
            } else {
                viewModel.requestAPICancelNonPG(item.pinNumber)
            }
        }
    }
}
