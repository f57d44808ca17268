/*
 * Shows the user's favorite stores: the view model's storeList LiveData feeds a list adapter with
 * divider lines, and an empty list swaps in a none layout instead.
 */
package com.welleto.cybermealticket.store.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.databinding.ActivityStoreFavoriteBinding
import com.welleto.cybermealticket.store.adapter.StoreFavoriteListAdapter
import com.welleto.cybermealticket.store.viewmodel.StoreFavoriteViewModel

class StoreFavoriteActivity : AppCompatActivity() {

    lateinit var adapter: StoreFavoriteListAdapter

    private val viewModel: StoreFavoriteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivityStoreFavoriteBinding = DataBindingUtil.setContentView(this, R.layout.activity_store_favorite)

        /** 닫기 */
        binding.backButton.setOnClickListener { finish() }

        /** 즐겨찾는 매장 목록 */
        adapter = StoreFavoriteListAdapter()

        binding.favoriteStoreRecyclerView.adapter = adapter
        binding.favoriteStoreRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        // The observer follows this activity's lifecycle; a non-empty list hides the none layout
        // and hands the items to the adapter, while an empty one only shows the none layout.
        viewModel.storeList.observe(this) {
            if (it.isEmpty()) {
                binding.noneLayout.visibility = View.VISIBLE
            } else {
                binding.noneLayout.visibility = View.GONE
                adapter.updateAdapter(it)
            }
        }

        // Called after the observer is registered, so the list it loads is delivered to it.
        viewModel.requestAPIStoreList()
    }
}
