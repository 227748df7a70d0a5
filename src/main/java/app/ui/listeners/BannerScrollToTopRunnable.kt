/*
 * Returns the banner carousel to its first item when run, jumping there with scrollToPosition
 * rather than an animated scroll.
 */
package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.views.components.BannerComponent

class BannerScrollToTopRunnable(private val component: BannerComponent) : Runnable {
    override fun run() = (component.findCachedViewById(R.id.rcvBanners) as RecyclerView).scrollToPosition(0)
}
