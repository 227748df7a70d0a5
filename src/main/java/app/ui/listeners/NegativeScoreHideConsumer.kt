/*
 * RxJava consumer that, on any item, publishes ShowNegativeScoreComponent(false) on
 * ScoreEvents.scoreSubject and then hides the negative score component with a slide-down
 * animation.
 */
package app.ui.listeners

import android.view.animation.AnimationUtils
import app.events.ScoreEvents
import app.events.ScoreEvents.Event.ShowNegativeScoreComponent
import com.velrevo.R
import com.velrevo.presentation.views.components.NegativeScoreComponent
import io.reactivex.functions.Consumer as Consumer2
import views.hide

class NegativeScoreHideConsumer<T>(private val component: NegativeScoreComponent) : Consumer2<T> {
    override fun accept(t: T) {
        // The item itself is ignored; subscribers of the subject, such as
        // NegativeScoreVisibilityConsumer if subscribed, receive the hidden state.
        ScoreEvents.scoreSubject.onNext(ShowNegativeScoreComponent(false))
        component.hide()
        component.startAnimation(AnimationUtils.loadAnimation(component.context, R.anim.slide_in_down))
    }
}
