/*
 * RxJava filter that passes only NotificationUpdate and NotificationsRefresh events and rejects
 * every other notification event; the companion keeps one shared instance.
 */
package app.ui.address

import app.events.AppEvents
import io.reactivex.functions.Predicate as g_2

class ResultTypePredicate : g_2<AppEvents.NotificationEvent> {

    override fun test(value: AppEvents.NotificationEvent): Boolean {
        return value is AppEvents.NotificationEvent.NotificationUpdate || value is AppEvents.NotificationEvent.NotificationsRefresh
    }

    companion object {
        val instance = ResultTypePredicate()
    }
}
