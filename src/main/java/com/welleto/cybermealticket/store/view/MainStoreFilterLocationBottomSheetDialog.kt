/*
 * Bottom sheet with three radio buttons, one per StoreFilterLocationType, which opens with the
 * given type checked. Apply passes the checked type to the callback and closes the sheet.
 */
package com.welleto.cybermealticket.store.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welleto.cybermealticket.databinding.DialogMainStoreFilterLocationBinding
import com.welleto.cybermealticket.store.type.StoreFilterLocationType

/** 매장 위치 필터 선택 (회사 주변 / 내 주변 / 지역) */
class MainStoreFilterLocationBottomSheetDialog(
    private val type: StoreFilterLocationType,
    private val onClickApplyButton: (type: StoreFilterLocationType) -> Unit
) : BottomSheetDialogFragment() {
    // The system recreates a showing dialog through this constructor; its type and callback are
    // gone, so the recreated dialog closes.
    constructor() : this(StoreFilterLocationType.USUAL, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogMainStoreFilterLocationBinding.inflate(inflater, container, false)
        val buttons = mapOf(
            StoreFilterLocationType.USUAL to binding.usualRadioButton,
            StoreFilterLocationType.LOCATION to binding.locationRadioButton,
            StoreFilterLocationType.AREA to binding.areaRadioButton
        )
        buttons.forEach { (buttonType, button) ->
            button.text = buttonType.toString()
            button.isChecked = buttonType == type
        }
        binding.closeButton.setOnClickListener { dismiss() }
        binding.applyButton.setOnClickListener {
            // mapOf keeps insertion order, so the first checked button in USUAL, LOCATION, AREA
            // order wins; with none checked, the opening type is returned. Example: opened on
            // USUAL, the user checks AREA and the callback receives AREA.
            val selected = buttons.entries.firstOrNull { it.value.isChecked }?.key ?: type
            onClickApplyButton(selected)
            dismiss()
        }
        return binding.root
    }
}
