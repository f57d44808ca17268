// Stand-in for the Kakao map SDK's Label: a point on the map with styles, texts and a tag (nothing is drawn).
package com.kakao.vectormap.label;

import com.kakao.vectormap.LatLng;

public class Label {
    private final LabelLayer layer;
    private final String labelId;
    private LatLng position;
    private LabelStyles styles;
    private String[] texts;
    private Object tag;
    private boolean visible;
    private final boolean clickable;
    private final long rank;

    Label(LabelLayer layer, LabelOptions options) {
        this.layer = layer;
        labelId = options.getLabelId();
        position = options.getPosition();
        styles = options.getStyles();
        texts = options.getTexts();
        tag = options.getTag();
        visible = options.isVisible();
        clickable = options.isClickable();
        rank = options.getRank();
    }

    public String getLabelId() {
        return labelId;
    }

    public LabelLayer getLayer() {
        return layer;
    }

    public LatLng getPosition() {
        return position;
    }

    public void moveTo(LatLng position) {
        this.position = position;
    }

    public LabelStyles getStyles() {
        return styles;
    }

    public void changeStyles(LabelStyles styles) {
        this.styles = styles;
    }

    public String[] getTexts() {
        return texts;
    }

    public void changeText(String... texts) {
        this.texts = texts;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isVisible() {
        return visible;
    }

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    public boolean isClickable() {
        return clickable;
    }

    public long getRank() {
        return rank;
    }

    public void remove() {
        layer.remove(this);
    }
}
