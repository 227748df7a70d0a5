package banner.listeners

import app.events.AppEvents
import app.functions.Predicate

/**
 * Passes only AppForegrounded events; every other event type is dropped.
 */
class ActionEventFilter : Predicate<AppEvents.AppEvent> {
    override fun test(t: AppEvents.AppEvent): Boolean {
        return t is AppEvents.AppEvent.AppForegrounded
    }
}
