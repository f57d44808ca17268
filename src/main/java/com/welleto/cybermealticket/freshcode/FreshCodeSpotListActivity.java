/*
 * Shows the fridges of one spot, passed in by the caller, as a selectable list and returns the
 * chosen fridge. The spot arrives as a parcelable intent extra and its fridges feed the adapter,
 * which holds the user's selection. Confirming with a selection sets RESULT_OK with the fridge.
 * Closing or cancelling just finishes without setting a result, so the caller receives
 * RESULT_CANCELED.
 */
package com.welleto.cybermealticket.freshcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.FreshCodeSpotListAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.model.FreshCodeSpotItem;

/**
 * 신선코드 - 매장 리스트
 */
public class FreshCodeSpotListActivity extends BaseAppCompatActivity {

    private FreshCodeSpotListAdapter freshCodeSpotListAdapter = null;
    /**
     * Starts as an empty item so that a launch without the extra still has an item to read fridges
     * from.
     */
    private FreshCodeSpotItem freshCodeSpotItem = new FreshCodeSpotItem();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDialog();

        if ( getIntent().hasExtra("freshCodeSpotItem")){
            freshCodeSpotItem = getIntent().getParcelableExtra("freshCodeSpotItem");
        }

        setContentView(R.layout.activity_freshcode_spot_list);

        TextView textViewCancel = findViewById(R.id.textViewCancel);
        TextView textViewOk = findViewById(R.id.textViewOk);
        RecyclerView  recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter keeps the selection state; the OK handler reads it back through
        // getSelectSpotItem().
        freshCodeSpotListAdapter = new FreshCodeSpotListAdapter(this, freshCodeSpotItem.getFridges());
        recyclerView.setAdapter(freshCodeSpotListAdapter);

        ((ImageButton) findViewById(R.id.imageButtonClose)).setOnClickListener(view -> {
            finish();
        });

        textViewCancel.setOnClickListener(view -> {
            // No setResult call here, so the caller sees RESULT_CANCELED, the same as with the
            // close button.
            finish();
        });
        textViewOk.setOnClickListener(view -> {
            // If nothing is selected, the screen stays open and a toast asks for a place, so a
            // RESULT_OK result always carries a fridge.
            if (freshCodeSpotListAdapter != null && freshCodeSpotListAdapter.getSelectSpotItem() != null) {
                Intent intent = new Intent();
                intent.putExtra("isSelected", true);            // 선택함
                intent.putExtra("fridge", freshCodeSpotListAdapter.getSelectSpotItem());
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                Toast.makeText(this, "장소를 선택해주세요", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
