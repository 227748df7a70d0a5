package app.evnodor

import q1.RecyclerUtils
import q1.ScrollAction

class ListRefreshRunnable(private val storyFragment: EvnoDorFragment) : Runnable {
    /**
     * Scrolls the products list with a default ScrollAction.
     */
    override fun run() = RecyclerUtils.scrollWith(storyFragment.binding.productsRecycler, ScrollAction())
}
