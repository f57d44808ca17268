/*
 * Shows the "pointList" extra through PointGiftSelectAdapter, which keeps the checked state.
 * Confirming returns the adapter's items under the same key with RESULT_OK, and back returns no
 * data.
 */
package com.welleto.cybermealticket.point;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PointGiftSelectAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.model.PointItemRecord;

import java.util.ArrayList;

/**
 * Lets the user tick the points a gift is taken from; the confirm button returns the whole list
 * with its checked flags as "pointList".
 */
public class PointGiftSelectActivity extends BaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_gift_select);

        ArrayList<PointItemRecord> pointList = getIntent().getParcelableArrayListExtra("pointList");
        // A missing extra becomes an empty list, so confirming still returns a list, just an empty
        // one.
        if (pointList == null) pointList = new ArrayList<>();
        PointGiftSelectAdapter adapter = new PointGiftSelectAdapter(this, pointList);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.buttonBack).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.textViewOk).setOnClickListener(v -> {
            Intent intent = new Intent();
            // The full list goes back with unchecked rows included, so the caller must read
            // isChecked to find the selection.
            intent.putParcelableArrayListExtra("pointList", adapter.getItems());
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
