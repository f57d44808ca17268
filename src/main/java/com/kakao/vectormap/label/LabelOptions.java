package com.kakao.vectormap.label;

import android.graphics.Bitmap;

import com.kakao.vectormap.LatLng;
import com.kakao.vectormap.internal.ILabelOptions;
import com.kakao.vectormap.utils.MapUtils;

import java.util.Objects;

/**
 * Options for Label creation
 */
public class LabelOptions extends ILabelOptions {
    LabelOptions(
            final String labelId,
            final LatLng position)
    {
        this.labelId = labelId;
        // Only the coordinates are kept, as primitive doubles. Changing the passed LatLng
        // afterwards does not move this label. The position must not be null.
        this.lat = position.latitude;
        this.lng = position.longitude;
    }

    public double lat = 0.0;
    public double lng = 0.0;
    public boolean clickable = true;
    /**
     * -1 until setTransform is called; getTransform passes this value to TransformMethod.getEnum
     * unchanged.
     */
    public int transform = -1;

    public LabelStyles styles;
    public Object tag;
    public int textStyleCount = 0;

    /**
     * Creates a label at the geographical location specified by latLng.
     * @param latLng The geographical location on which the label is placed
     * @return LabelOptions
     */
    public static LabelOptions from(LatLng latLng) {
        return new LabelOptions(MapUtils.getUniqueId(), latLng);
    }

    /**
     * Creates a label at the geographical location specified by latLng with labelId as a forced id.
     * @param labelId The id for this label. You can assign any string to labelId for your purposes.
     * @param latLng The geographical location on which the label is placed
     * @return LabelOptions
     */
    public static LabelOptions from(String labelId, LatLng latLng) {
        // The given labelId goes through MapUtils.getUniqueId before it is stored, so getLabelId
        // returns that result.
        return new LabelOptions(MapUtils.getUniqueId(labelId), latLng);
    }

    /**
     * Set the styles for label
     * @param styles The styles to apply to the label
     * @return LabelOptions
     */
    public LabelOptions setStyles(LabelStyles styles) {
        this.styles = styles;
        // textStyleCount is recomputed on every setStyles overload so it always matches the
        // current styles. A null LabelStyles fails here.
        this.textStyleCount = this.styles.getTextStyleCount();
        return this;
    }

    /**
     * Set the styles for label
     * @param styles LabelStyle array to apply to the label
     * @return LabelOptions
     */
    public LabelOptions setStyles(LabelStyle... styles) {
        this.styles = LabelStyles.from(styles);
        this.textStyleCount = this.styles.getTextStyleCount();
        return this;
    }

    public LabelOptions setStyles(int resId) {
        this.styles = LabelStyles.from(LabelStyle.from(resId));
        this.textStyleCount = this.styles.getTextStyleCount();
        return this;
    }

    public LabelOptions setStyles(Bitmap bitmap) {
        this.styles = LabelStyles.from(LabelStyle.from(bitmap));
        this.textStyleCount = this.styles.getTextStyleCount();
        return this;
    }

    /**
     * Set the order of label rendering.
     * @param rank Display order
     * @return LabelOptions
     */
    public LabelOptions setRank(long rank) {
        this.rank = rank;
        return this;
    }

    /**
     * Set whether the label is available to touch events.
     * @param clickable Whether the label receives touch events.
     * @return LabelOptions
     */
    public LabelOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /**
     * Set the visibility of the label.
     * @param visible Whether the label is visible.
     * @return LabelOptions
     */
    public LabelOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * Set the transform method of texts which are attached to the label.
     * @param method The transform method to apply
     * @return LabelOptions
     */
    public LabelOptions setTransform(TransformMethod method) {
        // Stores the method's int value. getTransform maps it back through
        // TransformMethod.getEnum. A null method fails here.
        this.transform = method.getValue();
        return this;
    }

    /**
     * Returns the label id.
     * @return String
     */
    public String getLabelId() {
        return this.labelId;
    }

    /**
     * Set the texts attached to this label.
     * A single text is split into lines at the line separator.
     * @param texts The texts to attach
     * @return LabelOptions
     */
    public LabelOptions setTexts(String...texts) {
        // A single non-null text is split at the platform line separator, so "A\nB" becomes ["A",
        // "B"]. String.split drops trailing empty strings, so "A\n" becomes ["A"]. Two or more
        // texts, or a null array, are stored as given with no split.
        if (texts != null && texts.length == 1 && texts[0] != null) {
            this.texts = texts[0].split(System.lineSeparator());
        } else {
            this.texts = texts;
        }
        return this;
    }

    /**
     * Set the tag.
     * @param tag The object to associate with this label.
     *            If the tag object has a longer lifetime than the label,
     *            it may result in memory leak.
     * @return LabelOptions
     */
    public LabelOptions setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Returns an array of the texts attached to this label.
     * @return String[]
     */
    public String[] getTexts() {
        return this.texts;
    }

    /**
     * Returns the style currently set for this label.
     * @return LabelStyles
     */
    public LabelStyles getStyles() {
        return this.styles;
    }

    /**
     * Returns the latitude/longitude position of the label.
     * @return LatLng
     */
    public LatLng getPosition() {
        // A new LatLng is built from the stored coordinates on each call, so editing the result
        // does not move the label.
        return LatLng.from(lat, lng);
    }

    /**
     * Returns the order of label rendering.
     * @return long
     */
    public long getRank() { return this.rank; }

    /**
     * Returns the TransformMethod currently set to the label.
     * @return TransformMethod
     */
    public TransformMethod getTransform() { return TransformMethod.getEnum(transform); }

    /**
     * Returns whether the label is set to be visible.
     * @return boolean
     */
    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Returns whether the label is clickable.
     * @return boolean
     */
    public boolean isClickable() {
        return this.clickable;
    }

    /**
     * Returns the tag object associated with the label.
     * @return Object
     */
    public Object getTag() {
        return this.tag;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LabelOptions)) {
            return false;
        }

        LabelOptions that = (LabelOptions)other;
        // Equality rests on labelId alone. Two options with the same id but different positions,
        // styles or texts compare equal.
        return Objects.equals(this.labelId, that.labelId);
    }

    @Override
    public int hashCode() {
        // Hashes only labelId so that it matches equals; keep the two in step if either changes.
        return Objects.hash(this.labelId);
    }
}
