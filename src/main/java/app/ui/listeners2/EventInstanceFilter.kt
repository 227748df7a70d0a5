/*
 * Rx predicate that passes only AppForegrounded events and drops every other app event.
 */
package app.ui.listeners2

import app.events.AppEvents.Event as AppEvent
import app.events.AppEvents.Event.AppForegrounded
import io.reactivex.functions.Predicate

object EventInstanceFilter : Predicate<AppEvent> {
    override fun test(event: AppEvent): Boolean = event is AppForegrounded
}
