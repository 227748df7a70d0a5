/*
 * Forwards each emitted item, whatever its value, to the fragment as a click on the call-to-action
 * given at construction.
 */
package app.lanrorex

import app.rx.Consumer2
import com.velrevo.presentation.models.mediaplayer.CallToAction

class CallToActionConsumer<T : Any>(
    val owner: StoryPlayerFragment,
    val action: CallToAction
) : Consumer2<T> {

    override fun accept(t: T) {
        owner.onCallToActionClicked(action)
    }

}
