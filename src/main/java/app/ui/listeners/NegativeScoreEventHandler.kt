/*
 * Copies a ShowNegativeScoreComponent event's isShown flag into the component's isLoaded, which
 * OrderScoreVisibilityObserver reads to hide the card. Any other value throws ClassCastException.
 */
package app.ui.listeners

import com.velrevo.presentation.views.components.OrderScoreComponent
import app.events.ScoreEvents as HandlerScoreEvents
import io.reactivex.functions.Consumer

class NegativeScoreEventHandler<T>(
    private val component: OrderScoreComponent
) : Consumer<T> {
    override fun accept(t: T) {
        component.isLoaded = (t as HandlerScoreEvents.Event.ShowNegativeScoreComponent).isShown
    }
}
