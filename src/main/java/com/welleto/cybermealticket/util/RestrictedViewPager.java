/*
 * A ViewPager whose swipe paging can be switched off, with no way back on. Once disabled, both
 * touch hooks return false, so swipes are neither intercepted from children nor consumed. Page
 * changes made from code are not affected.
 */
package com.welleto.cybermealticket.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class RestrictedViewPager extends ViewPager {
    private boolean pagingEnabled = true;

    public RestrictedViewPager(Context context) {
        super(context);
    }

    public RestrictedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingDisabled() {
        pagingEnabled = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
