/*
 * Shows the main franchise-store screen: a banner slider, a paged store list with pull-to-refresh
 * and a scroll-to-top button, and bottom buttons for barcode payment and barcode charge.
 * onCreateView wires the views and observers, then runs the load sequence that onRefresh repeats.
 * That sequence shows the spinner, sets the barcode buttons from AppManager flags, requests
 * banners and calls requestAPIStoreList(true). FranchiseViewModel publishes banners and stores
 * through LiveData. The store observer stops the spinner and, for a non-empty list, replaces the
 * adapter's rows and installs an endless-scroll listener that calls requestAPIStoreList(false)
 * while the view model reports a next page.
 */
package com.welleto.cybermealticket.store.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.databinding.FragmentFranchiseBinding;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.model.BannerRecord;
import com.welleto.cybermealticket.payment.BarcodeEasyActivity;
import com.welleto.cybermealticket.point.PointBarcodeChargeActivity;
import com.welleto.cybermealticket.store.adapter.MainStoreListAdapter;
import com.welleto.cybermealticket.store.viewmodel.FranchiseViewModel;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;

import ss.com.bannerslider.banners.Banner;

/**
 * 가맹점 메인 화면
 */
public class FranchiseFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private MainStoreListAdapter mainAllyStoreAdapter;

    private FragmentFranchiseBinding binding;

    private EndlessRecyclerOnScrollListener endlessScrollListener;

    FranchiseViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_franchise, container, false);

        // Scoped to the fragment, so the view model outlives each view; because the observers
        // below use getViewLifecycleOwner, they are dropped with the view and added again in the
        // next onCreateView without piling up.
        viewModel = ViewModelProviders.of(this).get(FranchiseViewModel.class);

        // Barcode listener
        binding.textViewBarcodePay.setOnClickListener(view -> {
            Intent intent = new Intent(requireContext(), BarcodeEasyActivity.class);
            startActivity(intent);
        });

        binding.textViewBarcodeCharge.setOnClickListener(view -> {
            Intent intent = new Intent(requireContext(), PointBarcodeChargeActivity.class);
            startActivity(intent);
        });

        // A swipe gesture calls onRefresh on this fragment.
        binding.swypeLayout.setOnRefreshListener(this);

        mainAllyStoreAdapter = new MainStoreListAdapter();
        binding.recyclerView.setAdapter(mainAllyStoreAdapter);

        binding.recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(-1) is false only at the top of the list, where the up
                // button is hidden; this is checked only when the scroll state changes.
                if (!recyclerView.canScrollVertically(-1)) {
                    binding.upFloatingActionButton.hide();
                } else {
                    binding.upFloatingActionButton.show();
                }
            }
        });

        // Jumps straight to the first row without animation, and the next scroll-state change
        // hides the button.
        binding.upFloatingActionButton.setOnClickListener(view -> binding.recyclerView.scrollToPosition(0));

        viewModel.getBannerList().observe(getViewLifecycleOwner(), items -> {
            if (items != null && !items.isEmpty()) {
                binding.bannerSlider.setVisibility(View.VISIBLE);

                // 가맹점 배너 설정
                ArrayList<Banner> banners = new ArrayList<>();
                for (BannerRecord bannerRecord : items) {
                    Banner banner = bannerRecord.getBanner();

                    banners.add(banner);
                }

                binding.bannerSlider.setBanners(banners);

                // The click listener is set again on every non-empty emission and passes the
                // tapped banner's position to the view model.
                binding.bannerSlider.setOnBannerClickListener(position -> viewModel.onBannerClick(position));
            } else {
                binding.bannerSlider.setVisibility(View.GONE);
            }
        });

        viewModel.getStoreList().observe(getViewLifecycleOwner(), items -> {
            // The spinner stops on every emission, including an empty one; items must be non-null
            // for the isEmpty check.
            binding.swypeLayout.setRefreshing(false);

            if (!items.isEmpty()) {
                binding.noneLayout.setVisibility(View.GONE);

                // Passing true replaces all rows, so each emission must carry the whole list to
                // show, not just the newest page.
                mainAllyStoreAdapter.updateAdapter(items, true);

                // A new endless scroll listener is added on every non-empty emission, and the
                // previous one is removed first.
                if (endlessScrollListener != null) {
                    binding.recyclerView.removeOnScrollListener(endlessScrollListener);
                }
                // The page number handed to onLoadMore is ignored; paging depends only on
                // getHasStoreListNext.
                endlessScrollListener = new EndlessRecyclerOnScrollListener() {
                    @Override
                    public void onLoadMore(int current_page) {
                        if (viewModel.getHasStoreListNext()) {
                            viewModel.requestAPIStoreList(false);
                        }
                    }
                };
                binding.recyclerView.addOnScrollListener(endlessScrollListener);
            } else {
                binding.noneLayout.setVisibility(View.VISIBLE);
            }
        });

        // API Call
        binding.swypeLayout.setRefreshing(true);

        // 현재 바코드 기능 설정
        setupBarcodeLayout();

        // 배너 목록 호출
        viewModel.requestAPIBanner();
        // 가맹점 목록 호출
        viewModel.requestAPIStoreList(true);

        return binding.getRoot();
    }

    @Override
    public void onRefresh() {
        // Repeats the load sequence from the end of onCreateView, so banners, barcode buttons and
        // the store list all refresh together.
        binding.swypeLayout.setRefreshing(true);

        // 현재 바코드 기능 설정
        setupBarcodeLayout();

        // 배너 목록 호출
        viewModel.requestAPIBanner();
        // 가맹점 목록 호출
        viewModel.requestAPIStoreList(true);
    }

    /**
     * Example: payment on and charge off shows the bar with only the payment button, and both off
     * hide the whole bar. Because this runs on every refresh, a flag changed in AppManager shows
     * up after the next refresh.
     */
    public void setupBarcodeLayout() {
        boolean isBarcodeAvailable = AppManager.getInstance().isActiveBarcode();
        boolean isBarcodeChargeAvailable = AppManager.getInstance().isActiveBarcodeCharge();

        if (!isBarcodeAvailable && !isBarcodeChargeAvailable) {
            binding.bottomLayout.setVisibility(View.GONE);
        } else {
            binding.bottomLayout.setVisibility(View.VISIBLE);

            if (isBarcodeAvailable && isBarcodeChargeAvailable) {
                binding.textViewBarcodePay.setVisibility(View.VISIBLE);
                binding.textViewBarcodeCharge.setVisibility(View.VISIBLE);
            } else if (isBarcodeAvailable) {
                binding.textViewBarcodePay.setVisibility(View.VISIBLE);
                binding.textViewBarcodeCharge.setVisibility(View.GONE);
            } else {
                binding.textViewBarcodePay.setVisibility(View.GONE);
                binding.textViewBarcodeCharge.setVisibility(View.VISIBLE);
            }
        }
    }
}
