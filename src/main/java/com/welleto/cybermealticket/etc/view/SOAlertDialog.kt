/*
 * Shows a non-cancelable alert built from an SOAlertData object. The layout is inflated through
 * data binding with that object bound to it, and each of the two buttons runs its optional
 * callback before dismissing. A dialog restored from saved state dismisses itself in onCreate,
 * because the no-argument constructor supplies only empty text and no callbacks.
 */
package com.welleto.cybermealticket.etc.view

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
import com.welleto.cybermealticket.databinding.DialogSoAlertBinding
import com.welleto.cybermealticket.etc.model.SOAlertData

class SOAlertDialog(private val data: SOAlertData): DialogFragment() {
    // The system recreates a showing dialog through this constructor after a configuration change
    // or process death; its data and callbacks are gone, so the recreated dialog closes.
    constructor() : this(SOAlertData("", "", confirmButtonText = ""))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle is the only sign of recreation checked here; a fresh show passes null.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside touches cannot close the dialog, so only the two buttons end
        // it.
        isCancelable = false
        val binding: DialogSoAlertBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_so_alert, container, false)

        binding.data = data
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding.cancelButton.setOnClickListener {
            // A null callback is skipped, and the dialog is dismissed either way.
            this.data.onClickCancelButton?.let { it() }
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            this.data.onClickConfirmButton?.let { it() }
            dismiss()
        }

        return binding.root
    }
}
