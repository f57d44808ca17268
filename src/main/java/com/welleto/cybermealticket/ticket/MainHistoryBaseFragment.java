/*
 * Hosts the history tabs in a ViewPager: the usage-history ticket list is always on page 0, and a
 * coupon-history list is added only when the company setting UseFranchiseSubTabInvisibleYn is not
 * "Y". Both child fragments are kept in fields and reused when the view is recreated, which lets
 * refreshFragments() reach them from outside. A search icon, shown only on page 0, opens
 * TicketHistoryActivity for date-ranged searches.
 */
package com.welleto.cybermealticket.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.TabAdapter;
import com.welleto.cybermealticket.databinding.FragmentMainHistoryBaseBinding;
import com.welleto.cybermealticket.manager.AppManager;

public class MainHistoryBaseFragment extends Fragment implements ViewPager.OnPageChangeListener {

    private FragmentMainHistoryBaseBinding binding;

    private MainTicketFragment mainTicketFragment;
    private MobileCouponFragment mobileCouponFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_history_base, container, false);

        TabAdapter adapter = new TabAdapter(getChildFragmentManager());
        if (mainTicketFragment == null)
            mainTicketFragment = new MainTicketFragment();
        adapter.addFragment(mainTicketFragment, getString(R.string.usage_history));
        // The comparison calls equals on the returned value, so getCompanyInfo() and this flag
        // must be non-null when the view is built.
        if(!AppManager.getInstance().getCompanyInfo().getUseFranchiseSubTabInvisibleYn().equals("Y")) {
            if (mobileCouponFragment == null)
                mobileCouponFragment = new MobileCouponFragment();
            adapter.addFragment(mobileCouponFragment, "쿠폰내역");
        }
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(0);
        // Keeps every tab's page alive, a limit of 2 for two tabs, so switching tabs does not
        // destroy and reload either list.
        binding.viewPager.setOffscreenPageLimit(adapter.getCount());
        binding.viewPager.addOnPageChangeListener(this);

        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.imageViewSearch.setOnClickListener((v) -> {
            startActivity(new Intent(getContext(), TicketHistoryActivity.class));
        });
        return binding.getRoot();
    }

    /**
     * Reloads the first page of every tab that has been attached (a tab not yet shown loads when it is).
     */
    public void refreshFragments() {
        // Passing null dates also clears any date range the ticket list stored, so a refresh
        // reloads the unfiltered history.
        if (mainTicketFragment != null && mainTicketFragment.isAdded())
            mainTicketFragment.requestAPITicketList(true, null, null);

        if (mobileCouponFragment != null && mobileCouponFragment.isAdded())
            mobileCouponFragment.requestAPIGetCouponList(true);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is always the ticket list, so search is tied to it; the coupon page hides the
        // icon.
        if (position == 0) {
            binding.imageViewSearch.setVisibility(View.VISIBLE);
        } else {
            binding.imageViewSearch.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
