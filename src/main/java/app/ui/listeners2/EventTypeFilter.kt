/*
 * Passes only events whose exact class is AppBackgrounded; classes are compared as strings, so
 * subclasses fail.
 */
package app.ui.listeners2

import app.events.AppEvents.Event as AppEvent
import app.events.AppEvents.Event.AppBackgrounded
import io.reactivex.functions.Predicate

object EventTypeFilter : Predicate<AppEvent> {
    override fun test(event: AppEvent): Boolean =
        event::class.java.toString() == AppBackgrounded::class.java.toString()
}
