/*
 * RxJava predicate that passes only app-foregrounded events; one shared instance is exposed as a
 * static field for Java callers.
 */
package banner.listeners

import app.events.AppEvents
import io.reactivex.functions.Predicate

class ActionEventFilter : Predicate<AppEvents.Event> {
    companion object {
        @JvmField val instance = ActionEventFilter()
    }

    override fun test(t: AppEvents.Event): Boolean {
        return t is AppEvents.Event.AppForegrounded
    }
}
