// Stand-in for the Kakao map SDK's LabelStyle (icon and text style of a label).
package com.kakao.vectormap.label;

import android.graphics.Bitmap;

public class LabelStyle {
    private final int iconResId;
    private final Bitmap iconBitmap;
    private int[] textStyles = new int[0];
    private float anchorX = 0.5f;
    private float anchorY = 1.0f;
    private int zoomLevel;

    private LabelStyle(int iconResId, Bitmap iconBitmap) {
        this.iconResId = iconResId;
        this.iconBitmap = iconBitmap;
    }

    public static LabelStyle from(int iconResId) {
        return new LabelStyle(iconResId, null);
    }

    public static LabelStyle from(Bitmap bitmap) {
        return new LabelStyle(0, bitmap);
    }

    /** One text style: font size and color. */
    public LabelStyle setTextStyles(int fontSize, int fontColor) {
        textStyles = new int[]{fontSize, fontColor};
        return this;
    }

    public LabelStyle setAnchorPoint(float x, float y) {
        anchorX = x;
        anchorY = y;
        return this;
    }

    public LabelStyle setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
        return this;
    }

    public int getIconResId() {
        return iconResId;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public int getTextStyleCount() {
        return textStyles.length / 2;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }
}
