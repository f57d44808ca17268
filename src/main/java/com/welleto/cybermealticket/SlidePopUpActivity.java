/*
 * Shows guide images passed in the intent as a slider with a title. The close control is shown
 * only on the last slide, and pressing it records that this guide version was seen. If the guide
 * info or link list is missing or empty, the activity finishes without building the slider.
 */
package com.welleto.cybermealticket;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.customui.CustomBannerSlider;
import com.welleto.cybermealticket.model.AppGuideInfo;
import com.welleto.cybermealticket.model.GuideLinkItem;
import com.welleto.cybermealticket.util.UtilSharedPreferences;

import java.util.ArrayList;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;

public class SlidePopUpActivity extends BaseAppCompatActivity {
    private TextView textViewClose;

    private final ArrayList<Banner> banners = new ArrayList<>();
    private ArrayList<GuideLinkItem> guideLinks;
    private AppGuideInfo appGuideInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_pop_up);
        setupDialog();
        TextView textViewNavTitle = findViewById(R.id.textViewNavTitle);
        textViewClose = findViewById(R.id.textViewClose);
        textViewClose.setOnClickListener(v -> {
            // Stores true under the guide's app version string, so that key marks this version's
            // guide as viewed. The back button finishes without writing it.
            UtilSharedPreferences.putBoolean(this, appGuideInfo.getAppVersion(), true);
            finish();
        });

        CustomBannerSlider bannerSlider = findViewById(R.id.bannerSlider);

        findViewById(R.id.buttonBack).setOnClickListener(v -> finish());

        if (getIntent().hasExtra("appGuideInfo")){
            appGuideInfo = getIntent().getParcelableExtra("appGuideInfo");
            if (appGuideInfo != null) textViewNavTitle.setText(appGuideInfo.getGuideTitle());
        }

        if (getIntent().hasExtra("guideLinks")) guideLinks = getIntent().getParcelableArrayListExtra("guideLinks");
        // finish() does not leave onCreate, so the else branch keeps the slider setup from running
        // on missing data.
        if (guideLinks == null || guideLinks.isEmpty() || appGuideInfo == null) finish();
        else {
            for (GuideLinkItem guideLink : guideLinks) {
                RemoteBanner imageBanner = new RemoteBanner(guideLink.getImageUrl());
                imageBanner.setScaleType(ImageView.ScaleType.FIT_XY);
                banners.add(imageBanner);
            }

            bannerSlider.setBanners(banners);
            bannerSlider.setDefaultIndicator(0);
            // The slider reports the current page index under "REQUEST_OK", defaulting to 0. With
            // 3 banners, index 2 equals size - 1 and shows the close control. Indexes 0 and 1 hide
            // it.
            bannerSlider.setListener(extras -> {
                if (extras != null) {
                    int getExtras = extras.getInt("REQUEST_OK", 0);
                    if (getExtras == banners.size() - 1) textViewClose.setVisibility(View.VISIBLE);
                    else textViewClose.setVisibility(View.GONE);
                }
            });
        }
    }
}
