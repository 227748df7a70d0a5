/*
 * Passes only ShowNegativeScoreComponent events, the one type NegativeScoreEventHandler can cast
 * without throwing.
 */
package app.ui.listeners

import app.events.ScoreEvents as HandlerScoreEvents
import io.reactivex.functions.Predicate

object NegativeScoreEventFilter : Predicate<Any> {
    override fun test(t: Any): Boolean = t is HandlerScoreEvents.Event.ShowNegativeScoreComponent
}
