/*
 * Shows a mobile coupon record in a borderless dialog with three actions: opening the precautions
 * dialog for the same record, copying its coupon number and closing. onCreateView inflates the
 * layout into the binding field, binds the record, styles the window and attaches the listeners,
 * then returns the root view. The binding field is assigned only there, so it must not be read
 * before onCreateView runs.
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
import com.welleto.cybermealticket.databinding.DialogMobileCouponDetailBinding
import com.welleto.cybermealticket.model.TicketItemRecord

class MobileCouponDetailDialog(private val ticket: TicketItemRecord) : DialogFragment() {
    // The system recreates a showing dialog through this constructor; its ticket is gone, so the
    // recreated dialog closes.
    constructor() : this(TicketItemRecord())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    private lateinit var binding: DialogMobileCouponDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_mobile_coupon_detail, container, false
        )
        binding.ticket = ticket

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // The precautions dialog is shown on this dialog's parent fragment manager, so it opens
        // beside this one rather than as its child and gets the same ticket record.
        binding.precautionsButton.setOnClickListener {
            with(MobileCouponPrecautionsDialog(ticket)) {
                show(this@MobileCouponDetailDialog.parentFragmentManager, "MobileCouponPrecautionsDialog")
            }
        }

        binding.copyCouponNumberButton.setOnClickListener {
            val clipboard: ClipboardManager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies couponNumber, not ticketCode as the ticket dialogs do, under the label
            // "coupon_number".
            val clip: ClipData = ClipData.newPlainText("coupon_number", ticket.couponNumber)
            clipboard.setPrimaryClip(clip)
        }

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        return binding.root
    }
}
