/*
 * Consumer that pauses the given fragment's story on each emitted value.
 */
package app.lanrorex

import io.reactivex.functions.Consumer as d_2

class ViewResetConsumer(
    private val fragment: StoryPlayerFragment,
) : d_2<Unit> {
    override fun accept(t: Unit?) {
        fragment.onStoryPaused()
    }
}
