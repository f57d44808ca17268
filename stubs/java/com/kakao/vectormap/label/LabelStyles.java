// Stand-in for the Kakao map SDK's LabelStyles.
package com.kakao.vectormap.label;

import com.kakao.vectormap.utils.MapUtils;

public class LabelStyles {
    private final String styleId;
    private final LabelStyle[] styles;

    private LabelStyles(String styleId, LabelStyle[] styles) {
        this.styleId = styleId;
        this.styles = styles;
    }

    public static LabelStyles from(LabelStyle... styles) {
        return new LabelStyles(MapUtils.getUniqueId(), styles);
    }

    public static LabelStyles from(String styleId, LabelStyle... styles) {
        return new LabelStyles(MapUtils.getUniqueId(styleId), styles);
    }

    public String getStyleId() {
        return styleId;
    }

    public LabelStyle[] getStyles() {
        return styles;
    }

    public int getTextStyleCount() {
        int count = 0;
        for (LabelStyle style : styles) count = Math.max(count, style.getTextStyleCount());
        return count;
    }
}
