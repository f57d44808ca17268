/*
 * Shows the records passed in the "bannerRecords" extra as a full-screen slider. Each record's
 * image path is appended to the base URL. Tapping the zoom icon opens the current slide in
 * StoreDetailImagePinchInOutActivity.
 */
package com.welleto.cybermealticket.store.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.model.BannerRecord;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.ArrayList;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.views.BannerSlider;

public class StoreDetailImageViewActivity extends AppCompatActivity {

    private BannerSlider bannerViewPager;
    private final ArrayList<Banner> banners = new ArrayList<>();
    /**
     * Replaced in onCreate by the list from the intent, which the caller must supply because its
     * size is read right away.
     */
    private ArrayList<BannerRecord> bannerRecords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_store_image_view);

        RelativeLayout backLayout = findViewById(R.id.backrelativelaytou);

        bannerViewPager = findViewById(R.id.bannerViewPager);
        backLayout.setOnClickListener(view -> onBackPressed());

        bannerRecords = getIntent().getParcelableArrayListExtra("bannerRecords");
        // The banners are built in the same order as the records, so a slide position maps back to
        // one record.
        for (int i = 0; i < bannerRecords.size(); i++) {
            BannerRecord bannerRecord = bannerRecords.get(i);
            String url = CyberMealCons.getURL() + bannerRecord.getImageFileUrl();
            RemoteBanner banner = new RemoteBanner(url);
            banner.setScaleType(ImageView.ScaleType.FIT_XY);
            banners.add(banner);
        }
        bannerViewPager.setBanners(banners);
        ImageView zoomImageView = findViewById(R.id.imageViewZoom);
        zoomImageView.setOnClickListener(v -> {
            showPhotoViewAttacher();
        });
    }
    private void showPhotoViewAttacher() {
        // A position outside 1 to size opens nothing. With 3 records, position 3 gives (3-1)%3 =
        // 2, the last record; within this range the modulo leaves the value unchanged.
        int viewPosition = bannerViewPager.getCurrentSlidePosition();
        if (viewPosition > 0 && viewPosition <= bannerRecords.size()) {
            // slide positions are 1-based
            viewPosition = (viewPosition-1) % bannerRecords.size();
            BannerRecord bannerRecord = bannerRecords.get(viewPosition);
            // The full URL is passed, so the pinch screen loads it without adding the base URL
            // again.
            String url = CyberMealCons.getURL() + bannerRecord.getImageFileUrl();

            Intent i = new Intent(this, StoreDetailImagePinchInOutActivity.class);
            i.putExtra("url", url);
            startActivity(i);
        }
    }
}
