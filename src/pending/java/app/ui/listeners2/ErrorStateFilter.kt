/*
 * Rx predicate that passes only AppForegrounded app events and rejects all others.
 */
package app.ui.listeners2

import app.events.AppEvents
import io.reactivex.functions.Predicate as Predicate2

object ErrorStateFilter : Predicate2<AppEvents.AppEvent> {
    override fun test(appEvent: AppEvents.AppEvent): Boolean {
        return appEvent is AppEvents.AppEvent.AppForegrounded
    }
}
