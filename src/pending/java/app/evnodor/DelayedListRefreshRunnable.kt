package app.evnodor

import q1.RecyclerUtils
import q1.ScrollOffsetAction

class DelayedListRefreshRunnable(private val storyFragment: EvnoDorFragment) : Runnable {
    /**
     * Scrolls the products list using a fixed offset of 48.
     */
    override fun run() = RecyclerUtils.scrollWith(storyFragment.binding.productsRecycler, ScrollOffsetAction(48))
}
