/*
 * Shows a dialog for one ticket that the user cannot cancel, binding the ticket and a
 * fragment-scoped view model to the inflated layout. It fills the price text and draws the ticket
 * code as a CODE_128 barcode. When cards are hidden, the price text is the formatted total amount;
 * otherwise it is a count built from the card count or from the pay amount divided by the company
 * card unit, plus any olive amount. The dialog closes only when the view model posts true to
 * dismiss, and it shows the view model's alert data through the parent fragment manager.
 */
package com.welleto.cybermealticket.ticket.view

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.databinding.DialogReadyTicketBinding
import com.welleto.cybermealticket.etc.view.SOAlertDialog
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.model.TicketItemRecord
import com.welleto.cybermealticket.ticket.viewmodel.ReadyTicketViewModel
import com.welleto.cybermealticket.util.AppUtil
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

class ReadyTicketDialog(private val ticket: TicketItemRecord) : DialogFragment() {
    // The system recreates a showing dialog through this constructor; its ticket is gone, so the
    // recreated dialog closes.
    constructor() : this(TicketItemRecord())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    private var viewModel: ReadyTicketViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps do not close the dialog, so closing depends on the view
        // model's dismiss value.
        isCancelable = false
        viewModel = ViewModelProvider(this).get(ReadyTicketViewModel::class.java)
        val binding: DialogReadyTicketBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_ready_ticket, container, false)
        binding.ticket = ticket
        binding.viewModel = viewModel
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window features must be requested before the window content is set, so this call belongs
        // in view creation.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // Card
        val cardCount: Long = AppUtil.getConvertNumber(ticket.cardCount).toLong()
        val oliveAmount: Long = ticket.oliveAmount
        val cardUnit: Long = AppManager.getInstance().companyInfo.cardUnit // 고객사 설정 식권 단가
        if (!AppManager.getInstance().isVisibleCard) {  // 식권 표시 안 할 경우
            val amount = AppUtil.getConvertNumberFormat(ticket.totalAmount.toString())
            binding.priceTextView.text = if (!ticket.isPointType) "식권 ($amount)" else amount
        } else {
            var ticketCount: String = ""
            // The stored card count is used first; otherwise whole cards come from the pay amount,
            // e.g. 10000 / 4000 gives 2 because Long division truncates. The cardUnit check keeps
            // a zero unit from dividing by zero.
            if (0 < cardCount) {
                ticketCount = cardCount.toString() + "장"
            } else if (0 < ticket.payAmount && 0 < cardUnit) {
                ticketCount = (ticket.payAmount / cardUnit).toInt().toString() + "장"
            }
            // The olive amount follows " + ", or stands alone when no count was found; if all
            // three values are zero the label holds only its prefix.
            if (0 < oliveAmount) {
                val minjungStr = AppUtil.getConvertNumberFormat(oliveAmount.toString())
                if ("" == ticketCount) {
                    ticketCount = minjungStr
                } else {
                    ticketCount += " + " + minjungStr
                }
            }
            binding.priceTextView.text = "식권 $ticketCount"
        }

        // Barcode
        val barcodeImage = createBarcode(ticket.ticketCode)
        binding.ticketBarcodeImageView.setImageBitmap(barcodeImage)

        // Only a true value closes the dialog.
        viewModel?.dismiss?.observe(this, { b ->
            if (b) {
                dismiss()
            }
        })

        viewModel?.showAnotherLoginDialog?.observe(this, { d ->
            SOAlertDialog(d).show(parentFragmentManager, "SOAlertDialog")
        })

        return binding.root
    }

    // 바코드 얻기.
    private fun createBarcode(code: String): Bitmap? {
        val writer = MultiFormatWriter()
        var bmp: Bitmap? = null
        try {
            val matrix: BitMatrix = writer.encode(code, BarcodeFormat.CODE_128, 840, 160)
            // These must match the encode size, since every pixel reads matrix[x, y].
            val w: Int = 840
            val h: Int = 160

            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            for (x in 0 until w) {
                for (y in 0 until h) {
                    // Set bits become black and the rest transparent, so the dialog background
                    // shows through the gaps.
                    bmp.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.TRANSPARENT)
                }
            }
        } catch (e: Exception) {
            // If encode throws, bmp is still null and the caller gets null.
            e.printStackTrace()
        }

        return bmp
    }
}
