/*
 * RxJava consumer that drives the free delivery message from ShowFreeDeliveryMessageComponent
 * events, using the component's freeDeliveryEnabled flag as the current state. A true event shows
 * the message with a slide-up animation and schedules HideFreeDeliveryRunnable to hide it after
 * 5000 ms. A false event hides it with a slide-down animation. Because show and hide run only when
 * the flag changes, repeated events with the same value leave the view alone.
 */
package app.ui.listeners

import android.view.animation.AnimationUtils
import app.events.FreeDeliveryMessageEvents
import com.velrevo.R
import com.velrevo.presentation.views.components.FreeDeliveryMessageComponent
import io.reactivex.functions.Consumer as Consumer2
import views.hide
import views.show

class FreeDeliveryStateConsumer<T>(private val component: FreeDeliveryMessageComponent) : Consumer2<T> {

    override fun accept(event: T) {
        // Items of any other type fall through the when and are ignored.
        when (event) {
            is FreeDeliveryMessageEvents.Event.ShowFreeDeliveryMessageComponent -> {
                val storeHasFreeDelivery = event.isShown
                if (storeHasFreeDelivery) {
                    // Only a change from disabled to enabled animates, so a second true event does
                    // not restart the animation or queue another delayed hide.
                    if (component.freeDeliveryEnabled.not()) {
                        this@FreeDeliveryStateConsumer.component.show()
                        this@FreeDeliveryStateConsumer.component.startAnimation(AnimationUtils.loadAnimation(this@FreeDeliveryStateConsumer.component.context, R.anim.slide_in_up))
                        // The delayed runnable hides the message 5000 ms later unless it is no
                        // longer visible by then.
                        this@FreeDeliveryStateConsumer.component.postDelayed(HideFreeDeliveryRunnable(this@FreeDeliveryStateConsumer.component), 5000)
                    }
                    component.freeDeliveryEnabled = true
                } else {
                    // Hides and animates only if the message was enabled; a false event while
                    // already disabled changes nothing visible.
                    if (component.freeDeliveryEnabled) {
                        component.freeDeliveryEnabled = false
                        this@FreeDeliveryStateConsumer.component.hide()
                        this@FreeDeliveryStateConsumer.component.startAnimation(AnimationUtils.loadAnimation(this@FreeDeliveryStateConsumer.component.context, R.anim.slide_in_down))
                    }
                    component.freeDeliveryEnabled = false
                }
            }
        }
    }
}
