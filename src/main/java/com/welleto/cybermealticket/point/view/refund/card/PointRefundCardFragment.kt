/*
 * Shows a paged, filterable list of point charge records and drives PointRefundCardViewModel from
 * the view. Filter buttons set a filter mode, and the mode observer marks the matching button,
 * shows the refresh spinner, scrolls to the top and requests the list with true. Pull-to-refresh
 * also requests with true, while reaching the last row requests with false. The observed charge
 * list is handed to the adapter and hides the spinner.
 */
package com.welleto.cybermealticket.point.view.refund.card

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welleto.cybermealticket.databinding.FragmentPointRefundCardBinding
import com.welleto.cybermealticket.model.OliveGiftRecord
import com.welleto.cybermealticket.point.adapter.PointChargeListAdapter
import com.welleto.cybermealticket.point.viewModel.refund.card.PointRefundCardViewModel

class PointRefundCardFragment : Fragment(){

    /**
     * viewModels() scopes this instance to the fragment, so the adapter and both observers share
     * the same state.
     */
    private val viewModel : PointRefundCardViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding : FragmentPointRefundCardBinding = FragmentPointRefundCardBinding.inflate(inflater, container, false)
        // The adapter receives the same ViewModel the fragment observes.
        val adapter = PointChargeListAdapter(viewModel)

        binding.allFilterButton.setOnClickListener {
            viewModel.setFilterMode(PointRefundCardViewModel.FilterMode.ALL)
        }

        binding.chargeFilterButton.setOnClickListener {
            viewModel.setFilterMode(PointRefundCardViewModel.FilterMode.USING)
        }

        binding.usageFilterButton.setOnClickListener {
            viewModel.setFilterMode(PointRefundCardViewModel.FilterMode.COMPLETE)
        }

        binding.refundFilterButton.setOnClickListener {
            viewModel.setFilterMode(PointRefundCardViewModel.FilterMode.CANCEL)
        }

        binding.refreshLayout.setOnRefreshListener {
            viewModel.getPointChargeList(true)
        }

        binding.chargeListRecyclerView.adapter = adapter

        // With no item animator, rows from each submitted list appear without change animations.
        binding.chargeListRecyclerView.itemAnimator = null

        binding.chargeListRecyclerView.addItemDecoration(
            DividerItemDecoration(
                binding.root.context,
                DividerItemDecoration.VERTICAL
            )
        )

        // Load the next page once the last item is fully visible
        binding.chargeListRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast requires the list's layout manager to be a LinearLayoutManager.
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val lastPosition = manager.findLastCompletelyVisibleItemPosition()
                // Example: with 20 items, count is 19, so a load is requested only when row 19 is
                // fully visible. With no items, count is -1, which equals the NO_POSITION value of
                // -1, so a load is also requested.
                val count = recyclerView.adapter?.itemCount?.minus(1)
                if (count != null && lastPosition == count){
                    Log.d(javaClass.simpleName, "viewModel.getPointChargeList(false)")
                    viewModel.getPointChargeList(false)
                }
            }
        })

        viewModel.filterMode.observe(viewLifecycleOwner) {
            // All four buttons are cleared first so that only the current mode's button stays
            // selected.
            binding.allFilterButton.isSelected = false
            binding.chargeFilterButton.isSelected = false
            binding.usageFilterButton.isSelected = false
            binding.refundFilterButton.isSelected = false

            when(it){
                PointRefundCardViewModel.FilterMode.ALL -> {
                    binding.allFilterButton.isSelected = true
                }
                PointRefundCardViewModel.FilterMode.USING -> {
                    binding.chargeFilterButton.isSelected = true
                }
                PointRefundCardViewModel.FilterMode.COMPLETE -> {
                    binding.usageFilterButton.isSelected = true
                }
                PointRefundCardViewModel.FilterMode.CANCEL -> {
                    binding.refundFilterButton.isSelected = true
                }
                else -> {

                }
            }
            // The spinner stays visible until the chargeList observer below receives a list.
            binding.refreshLayout.isRefreshing = true
            // Scrolling to the top keeps the end-of-list check from firing on old rows while the
            // new filter loads.
            binding.chargeListRecyclerView.scrollToPosition(0)
            viewModel.getPointChargeList(true)
        }


        viewModel.chargeList.observe(viewLifecycleOwner){ list ->
            binding.refreshLayout.isRefreshing = false
            adapter.submitList(list)
        }

        // The All button is marked before any filter mode is observed, so the initial load shows a
        // selected filter.
        binding.allFilterButton.isSelected = true
        viewModel.getPointChargeList(true)

        return binding.root
    }
}
