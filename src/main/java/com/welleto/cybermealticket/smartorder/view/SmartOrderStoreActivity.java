/*
 * Displays one store's menu, narrowed by a row of category buttons, and shows a basket button with
 * an item count while the shared basket is not empty. SmartOrderStoreViewModel loads categories,
 * menus and basket contents into live data. menuData is copied into displayMenuData, which is what
 * the recycler adapter shows, and choosing a category replaces displayMenuData with the menus
 * whose category name matches. The category row is built in code from the loaded categories, and a
 * swipe refresh clears the selection and reloads the menus.
 */
package com.welleto.cybermealticket.smartorder.view;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.databinding.ActivitySmartOrderStoreBinding;
import com.welleto.cybermealticket.databinding.ViewSmartOrderStoreCategoryRecyclerItemBinding;
import com.welleto.cybermealticket.smartorder.adapter.MenuRecyclerAdapter;
import com.welleto.cybermealticket.smartorder.model.Category;
import com.welleto.cybermealticket.smartorder.model.Menu;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderBasketManager;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderStoreViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class SmartOrderStoreActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ActivitySmartOrderStoreBinding binding;
    private SmartOrderStoreViewModel viewModel;
    private MenuRecyclerAdapter menuRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shared basket singleton is cleared when this screen is first created, so a basket
        // from another store does not carry over.
        if (savedInstanceState == null) {
            SmartOrderBasketManager.getInstance().clearData();
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_order_store);
        binding.setLifecycleOwner(this);

        viewModel = ViewModelProviders.of(this).get(SmartOrderStoreViewModel.class);
        // The view model gets this activity as its context and the store from the "storeInfo"
        // extra before any load below is started.
        viewModel.setContext(this);
        viewModel.setStoreItem(getIntent().getParcelableExtra("storeInfo"));
        binding.setViewModel(viewModel);

        menuRecyclerAdapter = new MenuRecyclerAdapter(viewModel);

        binding.menuRecyclerView.setAdapter(menuRecyclerAdapter);
        binding.menuRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        binding.menuSwipeRefreshLayout.setOnRefreshListener(this);
        binding.menuSwipeRefreshLayout.setRefreshing(true);

        viewModel.categoryData.observe(this, categories -> initCategoryLinearLayout(getLayoutInflater(), categories));
        // Each fresh menu load resets the display to the full, unfiltered list.
        viewModel.menuData.observe(this, menus -> viewModel.displayMenuData.setValue(menus));
        viewModel.displayMenuData.observe(this, menus -> {
            menuRecyclerAdapter.setMenuData(menus);
            // Any change to the displayed list, filtered or not, ends the refresh spinner.
            binding.menuSwipeRefreshLayout.setRefreshing(false);
        });

        viewModel.basketMenuData.observe(this, menus -> {
            if (menus == null || menus.isEmpty()) {
                binding.basketButton.setVisibility(View.GONE);
            } else {
                binding.basketButton.setVisibility(View.VISIBLE);
                binding.basketCountTextView.setText(String.valueOf(menus.size()));
            }
        });

        viewModel.selectedCategory.observe(this, category -> {
            // Nothing is filtered until menus are loaded or while the category is null, as after a
            // refresh; menus with no category never match. For a category named "Drinks", only
            // menus whose category name equals "Drinks" are kept.
            if (viewModel.menuData.getValue() != null && category != null) {
                ArrayList<Menu> filteredMenuList = new ArrayList<>();

                for (Menu menu : viewModel.menuData.getValue()) {
                    if (menu.getCategory() != null) {
                        if (Objects.equals(menu.getCategory().getName(), category.getName())) {
                            filteredMenuList.add(menu);
                        }
                    }
                }

                viewModel.displayMenuData.setValue(filteredMenuList);
            }
        });

        viewModel.loadCategoryData();
        viewModel.loadMenuData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads on every resume so the basket button and its count follow the current basket.
        viewModel.loadBasketMenuData();
    }

    @Override
    public void onRefresh() {
        // Empties the list at once; the swipe spinner stays until displayMenuData emits again.
        menuRecyclerAdapter.clearData();

        if (viewModel.selectedCategory.getValue() != null) {
            // With the selection null the filter observer skips, so the following menu load shows
            // the full list.
            viewModel.setSelectedCategory(null);
        }

        viewModel.loadMenuData();
    }

    /**
     * Removes all buttons before adding new ones, so a second category load does not duplicate
     * them. Each button is 36dp tall with a 10dp start margin; at density 2.0 that is 72px and
     * 20px, the float result being truncated to int.
     */
    private void initCategoryLinearLayout(LayoutInflater inflater, ArrayList<Category> categories) {
        binding.categoryLinearLayout.removeAllViews();

        for (Category category : categories) {
            ViewSmartOrderStoreCategoryRecyclerItemBinding layoutBinding = ViewSmartOrderStoreCategoryRecyclerItemBinding.inflate(inflater);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()));
            layoutParams.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));

            layoutBinding.setCategory(category);

            binding.categoryLinearLayout.addView(layoutBinding.getRoot(), layoutParams);

            layoutBinding.categoryButton.setOnClickListener(view -> {
                onClickCategoryButton(layoutBinding);
            });
        }
    }

    private void onClickCategoryButton(ViewSmartOrderStoreCategoryRecyclerItemBinding layoutBinding) {
        // Every child is cast to Button, so the inflated item's root view must be a Button; all
        // are deselected and given the dark text colour before the tapped one is highlighted.
        for (int i = 0; i < binding.categoryLinearLayout.getChildCount(); i++) {
            Button button = (Button) binding.categoryLinearLayout.getChildAt(i);
            button.setSelected(false);
            button.setTextColor(Color.parseColor("#191A1C"));
        }

        layoutBinding.categoryButton.setSelected(true);
        layoutBinding.categoryButton.setTextColor(Color.parseColor("#FFFFFF"));

        // The category comes from the item binding, where initCategoryLinearLayout stored it.
        viewModel.setSelectedCategory(layoutBinding.getCategory());
    }
}
