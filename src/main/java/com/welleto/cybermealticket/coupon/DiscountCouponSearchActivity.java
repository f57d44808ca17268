/*
 * Shows a dismissible list of discount coupons and returns the one the user picks to the caller.
 * onCreate reads the preselected coupon from the intent, wires the close gestures and hands the
 * shared items list to the adapter, which loads and changes that list. clickApply then reads the
 * adapter's current selection and puts it in the result intent as discountCouponItem.
 */
package com.welleto.cybermealticket.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.coupon.adapter.DiscountCouponSearchAdapter;
import com.welleto.cybermealticket.model.DiscountCouponItemRecord;

import java.util.ArrayList;

public class DiscountCouponSearchActivity extends BaseAppCompatActivity {

    /**
     * Passed by reference to the adapter, which clears and refills this same list; it is not read
     * again here.
     */
    public ArrayList<DiscountCouponItemRecord> items = new ArrayList<>();
    private DiscountCouponSearchAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupDialog();
        setContentView(R.layout.activity_coupon_search);

        DiscountCouponItemRecord selectCouponItem = getIntent().getParcelableExtra("selectCouponItem");

        ConstraintLayout constraintLayout = findViewById(R.id.constraintLayout);
        // Tapping the root layout or the close button finishes without setting a result, so the
        // caller gets the default cancelled result.
        constraintLayout.setOnClickListener(view -> finish());

        ImageButton imageButtonClose = findViewById(R.id.imageButtonClose);
        imageButtonClose.setOnClickListener(view -> finish());

        TextView textViewApply = findViewById(R.id.textViewApply);
        textViewApply.setOnClickListener(view -> clickApply());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // false selects picker mode: no header row, and each coupon row shows a check button.
        adapter = new DiscountCouponSearchAdapter(this, items, selectCouponItem, false);
        recyclerView.setAdapter(adapter);

        adapter.requestAPIList(true);
    }

    private void clickApply() {
        if(adapter.isValidation()) {
            Intent intent = new Intent();

            // A deselected coupon is held as a blank record, not null, so it is still returned
            // with RESULT_OK; only a null selection (none passed in and none tapped) finishes with
            // no result.
            if(adapter.getSelectCouponItem() != null) {
                intent.putExtra("discountCouponItem", adapter.getSelectCouponItem());
                setResult(RESULT_OK, intent);
            }

            finish();
        }
    }
}
