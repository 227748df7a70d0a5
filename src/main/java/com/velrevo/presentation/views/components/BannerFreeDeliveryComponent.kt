/*
 * Keeps a single paused flag in step with its screen: onResume clears it and onPause sets it.
 * Nothing else in this class reads or writes the flag.
 */
package com.velrevo.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleObserver

/**
 * The free-delivery banner of the store home, above the bottom navigation. It follows its screen's
 * lifecycle through BannerFreeDeliveryComponent_LifecycleAdapter (resume and pause only).
 */
class BannerFreeDeliveryComponent(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs), LifecycleObserver {

    /** True while the screen is paused, so no "free delivery reached" event is posted then. */
    var paused = false

    fun onResume() {
        paused = false
    }

    fun onPause() {
        paused = true
    }
}
