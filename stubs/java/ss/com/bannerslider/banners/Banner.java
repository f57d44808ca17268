// Stand-in for bannerslider's Banner (one slide of a BannerSlider).
package ss.com.bannerslider.banners;

import android.widget.ImageView;

public abstract class Banner {
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
