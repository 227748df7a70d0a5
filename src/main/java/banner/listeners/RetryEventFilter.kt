/*
 * RxJava predicate that passes only app-backgrounded events; one shared instance is exposed as a
 * static field for Java callers.
 */
package banner.listeners

import app.events.AppEvents
import io.reactivex.functions.Predicate

class RetryEventFilter : Predicate<AppEvents.Event> {
    companion object {
        @JvmField val instance = RetryEventFilter()
    }

    override fun test(t: AppEvents.Event): Boolean {
        return t is AppEvents.Event.AppBackgrounded
    }
}
