/*
 * Shows stores on a Kakao vector map, with one bottom sheet listing stores and another showing the
 * detail of one selected store. onCreateView binds the view model, wires the list adapter and both
 * sheets, observes storeLabelList and selectedStore, then starts the map. Once the map is ready,
 * label taps, camera moves and buttons feed back into the view model. Flags on the view model
 * (isFocusedStoreLabel, isClickedLocationButton, isReadyMap) decide whether a finished camera move
 * reloads stores, shows the reload button or does nothing. The map view is resumed and paused
 * along with the fragment.
 */
package com.welleto.cybermealticket.store.view

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.databinding.FragmentStoreMapBinding
import com.welleto.cybermealticket.manager.StoreManager
import com.welleto.cybermealticket.store.adapter.StoreMapListAdapter
import com.welleto.cybermealticket.store.model.StoreMapData
import com.welleto.cybermealticket.store.viewmodel.StoreMapViewModel
import com.welleto.cybermealticket.util.CyberMealCons
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.kakao.vectormap.KakaoMap
import com.kakao.vectormap.KakaoMapReadyCallback
import com.kakao.vectormap.LatLng
import com.kakao.vectormap.MapLifeCycleCallback
import com.kakao.vectormap.camera.CameraUpdateFactory

class StoreMapFragment : Fragment() {

    private val viewModel by viewModels<StoreMapViewModel>()
    lateinit var binding: FragmentStoreMapBinding

    private lateinit var storeListBottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var storeDetailBottomSheetBehavior: BottomSheetBehavior<View>

    private lateinit var storeListAdapter: StoreMapListAdapter
    /**
     * Set only in onMapReady, so code that can run before the map is ready must check
     * isInitialized first.
     */
    private lateinit var kakaoMap: KakaoMap

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStoreMapBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        storeListAdapter = StoreMapListAdapter(viewModel)
        binding.storeListRecyclerView.adapter = storeListAdapter
        binding.storeListRecyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        // With no item animator, resubmitting the list redraws rows without change animations.
        binding.storeListRecyclerView.itemAnimator = null

        storeListBottomSheetBehavior = BottomSheetBehavior.from(binding.storeListBottomSheet)
        storeDetailBottomSheetBehavior = BottomSheetBehavior.from(binding.storeDetailBottomSheet)
        // The detail sheet drives the list sheet. While the detail is collapsed (on screen), the
        // list is held collapsed and neither it nor its RecyclerView can be dragged or
        // nested-scrolled. Once the detail is hidden, dragging and nested scrolling come back.
        storeDetailBottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    storeListBottomSheetBehavior.isDraggable = false
                    binding.storeListRecyclerView.isNestedScrollingEnabled = false
                    storeListBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    storeListBottomSheetBehavior.isDraggable = true
                    binding.storeListRecyclerView.isNestedScrollingEnabled = true
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        // The detail panel stays hidden until a store is selected.
        storeDetailBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        binding.storeDetailPhoneNumberTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)

        // The value is a map keyed by label id: label taps look entries up by key, and the adapter
        // gets its values. For example, three entries show "3곳". An empty map locks the list sheet
        // collapsed and shows the empty layout instead.
        viewModel.storeLabelList.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                storeListBottomSheetBehavior.isDraggable = true
                binding.storeListCountTextView.text = "${it.size}곳"
                binding.noneLayout.visibility = View.GONE
                storeListAdapter.submitList(it.values.toMutableList())
            } else {
                storeListBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                binding.storeListCountTextView.text = ""
                storeListBottomSheetBehavior.isDraggable = false
                binding.noneLayout.visibility = View.VISIBLE
            }
        }

        // A null value means no store is selected: the full list is resubmitted, the detail is
        // hidden and the location buttons come back. A store value sets isFocusedStoreLabel before
        // the camera moves, so the move-end listener returns early and shows no reload button. It
        // then zooms to 18 and centres on the store. Missing coordinates fall back to 0.0.
        viewModel.selectedStore.observe(viewLifecycleOwner) {
            if (it == null) {
                viewModel.isFocusedStoreLabel = false
                viewModel.storeLabelList.value?.let { list -> storeListAdapter.submitList(list.values.toMutableList()) }
                binding.storeMapData = null
                binding.locationButtonLinearLayout.visibility = View.VISIBLE
                storeDetailBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            } else {
                viewModel.isFocusedStoreLabel = true
                val zoomUpdate = CameraUpdateFactory.zoomTo(18)
                val cameraUpdate = CameraUpdateFactory.newCenterPosition(LatLng.from(it.latitude ?: 0.0, it.longitude ?: 0.0))
                // A store can be selected before onMapReady has stored the map; in that case only
                // the panels update.
                if (::kakaoMap.isInitialized) {
                    kakaoMap.moveCamera(zoomUpdate)
                    kakaoMap.moveCamera(cameraUpdate)
                }
                binding.storeMapData = it
                binding.locationButtonLinearLayout.visibility = View.GONE
                storeListBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                storeDetailBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        binding.mapView.start(object : MapLifeCycleCallback() {
            override fun onMapDestroy() {}

            override fun onMapError(error: Exception) {}
        }, object : KakaoMapReadyCallback() {
            override fun onMapReady(kakaoMap: KakaoMap) {
                this@StoreMapFragment.kakaoMap = kakaoMap
                kakaoMap.logo?.setPosition(4, 5f, 5f)

                // Finds the tapped store by the label's id in the current map; an id with no entry
                // passes null to onClickStoreData.
                kakaoMap.setOnLabelClickListener { _, _, label ->
                    viewModel.storeLabelList.value?.let { viewModel.onClickStoreData(it[label.labelId]) }
                }

                // Any camera move hides the reload button; the move-end listener decides whether
                // it comes back.
                kakaoMap.setOnCameraMoveStartListener { _, _ ->
                    binding.reloadButton.visibility = View.GONE
                }

                // The move ends in one of three ways. If the move came from a location button, the
                // flag is cleared and stores are reloaded, hiding the button once that is done. If
                // isReadyMap is set, the first such move only clears it. In every other case, for
                // example a user pan with no store focused, the reload button is shown.
                kakaoMap.setOnCameraMoveEndListener { _, _, _ ->
                    if (viewModel.isFocusedStoreLabel) {
                        return@setOnCameraMoveEndListener
                    }

                    if (viewModel.isClickedLocationButton) {
                        viewModel.isClickedLocationButton = false
                        viewModel.requestAPIStoreList(kakaoMap) {
                            binding.reloadButton.visibility = View.GONE
                        }
                    } else {
                        if (!viewModel.isReadyMap) {
                            binding.reloadButton.visibility = View.VISIBLE
                        } else {
                            viewModel.isReadyMap = false
                        }
                    }
                }

                // Settings go first, then the button handlers, which need the ready map, then the
                // first store request for the initial view.
                viewModel.initMapSettings(kakaoMap)
                initMapButtons(kakaoMap)
                viewModel.requestAPIStoreList(kakaoMap) {}
            }

            // The starting camera centre is the current location, or the company coordinates when
            // no location is known.
            override fun getPosition(): LatLng {
                val location = viewModel.currentLocation
                return LatLng.from(location?.latitude ?: CyberMealCons.COMPANY_INFO.latitude, location?.longitude ?: CyberMealCons.COMPANY_INFO.longitude)
            }

            override fun getZoomLevel(): Int {
                return 18
            }
        })

        return binding.root
    }

    /**
     * The map view follows the fragment's resume and pause.
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.resume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.pause()
    }

    /**
     * Every handler here captures the ready map, so this runs only from onMapReady.
     */
    private fun initMapButtons(kakaoMap: KakaoMap) {
        binding.reloadButton.setOnClickListener {
            viewModel.requestAPIStoreList(kakaoMap) {
                binding.reloadButton.visibility = View.GONE
            }
        }
        // The flag is set before the camera moves so the move-end listener reloads stores for the
        // new area.
        binding.moveCompanyLocationButton.setOnClickListener {
            viewModel.isClickedLocationButton = true
            val zoomUpdate = CameraUpdateFactory.zoomTo(18)
            kakaoMap.moveCamera(zoomUpdate)
            val target = LatLng.from(CyberMealCons.COMPANY_INFO.latitude, CyberMealCons.COMPANY_INFO.longitude)
            val cameraUpdate = CameraUpdateFactory.newCenterPosition(LatLng.from(target.latitude, target.longitude))
            kakaoMap.moveCamera(cameraUpdate)
        }
        binding.moveCurrentLocationButton.setOnClickListener {
            viewModel.isClickedLocationButton = true
            val zoomUpdate = CameraUpdateFactory.zoomTo(18)
            kakaoMap.moveCamera(zoomUpdate)
            val location = viewModel.currentLocation
            // With no current location, this button uses its own fixed fallback coordinates, not
            // the company coordinates that getPosition falls back to.
            val cameraUpdate = CameraUpdateFactory.newCenterPosition(LatLng.from(location?.latitude ?: 37.5666105, location?.longitude ?: 126.9783881))
            kakaoMap.moveCamera(cameraUpdate)
        }
        // Clearing the selection lets the selectedStore observer hide the detail and restore the
        // list.
        binding.storeDetailBackButton.setOnClickListener {
            viewModel.isFocusedStoreLabel = false
            viewModel.onClickStoreData(null)
        }
        binding.favoriteCheckBox.setOnClickListener {
            viewModel.selectedStore.value?.let { data ->
                updateBookmark(data, binding.favoriteCheckBox)
            }
        }
        // Opens the dialer with the number filled in; nothing happens when the selected store has
        // no number.
        binding.callButton.setOnClickListener {
            val phone = viewModel.selectedStore.value?.phoneNumber
            phone?.let { number ->
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
            }
        }
        binding.findRouteButton.setOnClickListener {
            viewModel.selectedStore.value?.let { data ->
                if (data.latitude != null && data.longitude != null) {
                    val latitude = data.latitude
                    val longitude = data.longitude
                    // The geo URI asks a maps app to search at the store's coordinates; without
                    // both coordinates a toast is shown instead.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${latitude},${longitude}")))
                } else {
                    Toast.makeText(requireContext(), requireContext().getString(R.string.error_msg_find_way), Toast.LENGTH_SHORT).show()
                }
            }
        }
        // The detail request goes through the StoreManager singleton with the store's id and
        // beaconKey.
        binding.moveStoreButton.setOnClickListener {
            viewModel.selectedStore.value?.let { data ->
                StoreManager.getInstance().requestAPIStoreDetail(requireContext(), data.id, data.beaconKey)
            }
        }
    }

    /**
     * Flips isBookmark and the checkbox at once, before the request, then asks the view model to
     * send item.favoriteYn for this id.
     */
    private fun updateBookmark(item: StoreMapData, iv: CheckBox) {
        val favoriteYn = item.isBookmark
        item.isBookmark = !favoriteYn
        iv.isChecked = !favoriteYn
        viewModel.requestFavoriteYn(item.favoriteYn, item.id)
    }
}
