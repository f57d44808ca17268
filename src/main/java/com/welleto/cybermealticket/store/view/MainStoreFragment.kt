/*
 * Drives a store-list screen from MainStoreViewModel: banners, filter and category chips, a paged
 * store list, and barcode pay and charge shortcuts. onCreateView builds the adapters, attaches
 * LiveData observers and starts the first refresh. Filter taps, category changes, location updates
 * and resume reload the list with requestAPIStoreList(true), while scrolling to the end calls
 * requestAPIStoreList(false) when hasStoreListNext is set. The swipe spinner is turned on before
 * each request and turned off only when storeList emits. binding is lateinit, so onResume depends
 * on onCreateView having already run.
 */
package com.welleto.cybermealticket.store.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.databinding.FragmentMainStoreBinding
import com.welleto.cybermealticket.login.LoginActivity
import com.welleto.cybermealticket.manager.AppManager
import com.welleto.cybermealticket.payment.BarcodeEasyActivity
import com.welleto.cybermealticket.point.PointBarcodeChargeActivity
import com.welleto.cybermealticket.store.adapter.MainStoreFilterListAdapter
import com.welleto.cybermealticket.store.adapter.StoreListAdapter
import com.welleto.cybermealticket.store.type.StoreFilterLocationType
import com.welleto.cybermealticket.store.viewmodel.MainStoreViewModel
import com.welleto.cybermealticket.util.UtilSharedPreferences
import ss.com.bannerslider.banners.Banner

class MainStoreFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private val viewModel: MainStoreViewModel by viewModels()
    private lateinit var binding: FragmentMainStoreBinding

    private lateinit var mainStoreFilterListAdapter: MainStoreFilterListAdapter
    private lateinit var storeListAdapter: StoreListAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so the view model has its location setup before any filter tap
        // or currentLocation observer can use it.
        viewModel.setLocationManager(context)
    }

    override fun onResume() {
        super.onResume()

        //show or hide log in button
        binding.loginButton.visibility = if (AppManager.getInstance().isGuestMode) View.VISIBLE else View.GONE

        // Runs on every resume, including just after creation, so the first display triggers both
        // refreshAPI from onCreateView and this list request.
        binding.swypeLayout.isRefreshing = true
        viewModel.requestAPIStoreList(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_main_store,
            container,
            false
        )
        //barcode to pay button click
        binding.barcodeToPayButton.setOnClickListener {
            startActivity(Intent(requireContext(), BarcodeEasyActivity::class.java))
        }
        //barcode to charge button click
        binding.barcodeToChargeButton.setOnClickListener {
            startActivity(Intent(requireContext(), PointBarcodeChargeActivity::class.java))
        }
        binding.swypeLayout.setOnRefreshListener(this)
        // The first callback stores the chosen filter type in the view model, saves its name under
        // "selectedFilterMode" and checks location only for LOCATION before reloading; the second
        // only posts the category id, and the selectedStoreCategoryId observer does the
        // highlighting and reloading.
        mainStoreFilterListAdapter = MainStoreFilterListAdapter(viewModel.type, { type ->
            viewModel.type = type
            UtilSharedPreferences.putString(context, "selectedFilterMode", type.name)
            if (type == StoreFilterLocationType.LOCATION) {
                viewModel.checkLocationManager(requireContext())
            }
            viewModel.requestAPIStoreList(true)
        }, { categoryId ->
            viewModel.selectedStoreCategoryId.postValue(categoryId.id)
        })
        binding.storeFilterRecyclerView.adapter = mainStoreFilterListAdapter
        binding.storeFilterRecyclerView.itemAnimator = null

        storeListAdapter = StoreListAdapter()
        binding.recyclerView.adapter = storeListAdapter
        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // canScrollVertically(-1) is false only when the list is at its top, so the up
                // button shows only after the user has scrolled away from the first item.
                if (!recyclerView.canScrollVertically(-1)) {
                    binding.upFloatingActionButton.hide()
                } else {
                    binding.upFloatingActionButton.show()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Paging example: with 20 items i is 19, so the next page is requested only when
                // position 19 is fully visible, the list cannot scroll further down, and the view
                // model reports another page.
                val lastCompletelyVisibleItemPosition: Int =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                // The adapter is set before this listener is added, so it is non-null here.
                val i: Int = recyclerView.adapter!!.itemCount - 1
                if (!binding.recyclerView.canScrollVertically(1) &&
                    lastCompletelyVisibleItemPosition == i && viewModel.hasStoreListNext
                ) {
                    binding.swypeLayout.isRefreshing = true
                    viewModel.requestAPIStoreList(false)
                }
            }

        })

        binding.upFloatingActionButton.setOnClickListener {
            binding.recyclerView.scrollToPosition(0)
        }
        binding.loginButton.setOnClickListener {
            startActivity(Intent(requireContext(), LoginActivity::class.java))
        }

        viewModel.bannerList.observe(viewLifecycleOwner) { bannerList ->
            if (bannerList?.isNotEmpty() == true) {
                binding.bannerSlider.visibility = View.VISIBLE
                val list = arrayListOf<Banner>()
                bannerList.forEach {
                    list.add(it.banner)
                }
                binding.bannerSlider.setBanners(list)

                binding.bannerSlider.setOnBannerClickListener { position ->
                    viewModel.onBannerClick(position)
                }
            } else {
                binding.bannerSlider.visibility = View.GONE
            }
        }

        viewModel.storeCategoryList.observe(viewLifecycleOwner) { list ->
            mainStoreFilterListAdapter.setStoreCategoryList(list.toMutableList())
        }

        // Every emission stops the spinner, including after a paging request; an empty list only
        // shows noneLayout and does not submit, so the adapter keeps its previous rows.
        viewModel.storeList.observe(viewLifecycleOwner) { list ->
            binding.swypeLayout.isRefreshing = false
            if (list.isNotEmpty()) {
                binding.noneLayout.visibility = View.GONE
                // Submits a copy instead of the LiveData's own list instance.
                storeListAdapter.submitList(list.toMutableList())
            } else {
                binding.noneLayout.visibility = View.VISIBLE
            }
        }

        // The location value itself is unused; a new location only triggers a reload while the
        // LOCATION filter is active.
        viewModel.currentLocation.observe(viewLifecycleOwner) { location ->
            if (viewModel.type == StoreFilterLocationType.LOCATION) {
                viewModel.requestAPIStoreList(true)
            }
        }

        // Fires both for category taps and for any value the view model posts, so each new id
        // updates the chip selection and reloads the first page.
        viewModel.selectedStoreCategoryId.observe(viewLifecycleOwner) { categoryId ->
            mainStoreFilterListAdapter.onUpdateSelectStoreCategoryId(categoryId)
            viewModel.requestAPIStoreList(true)
        }


        // Initial load shows the spinner, applies the barcode flags, and asks the view model to
        // refresh all data.
        binding.swypeLayout.isRefreshing = true
        setupBarcodeLayout()
        viewModel.refreshAPI()
        return binding.root
    }

    override fun onRefresh() {
        // Pull-to-refresh repeats the creation steps, so barcode visibility is re-read from
        // AppManager each time.
        binding.swypeLayout.isRefreshing = true
        setupBarcodeLayout()
        viewModel.refreshAPI()
    }


    //set barcode layout visible or gone based on the AppManager activeBarcode and activeBarcodeCharge
    private fun setupBarcodeLayout() {
        val activeBarcode = AppManager.getInstance().isActiveBarcode
        val activeBarcodeCharge = AppManager.getInstance().isActiveBarcodeCharge
        // Cases: both flags false hides the whole barcode layout; both true shows both buttons;
        // only activeBarcode shows pay; only activeBarcodeCharge shows charge.
        if (!activeBarcode && !activeBarcodeCharge) {
            binding.barcodeLayout.visibility = View.GONE
        } else {
            binding.barcodeLayout.visibility = View.VISIBLE
            if (activeBarcode && activeBarcodeCharge) {
                binding.barcodeToPayButton.visibility = View.VISIBLE
                binding.barcodeToChargeButton.visibility = View.VISIBLE
            } else if (activeBarcode) {
                binding.barcodeToPayButton.visibility = View.VISIBLE
                binding.barcodeToChargeButton.visibility = View.GONE
            } else {
                binding.barcodeToPayButton.visibility = View.GONE
                binding.barcodeToChargeButton.visibility = View.VISIBLE
            }
        }
    }

}
