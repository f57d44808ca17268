// Stand-in for androidtagview's TagView: one rounded text tag.
package co.lujun.androidtagview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * This stub is a TextView with a GradientDrawable background, unlike the library's TagView, which
 * extends View and paints its own text and rounded rectangle.
 */
@SuppressLint("AppCompatCustomView")
public class TagView extends android.widget.TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }

    /** colors: background, border, text (as TagContainerLayout.setTags gives them). */
    public TagView(Context context, String text, int[] colors) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setText(text);
        setSingleLine(true);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setPadding(Math.round(10 * density), Math.round(6 * density), Math.round(10 * density), Math.round(6 * density));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(15 * density);
        background.setColor(colors[0]);
        background.setStroke(Math.max(1, Math.round(density / 2)), colors[1]);
        setBackground(background);
        setTextColor(colors[2]);
    }
}
