/*
 * RxJava predicate that passes only NotificationUpdate, NotificationTimeout and
 * NotificationsCleared events, rejecting any other NotificationEvent subtype such as
 * NotificationsRefresh.
 */
package storehome

import app.events.AppEvents.NotificationEvent
import io.reactivex.functions.Predicate

internal object CartEventFilter : Predicate<NotificationEvent> {
    override fun test(event: NotificationEvent): Boolean {
        return when (event) {
            is NotificationEvent.NotificationUpdate,
            is NotificationEvent.NotificationTimeout,
            is NotificationEvent.NotificationsCleared,
            -> true

            else -> false
        }
    }
}
