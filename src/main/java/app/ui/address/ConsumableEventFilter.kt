/*
 * Stream filter that lets through only notification update and refresh events; other notification
 * events return false, and a value of any other type throws on the cast.
 */
package app.ui.address

import app.events.AppEvents
import io.reactivex.functions.Predicate as Predicate2

object ConsumableEventFilter : Predicate2<Any> {
    override fun test(notificationEvent: Any): Boolean {
        val appEvent = notificationEvent as AppEvents.NotificationEvent
        val event = appEvent
        return event is AppEvents.NotificationEvent.NotificationUpdate || event is AppEvents.NotificationEvent.NotificationsRefresh
    }
}
