/*
 * BannerSlider with both view constructors, so it can be placed and styled in XML layouts; it adds
 * no behavior.
 */
package com.welleto.cybermealticket.customui.customSlider;

import android.content.Context;
import android.util.AttributeSet;

import ss.com.bannerslider.views.BannerSlider;

public class CustomSlider extends BannerSlider {

    public CustomSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
