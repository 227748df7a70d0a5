package app.lanrorex

import os.d_2

/**
 * Each Unit emission pauses the owning story fragment.
 */
class ViewResetConsumer(
    private val fragment: StoryPlayerFragment,
) : d_2<Unit> {
    override fun accept(t: Unit?) {
        fragment.onStoryPaused()
    }
}
