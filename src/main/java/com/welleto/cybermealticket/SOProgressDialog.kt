/*
 * Shows a bare spinning ProgressBar on a transparent dialog background.
 */
package com.welleto.cybermealticket

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

class SOProgressDialog(private val context: Context) : Dialog(context) {

    init {
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val progressBar = ProgressBar(context)
        setContentView(progressBar)
        // Taps outside cannot dismiss it, but the back key still can.
        setCanceledOnTouchOutside(false)
    }
}
