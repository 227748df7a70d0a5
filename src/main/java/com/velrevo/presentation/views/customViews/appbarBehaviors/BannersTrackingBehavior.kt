/*
 * Keeps the standard scrolling-view layout under an AppBarLayout and ties a banner's
 * auto-scrolling to how far the app bar is collapsed. When bannerViewId names a BannerComponent
 * inside the app bar, each dependent-view change swaps in a fresh offset listener. That listener
 * turns auto-scrolling off only at full collapse. Positioning is still left to the superclass.
 */
package com.velrevo.presentation.views.customViews.appbarBehaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.velrevo.presentation.views.components.BannerComponent
import kotlin.math.abs

class BannersTrackingBehavior @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout.ScrollingViewBehavior(context, attrs) {

    /**
     * Must be set before the app bar changes. While it is null, or no matching view exists inside
     * the app bar, no listener is attached.
     */
    var bannerViewId: Int? = null

    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Only an AppBarLayout counts as a dependency, so onDependentViewChanged is called just for
     * app bar changes.
     */
    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        if (dependency is AppBarLayout) {
            (bannerViewId?.let { dependency.findViewById<BannerComponent>(it) })?.let { bannerView ->
                offsetChangedListener?.let { dependency.removeOnOffsetChangedListener(it) }
                // The previous listener is removed first, so at most one stays registered across
                // repeated calls.
                offsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
                    // Integer division reaches 1 only at full collapse: a range of 300 with an
                    // offset of -300 gives 1, while -299 gives 0.
                    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                        // Pause banner auto-scrolling while the app bar is fully collapsed
                        if ((abs(verticalOffset) / appBarLayout.totalScrollRange) == 1) {
                            bannerView.setIsAutoScrollingEnabled { false }
                        } else {
                            bannerView.setIsAutoScrollingEnabled { true }

                        }
                    }
                }.also { dependency.addOnOffsetChangedListener(it) }
            }
        }
        return super.onDependentViewChanged(parent, child, dependency)
    }
}
