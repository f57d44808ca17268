/*
 * Builds the store screen's tab pager, with a search bar and a favorite button that each open
 * their own activity. Tabs go into a TabAdapter in a fixed order, depending on two company flags
 * and guest mode. A placeholder tab fills an empty result, and only then is the adapter attached
 * and the tab layout tied to the pager.
 */
package com.welleto.cybermealticket.store.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.welleto.cybermealticket.R
import com.welleto.cybermealticket.adapter.TabAdapter
import com.welleto.cybermealticket.databinding.FragmentMainStoreBaseBinding
import com.welleto.cybermealticket.fragment.PlaceholderFragment
import com.welleto.cybermealticket.manager.AppManager

class MainStoreBaseFragment : Fragment() {

    private lateinit var binding: FragmentMainStoreBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_main_store_base, container, false)

        //매장검색
        binding.linearLayoutSearch.setOnClickListener {
            startActivity(Intent(requireContext(), StoreSearchActivity::class.java))
        }

        //즐겨찾는 매장
        binding.favoriteButton.setOnClickListener {
            startActivity(Intent(requireContext(), StoreFavoriteActivity::class.java))
        }

        //탭의 물결 애니메이션 제거
        binding.tabLayout.tabRippleColor = null

        val adapter = TabAdapter(childFragmentManager)
        // Read from the store sub-tab setting; only an exact "Y" hides the 맛집 and 지도 tabs below.
        val useFranchiseSubTabInvisibleYn = AppManager.getInstance().companyInfo.useStoreSubTabInvisibleYn == "Y"
        val franchiseSubTabInvisibleYn = AppManager.getInstance().companyInfo.useFranchiseSubTabInvisibleYn == "Y"

        if (!useFranchiseSubTabInvisibleYn) {
            adapter.addFragment(MainStoreFragment(), "맛집")
            if (!AppManager.getInstance().isGuestMode) {
                adapter.addFragment(StoreMapFragment(), "지도")
            }
        }

        // Guest mode drops the 쿠폰 tab as well as the map tab, so a guest with the store tabs
        // hidden gets no tabs at all.
        if (!franchiseSubTabInvisibleYn && !AppManager.getInstance().isGuestMode) {
            /** 가맹 매장 */
            adapter.addFragment(FranchiseFragment(), "쿠폰")
        }

        // Example: store flag "Y" and franchise flag "N" in guest mode add nothing, so this single
        // placeholder keeps the pager from being empty.
        if (adapter.count == 0) {
            adapter.addFragment(PlaceholderFragment(getString(R.string.store_placeholder), true), "맛집")
        }

        binding.viewPager.adapter = adapter

        binding.viewPager.setCurrentItem(0)
        //offscreenPageLimit : 스와이프 스크롤 시 최대한 유지할 뷰 페이지의 개수
        binding.viewPager.offscreenPageLimit = adapter.count
        // Runs after the adapter is set so the tabs take the titles passed to addFragment.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        return binding.root
    }

}
