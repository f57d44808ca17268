/*
 * Popup that shows a store's menu one day at a time, driven by LiveData in
 * BeaconMenuPopupViewModel. The store arrives in the "storeInfo" extra, and the view model
 * receives its context and store before setDayCount and the first menu request run. The left and
 * right arrows move limitCount within 0..6, step dayCount around a 0..6 cycle and request that
 * day's menu again. Observers push the day title, the menu list, the reservation date and any
 * network error into the views.
 */
package com.welleto.cybermealticket.cafeteria;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.VolleyLog;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.cafeteria.adapter.BeaconMenuPopupAdapter;
import com.welleto.cybermealticket.cafeteria.viewModel.BeaconMenuPopupViewModel;
import com.welleto.cybermealticket.databinding.ActivityBeaconMenuPopupBinding;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.util.UtilToast;

public class BeaconMenuPopupActivity extends BaseAppCompatActivity {

    private ActivityBeaconMenuPopupBinding binding;
    private BeaconMenuPopupViewModel viewModel;
    private BeaconMenuPopupAdapter beaconMenuPopupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_beacon_menu_popup);
        binding.setLifecycleOwner(this);
        viewModel = ViewModelProviders.of(this).get(BeaconMenuPopupViewModel.class);
        viewModel.setContext(this);
        viewModel.setStoreInfo((StoreItem) getIntent().getParcelableExtra("storeInfo"));

        viewModel.setDayCount();

        binding.closeButton.setOnClickListener((v) -> {
            finish();
        });

        beaconMenuPopupAdapter = new BeaconMenuPopupAdapter(this, viewModel);
        binding.menuRecyclerView.setAdapter(beaconMenuPopupAdapter);

        binding.imageButtonLeft.setOnClickListener((v) -> {
            // Together with the right-hand guard this keeps limitCount in 0..6: left does nothing
            // at 0, and right does nothing at 6.
            if (viewModel.limitCount < 1) {
                return;
            }
            // 날짜 및 limitCount 변경
            viewModel.minusLimitCount();
            // Visibility is recalculated after the counter changes, so an arrow disappears as soon
            // as its end of the range is reached.
            settingButton();
            if (viewModel.dayCount.getValue() != null) {
                // dayCount wraps: stepping left from 0 gives 6, and any other value drops by one.
                // If it is null it is left unchanged, but the request below still runs.
                if (viewModel.dayCount.getValue() == 0) {
                    viewModel.dayCount.setValue(6);
                } else {
                    viewModel.dayCount.setValue(viewModel.dayCount.getValue() - 1);
                }
            }
            viewModel.requestAPIDayTypeMenuList();
        });

        binding.imageButtonRight.setOnClickListener((v) -> {
            if (viewModel.limitCount > 5) {
                return;
            }
            // 날짜 및 limitCount 변경
            viewModel.addLimitCount();
            settingButton();
            if (viewModel.dayCount.getValue() != null) {
                // This mirrors the left wrap, so stepping right from 6 gives 0.
                if (viewModel.dayCount.getValue() == 6) {
                    viewModel.dayCount.setValue(0);
                } else {
                    viewModel.dayCount.setValue(viewModel.dayCount.getValue() + 1);
                }
            }
            viewModel.requestAPIDayTypeMenuList();
        });


        // The arrows get their initial visibility before the first request, using the limitCount
        // the view model starts with.
        settingButton();
        viewModel.requestAPIDayTypeMenuList();

        /**
         * Request Network Error Observe
         */
        viewModel.networkError.observe(this, error -> {
            VolleyLog.e(getClass().toString(), error.getMessage());
            UtilToast.getInstance().toastError(this, error.getLocalizedMessage());
            // The progress dialog is dismissed here when a request fails.
            progressDialogWithTimeout.dismiss();
        });

        /**
         * dayCount Observe
         */
        viewModel.dayCount.observe(this, dayCount -> {
            binding.titleTextView.setText(viewModel.toLocalizedDay(dayCount));
        });

        /**
         * menuList Observer
         */
        viewModel.menuList.observe(this, list -> {
            beaconMenuPopupAdapter.updateAdapter(list);
        });

        /**
         * reservationDate Observer
         */
        viewModel.reservationDate.observe(this, date -> {
            // For a value shaped yyyy-MM-dd, substring(5) keeps MM-dd and the hyphen becomes "월 ",
            // which gives "MM월 dd일". A string shorter than five characters throws.
            String koreanDate = date.substring(5).replaceAll("-", "월 ") + "일";
            binding.dateTextView.setText(koreanDate);
            // The date text is always updated, but it is shown only for stores that use menu
            // reservation.
            if (viewModel.getStoreInfo().isUseMenuReservation()) {
                binding.dateTextView.setVisibility(View.VISIBLE);
            } else {
                binding.dateTextView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the left arrow at limitCount 0 and the right arrow at 6, the same limits the click
     * guards enforce.
     */
    public void settingButton() {
        if(viewModel.limitCount == 0) {
            binding.imageButtonLeft.setVisibility(View.GONE);
        } else {
            binding.imageButtonLeft.setVisibility(View.VISIBLE);
        }
        if(viewModel.limitCount == 6) {
            binding.imageButtonRight.setVisibility(View.GONE);
        } else {
            binding.imageButtonRight.setVisibility(View.VISIBLE);
        }
    }
}
