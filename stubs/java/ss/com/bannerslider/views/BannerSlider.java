// Stand-in for bannerslider's BannerSlider: a ViewPager of banner images (Glide) with dot indicators.
package ss.com.bannerslider.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.events.OnBannerClickListener;

public class BannerSlider extends FrameLayout implements ViewPager.OnPageChangeListener {
    private final List<Banner> banners = new ArrayList<>();
    private final ViewPager viewPager;
    private final LinearLayout indicators;
    private OnBannerClickListener onBannerClickListener;
    private int indicatorShape;

    public BannerSlider(Context context) {
        this(context, null);
    }

    public BannerSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicators = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicators, lp);
    }

    public void setBanners(List<Banner> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        updateIndicators();
    }

    public void removeAllBanners() {
        banners.clear();
        adapter.notifyDataSetChanged();
        updateIndicators();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        onBannerClickListener = listener;
    }

    /** 1-based position of the shown slide; 0 when there is none. */
    public int getCurrentSlidePosition() {
        return banners.isEmpty() ? 0 : viewPager.getCurrentItem() + 1;
    }

    public void setCurrentSlide(int position) {
        viewPager.setCurrentItem(position);
    }

    /** Indicator shape: 0 circle, 1 square, 2 rounded square, 3 dash. */
    public void setDefaultIndicator(int shape) {
        indicatorShape = shape;
        updateIndicators();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicators();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateIndicators() {
        indicators.removeAllViews();
        if (banners.size() < 2) return;
        for (int i = 0; i < banners.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(indicatorShape == 0 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            if (indicatorShape == 2) dot.setCornerRadius(dp(2));
            dot.setColor(i == viewPager.getCurrentItem() ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            View view = new View(getContext());
            view.setBackground(dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(indicatorShape == 3 ? 16 : 8), dp(indicatorShape == 3 ? 3 : 8));
            lp.setMargins(dp(3), 0, dp(3), 0);
            indicators.addView(view, lp);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Banner banner = banners.get(position);
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(banner.getScaleType());
            // Only RemoteBanner slides get an image in this stub; any other Banner subclass, such
            // as the library's DrawableBanner, which shows its drawable, is left blank.
            if (banner instanceof RemoteBanner) Glide.with(imageView).load(((RemoteBanner) banner).getUrl()).into(imageView);
            imageView.setOnClickListener(v -> {
                if (onBannerClickListener != null) onBannerClickListener.onClick(position);
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    };
}
