/*
 * RxJava predicate that passes only AppBackgrounded events and rejects every other app event.
 */
package app.ui.listeners2

import app.events.AppEvents
import io.reactivex.functions.Predicate as g_2

object ProductAddedEventFilter : g_2<AppEvents.AppEvent> {

    override fun test(event: AppEvents.AppEvent): Boolean {
        return event is AppEvents.AppEvent.AppBackgrounded
    }
}
