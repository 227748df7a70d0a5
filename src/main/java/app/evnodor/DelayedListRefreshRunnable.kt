/*
 * Makes the next layout changes in the story's product list animate with a slide transition.
 */
package app.evnodor

import androidx.transition.TransitionManager as RecyclerUtils
import androidx.transition.Slide as ScrollOffsetAction

class DelayedListRefreshRunnable(private val storyFragment: EvnoDorFragment) : Runnable {
    override fun run() = RecyclerUtils.beginDelayedTransition(storyFragment.binding.rcvStoryWithProducts, ScrollOffsetAction(48))
}
