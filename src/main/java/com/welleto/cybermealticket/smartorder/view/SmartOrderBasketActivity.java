/*
 * Sets up the basket screen by inflating a data-bound layout, getting the activity-scoped
 * SmartOrderBasketViewModel, and giving it this activity as context plus the StoreItem passed
 * under the "storeItem" extra. The same view model is bound to the layout and shared with the
 * BasketRecyclerAdapter, which is then filled from viewModel.basketMenuList.
 */
package com.welleto.cybermealticket.smartorder.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.databinding.ActivitySmartOrderBasketBinding;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.smartorder.adapter.BasketRecyclerAdapter;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderBasketViewModel;

public class SmartOrderBasketActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivitySmartOrderBasketBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_smart_order_basket);
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        binding.setLifecycleOwner(this);

        SmartOrderBasketViewModel viewModel = ViewModelProviders.of(this).get(SmartOrderBasketViewModel.class);

        viewModel.setContext(this);
        // This reads the same "storeItem" extra key that SmartOrderMenuDetailActivity puts on its
        // intent.
        viewModel.setStoreItem((StoreItem) getIntent().getParcelableExtra("storeItem"));

        binding.setViewModel(viewModel);

        BasketRecyclerAdapter adapter = new BasketRecyclerAdapter(viewModel);

        binding.basketMenuRecyclerView.setAdapter(adapter);
        binding.basketMenuRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // The list is handed over once, after the adapter is attached, and nothing in this
        // activity pushes later changes to the adapter.
        adapter.setBasketMenuList(viewModel.basketMenuList);

    }
}
