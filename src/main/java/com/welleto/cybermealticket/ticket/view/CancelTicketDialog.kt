/*
 * Shows one ticket record in a borderless dialog with a price line built in code, a button that
 * copies the ticket code and a close button. All the work happens in onCreateView: it styles the
 * dialog window, inflates and binds the layout, and builds the price text from AppManager's card
 * visibility flag and the company card unit. It then wires both buttons. The ticket arrives only
 * through the primary constructor and is only read here.
 */
package com.welleto.cybermealticket.ticket.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.databinding.DialogCancelTicketBinding
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.model.TicketItemRecord
import com.welleto.cybermealticket.util.AppUtil

class CancelTicketDialog(private val ticket: TicketItemRecord): DialogFragment() {
    // The system recreates a showing dialog through this constructor; its ticket is gone, so the
    // recreated dialog closes.
    constructor() : this(TicketItemRecord())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The transparent background leaves only the layout's own drawing visible. The title bar
        // is dropped here, before the view is returned, because requestFeature only works before
        // content is added to the window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        val binding: DialogCancelTicketBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_cancel_ticket, container, false
        )

        binding.ticket = ticket

        val cardCount = AppUtil.getConvertNumber(ticket.cardCount)
        val oliveAmount = ticket.oliveAmount
        val companyInfo = AppManager.getInstance().companyInfo
        val cardUnit = companyInfo.cardUnit

        if (AppManager.getInstance().isVisibleCard) {
            // 시설에 따른 식권 정보 표시
            val tickets = if (cardCount > 0) {
                "${cardCount}장"
            } else {
                // With no card count, the number of tickets comes from the paid amount: payAmount
                // 15000 over cardUnit 5000 gives "3장", and 7000 gives "1장" because the fraction is
                // dropped. A zero amount or unit gives an empty string and skips the division.
                val price = ticket.payAmount
                if (price > 0 && cardUnit > 0) {
                    "${(price / cardUnit).toInt()}장"
                } else {
                    ""
                }
            }

            val olives = if (oliveAmount > 0) {
                AppUtil.getConvertNumberFormat(oliveAmount.toString())
            } else {
                ""
            }

            // Olives join only when positive. With "3장" and olives the text is "3장 + " followed by
            // the formatted olives, with no tickets the olives show alone, and with neither the
            // label ends up as just "식권 ".
            val amount = when {
                oliveAmount <= 0 -> tickets
                tickets.isEmpty() -> olives
                else -> "$tickets + $olives"
            }

            binding.priceTextView.text = "식권 $amount"
        } else {
            val totalAmount = AppUtil.getConvertNumberFormat(ticket.totalAmount.toString())
            // Point-type tickets show the bare formatted total; all others wrap it as "식권 (...)".
            binding.priceTextView.text = when (ticket.isPointType) {
                true -> totalAmount
                else -> "식권 ($totalAmount)"
            }
        }

        binding.copyCouponNumberButton.setOnClickListener {
            val clipboard: ClipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // ticketCode goes to the primary clipboard under the label "coupon_number"; nothing
            // here confirms the copy to the user.
            val clip: ClipData = ClipData.newPlainText("coupon_number", ticket.ticketCode)
            clipboard.setPrimaryClip(clip)
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        return binding.root
    }
}
