/*
 * Keeps the image pager's indicators in step with the selected page. The selected indicator
 * becomes active and every other one inactive. When the activity reports a parallax video, index 0
 * uses triangle shapes instead of dots.
 */
package app.ui.listeners2

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager2.widget.ViewPager2
import com.velrevo.R
import com.velrevo.presentation.views.activities.ProductDetailActivity

class ProductImagePageCallback(private val activity: ProductDetailActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.findDotIndicator(position)?.apply {
            if (activity.isParallaxVideo() && position == 0) {
                setDotIndicator(R.drawable.shape_triangle_active)
            } else {
                setDotIndicator(R.drawable.shape_dot_active_main)
            }
        }

        val indicatorLayout = activity.findCachedViewById(R.id.llIndicatorImages) as LinearLayoutCompat
        val indicatorCount = indicatorLayout.childCount

        // With a parallax video and a page other than 0 selected, index 0 gets the inactive
        // triangle and the loop starts at 1. For example, 4 indicators with position 2 selected
        // marks 0 as an inactive triangle and 1 and 3 as inactive dots.
        if (activity.isParallaxVideo() && position != 0) {
            activity.findDotIndicator(0)?.apply {
                setDotIndicator(R.drawable.shape_triangle_inactive)
            }
            for (i in 1 until indicatorCount) {
                if (i != position) {
                    activity.findDotIndicator(i)?.apply {
                        setDotIndicator(R.drawable.shape_dot_inactive_main)
                    }
                }
            }
        } else {
            for (i in 0 until indicatorCount) {
                if (i != position) {
                    activity.findDotIndicator(i)?.apply {
                        setDotIndicator(R.drawable.shape_dot_inactive_main)
                    }
                }
            }
        }
    }
}
