/*
 * Lets only update, timeout and cleared notification events through; the fragment drops every
 * other kind from its stream.
 */
package app.banner

import app.events.AppEvents.NotificationEvent

object ProductEventFilter : io.reactivex.functions.Predicate<NotificationEvent> {
    override fun test(event: NotificationEvent) =
        event is NotificationEvent.NotificationUpdate ||
            event is NotificationEvent.NotificationTimeout ||
            event is NotificationEvent.NotificationsCleared
}
