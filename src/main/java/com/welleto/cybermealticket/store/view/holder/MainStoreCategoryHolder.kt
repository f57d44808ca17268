/*
 * Binds one store-category filter button: it shows the category, marks it selected as the caller
 * says, and forwards taps to the caller's callback.
 */
package com.welleto.cybermealticket.store.view.holder

import androidx.recyclerview.widget.RecyclerView
import com.welleto.cybermealticket.databinding.ItemMainStoreFilterCategoryBinding
import com.welleto.cybermealticket.store.model.StoreCategory

class MainStoreCategoryHolder(private val binding: ItemMainStoreFilterCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(data: StoreCategory, isSelected: Boolean, onClickListener: () -> Unit) {
        binding.data = data
        // Selection comes only from the argument, never from a tap.
        binding.button.isSelected = isSelected
        binding.button.setOnClickListener { onClickListener() }
    }
}
