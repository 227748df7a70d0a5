/*
 * Delayed task posted by FreeDeliveryStateConsumer that hides the free delivery message with a
 * slide-down animation and clears its enabled flag.
 */
package app.ui.listeners

import android.view.View
import android.view.animation.AnimationUtils
import com.velrevo.R
import com.velrevo.presentation.views.components.FreeDeliveryMessageComponent
import views.hide

class HideFreeDeliveryRunnable(private val component: FreeDeliveryMessageComponent) : Runnable {

    override fun run() {
        // Skips everything when the view is not visible, for example when a false event already
        // hid it before the delay ran out.
        if (component.visibility == View.VISIBLE) {
            component.freeDeliveryEnabled = false
            component.hide()
            component.startAnimation(AnimationUtils.loadAnimation(component.context, R.anim.slide_in_down))
        }
    }
}
