package app.ui.listeners

import events.HandlerScoreEvents
import io.reactivex.functions.Predicate

/**
 * Passes only events that show the negative score component.
 */
object NegativeScoreEventFilter : Predicate<Any> {
    override fun test(t: Any): Boolean = t is HandlerScoreEvents.Event.ShowNegativeScoreComponent
}
