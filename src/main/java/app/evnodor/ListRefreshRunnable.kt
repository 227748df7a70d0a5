/*
 * Makes the next layout changes in the story's product list animate with the default automatic
 * transition.
 */
package app.evnodor

import androidx.transition.TransitionManager as RecyclerUtils
import androidx.transition.AutoTransition as ScrollAction

class ListRefreshRunnable(private val storyFragment: EvnoDorFragment) : Runnable {
    override fun run() = RecyclerUtils.beginDelayedTransition(storyFragment.binding.rcvStoryWithProducts, ScrollAction())
}
