/*
 * Lists the mall items received in the "items" extra through ShoppingmallAdapter in a vertical
 * RecyclerView. The back button finishes the activity.
 */
package com.welleto.cybermealticket.olivemall;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.ShoppingmallAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.model.ShoppingMallItem;

import java.util.ArrayList;

/**
 * 쇼핑몰 카테고리별 목록 ("items")
 */
public class ShoppingMallCategoryActivity extends BaseAppCompatActivity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_mall_category);

        findViewById(R.id.buttonBack).setOnClickListener(v -> finish());

        // At run time the cast checks only for ArrayList; the element types are not verified,
        // which is why the unchecked warning is suppressed.
        ArrayList<ShoppingMallItem> items = (ArrayList<ShoppingMallItem>) getIntent().getSerializableExtra("items");

        ShoppingmallAdapter adapter = new ShoppingmallAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A missing extra becomes an empty list, so the adapter never receives null.
        adapter.update(items != null ? items : new ArrayList<>(), true);
    }
}
