/*
 * Shows one image, given as the "url" extra, full screen. Glide loads it with CenterInside, so the
 * whole image fits in the view and is never scaled up. The back button finishes the screen.
 */
package com.welleto.cybermealticket.store.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.databinding.ActivityStoreDetailImagePinchInOutBinding;

public class StoreDetailImagePinchInOutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStoreDetailImagePinchInOutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_store_detail_image_pinch_in_out);
        binding.buttonBack.setOnClickListener(v -> finish());

        String url = getIntent().getStringExtra("url");
        // A missing extra gives a null url, which is passed to Glide as it is.
        Glide.with(this).load(url).transform(new CenterInside()).into(binding.imageViewPhoto);
    }


}
