/*
 * Predicate that passes update, timeout and cleared notification events and rejects every other
 * kind, refresh included.
 */
package app.banner

import app.events.AppEvents
import io.reactivex.functions.Predicate as g_2

object BannerEventFilter : g_2<AppEvents.NotificationEvent> {

    override fun test(event: AppEvents.NotificationEvent): Boolean {
        return event is AppEvents.NotificationEvent.NotificationUpdate ||
                event is AppEvents.NotificationEvent.NotificationTimeout ||
                event is AppEvents.NotificationEvent.NotificationsCleared
    }

}
