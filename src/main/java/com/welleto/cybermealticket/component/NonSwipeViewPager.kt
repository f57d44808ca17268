/*
 * Extends ViewPager so that finger swipes never reach the pager: both touch hooks return false, so
 * pages change only through calls in code.
 */
package com.welleto.cybermealticket.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NonSwipeViewPager : ViewPager {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return false
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    return false
  }
}
