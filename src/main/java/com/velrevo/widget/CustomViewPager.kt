/*
 * A ViewPager that ignores touch input, because both touch handlers return false. Swiping never
 * turns pages, so page changes must be made from code.
 */
package com.velrevo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    /**
     * Disable scroll with touch
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves touches unconsumed.
        return false
    }
}
