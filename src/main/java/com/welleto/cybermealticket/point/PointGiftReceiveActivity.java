/*
 * Shows the gifts passed in "giftPointList" in a read-only list using PointGiftHistoryAdapter. The
 * OK view is the only way to return RESULT_OK, while back leaves with the default cancelled
 * result. A missing extra shows an empty list instead of failing.
 */
package com.welleto.cybermealticket.point;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.PointGiftHistoryAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.model.PointGiftItem;

import java.util.ArrayList;

/**
 * Popup listing the point gifts just received ("giftPointList"); confirming closes it with
 * RESULT_OK.
 */
public class PointGiftReceiveActivity extends BaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_gift_receive);

        ArrayList<PointGiftItem> giftPointList = getIntent().getParcelableArrayListExtra("giftPointList");
        if (giftPointList == null) giftPointList = new ArrayList<>();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PointGiftHistoryAdapter(this, giftPointList));

        findViewById(R.id.textViewOk).setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
    }
}
