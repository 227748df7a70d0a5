/*
 * Pushes a ReplayEvent into the video activity's incomingEvents stream each time it is invoked.
 */
package app.ui.listeners2

import app.lanrorex.ProductVideoFragment
import com.velrevo.presentation.views.activities.VerticalVideoActivity

class VideoDismissEventAction(private val activity: VerticalVideoActivity) : () -> Unit {

    override fun invoke() {
        activity.incomingEvents.onNext(ProductVideoFragment.PlayerEvent.ReplayEvent)
    }

}
