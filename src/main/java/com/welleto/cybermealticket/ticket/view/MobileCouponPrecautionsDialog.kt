/*
 * Shows precautions for one mobile coupon record in a borderless dialog that the coupon detail
 * dialog opens. Its only action is a confirm button that closes it. onCreateView binds the record
 * to the inflated layout, then clears the window background and title before returning the view.
 */
package com.welleto.cybermealticket.ticket.view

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
import com.welleto.cybermealticket.databinding.DialogMobileCouponPrecautionsBinding
import com.welleto.cybermealticket.model.TicketItemRecord

class MobileCouponPrecautionsDialog (private val ticket: TicketItemRecord) : DialogFragment() {
    // The system recreates a showing dialog through this constructor; its ticket is gone, so the
    // recreated dialog closes.
    constructor() : this(TicketItemRecord())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: DialogMobileCouponPrecautionsBinding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_mobile_coupon_precautions, container, false
        )

        binding.ticket = ticket

        // The window is styled after inflation but before the view is returned, which keeps
        // requestFeature ahead of content being added to the window.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding.confirmButton.setOnClickListener {
            dismiss()
        }

        return binding.root
    }
}
