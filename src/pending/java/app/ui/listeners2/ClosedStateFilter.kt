package app.ui.listeners2

import app.events.AppEvents
import io.reactivex.functions.Predicate as Predicate2

/**
 * Passes only background events.
 */
object ClosedStateFilter : Predicate2<AppEvents.AppEvent> {
    override fun test(appEvent: AppEvents.AppEvent): Boolean = appEvent is AppEvents.AppEvent.AppBackgrounded
}
