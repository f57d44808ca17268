/*
 * Binds a location-filter button whose label is the current StoreFilterLocationType. Tapping it
 * opens a bottom-sheet dialog seeded with that type. The dialog's callback stores the chosen type,
 * relabels the button and passes the type on to the caller.
 */
package com.welleto.cybermealticket.store.view.holder

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.welleto.cybermealticket.databinding.ItemMainStoreFilterLocationBinding
import com.welleto.cybermealticket.store.type.StoreFilterLocationType
import com.welleto.cybermealticket.store.view.MainStoreFilterLocationBottomSheetDialog

class MainStoreFilterLocationHolder(private val binding: ItemMainStoreFilterLocationBinding) : RecyclerView.ViewHolder(binding.root) {
    lateinit var type: StoreFilterLocationType

    fun onBind(type: StoreFilterLocationType, onClickApplyButton: (type: StoreFilterLocationType) -> Unit) {
        this.type = type
        binding.button.text = this.type.toString()
        binding.button.setOnClickListener {
            // A new dialog is built on each tap, so it is seeded with the latest applied type.
            val dialog = MainStoreFilterLocationBottomSheetDialog(this.type) {
                this.type = it
                binding.button.text = this.type.toString()
                onClickApplyButton(this.type)
            }
            // This cast fails unless the view's context is an AppCompatActivity.
            val context = binding.root.context as AppCompatActivity
            dialog.show(context.supportFragmentManager, "MainStoreFilterLocationBottomSheetDialog")
        }
    }
}
