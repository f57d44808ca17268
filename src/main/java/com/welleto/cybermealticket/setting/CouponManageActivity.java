/*
 * Shows the user's discount coupons as a vertical list, with a back area that closes the screen.
 * The list starts empty; loading and filling it are handed to DiscountCouponSearchAdapter through
 * requestAPIList, with a blank DiscountCouponItemRecord passed in alongside.
 */
package com.welleto.cybermealticket.setting;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.coupon.adapter.DiscountCouponSearchAdapter;
import com.welleto.cybermealticket.model.DiscountCouponItemRecord;

import java.util.ArrayList;

public class CouponManageActivity extends AppCompatActivity {

    public ArrayList<DiscountCouponItemRecord> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_manage);


        RelativeLayout backrelativelaytou = findViewById(R.id.backrelativelaytou);

        backrelativelaytou.setOnClickListener(v -> onBackPressed());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        DiscountCouponSearchAdapter discountCouponSearchAdapter = new DiscountCouponSearchAdapter(this, items, new DiscountCouponItemRecord(), true);
        recyclerView.setAdapter(discountCouponSearchAdapter);
        // The adapter fetches the data itself; the activity keeps no further part in loading.
        discountCouponSearchAdapter.requestAPIList(true);
    }
}
