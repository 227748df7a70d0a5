/*
 * Rx predicate that lets through only AppBackgrounded events.
 */
package app.ui.listeners2

import app.events.AppEvents
import io.reactivex.functions.Predicate as Predicate2

object ClosedStateFilter : Predicate2<AppEvents.Event> {
    override fun test(appEvent: AppEvents.Event): Boolean = appEvent is AppEvents.Event.AppBackgrounded
}
