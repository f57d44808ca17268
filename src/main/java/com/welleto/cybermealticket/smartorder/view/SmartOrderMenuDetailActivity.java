/*
 * Shows one menu item's details. The activity-scoped view model gets the context, the binding, and
 * the StoreItem and Menu extras. A basket button with the item count appears only while the shared
 * SmartOrderBasketManager basket is non-empty, and it forwards the same store to
 * SmartOrderBasketActivity. The thumbnail is loaded with Glide, and the option list is observed
 * before loadMenuOptionList runs so that results show or hide the options section and fill the
 * adapter.
 */
package com.welleto.cybermealticket.smartorder.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.databinding.ActivitySmartOrderDetailMenuBinding;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.smartorder.adapter.MenuOptionRecyclerAdapter;
import com.welleto.cybermealticket.smartorder.model.Menu;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderBasketManager;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderMenuDetailViewModel;
import com.welleto.cybermealticket.util.CyberMealCons;

public class SmartOrderMenuDetailActivity extends AppCompatActivity {

    private ActivitySmartOrderDetailMenuBinding binding;

    private MenuOptionRecyclerAdapter menuOptionRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_order_detail_menu);
        binding.setLifecycleOwner(this);

        SmartOrderMenuDetailViewModel viewModel = ViewModelProviders.of(this).get(SmartOrderMenuDetailViewModel.class);

        viewModel.setContext(this);
        // The view model is given the binding itself, so it can reach the views directly as well
        // as through binding expressions.
        viewModel.setBinding(binding);
        viewModel.setStoreItem((StoreItem) getIntent().getParcelableExtra("storeItem"));
        viewModel.setMenu((Menu) getIntent().getParcelableExtra("menu"));

        binding.setViewModel(viewModel);


        // The basket is checked only here in onCreate, so the button and count are not refreshed
        // when the user returns to an existing instance of this screen.
        if (!SmartOrderBasketManager.getInstance().getBasketMenuList().isEmpty()) {
            binding.basketButton.setVisibility(View.VISIBLE);
            binding.basketNumberTextView.setText(String.valueOf(SmartOrderBasketManager.getInstance().getBasketMenuList().size()));
        } else {
            binding.basketButton.setVisibility(View.GONE);
        }

        binding.basketButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, SmartOrderBasketActivity.class);
            intent.putExtra("storeItem", (StoreItem) getIntent().getParcelableExtra("storeItem"));
            startActivity(intent);
        });

        // The image URL is the base from CyberMealCons.getURL() with the menu's image path
        // appended, with no separator added between them.
        Glide.with(this).load(CyberMealCons.getURL() + viewModel.getMenu().getImageUrl()).into(binding.menuThumbnailImageView);

        menuOptionRecyclerAdapter = new MenuOptionRecyclerAdapter(viewModel);
        binding.menuRecyclerView.setAdapter(menuOptionRecyclerAdapter);

        viewModel.menuOptionList.observe(this, menuOptionDataList -> {

            // An empty option list hides the whole options section, but the adapter below still
            // receives that empty list.
            if (menuOptionDataList.isEmpty()) {
                binding.optionLinearLayout.setVisibility(View.GONE);
            } else {
                binding.optionLinearLayout.setVisibility(View.VISIBLE);
            }

            menuOptionRecyclerAdapter.setMenuOptionData(menuOptionDataList);
        });

        // The load is started after the observer is registered, so its first result updates the
        // section.
        viewModel.loadMenuOptionList();
    }
}
