/*
 * Dialog fragment that inflates the offline payment guide layout and dismisses itself when its
 * confirm button is tapped. It keeps no state beyond the view binding, so each show builds a fresh
 * view.
 */
package com.welleto.cybermealticket.offline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.welleto.cybermealticket.databinding.DialogOfflinePaymentGuideBinding

class OfflinePaymentGuideDialog : DialogFragment() {
    private lateinit var binding: DialogOfflinePaymentGuideBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DialogOfflinePaymentGuideBinding.inflate(inflater, container, false)

        binding.confirmButton.setOnClickListener { dismiss() }

        return binding.root
    }
}
