/*
 * RxJava consumer that shows or hides the negative score component according to
 * ShowNegativeScoreComponent events received.
 */
package app.ui.listeners

import android.view.animation.AnimationUtils
import app.events.ScoreEvents.Event.ShowNegativeScoreComponent
import com.velrevo.R
import com.velrevo.presentation.views.components.NegativeScoreComponent
import io.reactivex.functions.Consumer as Consumer2
import views.hide
import views.show

class NegativeScoreVisibilityConsumer<T>(private val component: NegativeScoreComponent) : Consumer2<T> {
    override fun accept(t: T) {
        // Items that are not ShowNegativeScoreComponent are ignored.
        when (t) {
            is ShowNegativeScoreComponent -> {
                val shown = t.isShown
                // True shows the component with a slide-up animation.
                if (shown) {
                    component.show()
                    component.startAnimation(AnimationUtils.loadAnimation(component.context, R.anim.slide_in_up))
                } else {
                    // Hiding here has no animation; NegativeScoreHideConsumer plays the slide-down
                    // itself before or after publishing false.
                    component.hide()
                }
            }
        }
    }
}
