/*
 * Passes only notification update, timeout and cleared events, so EvnoDorFragment's handler sees
 * just those three kinds; any other NotificationEvent subtype returns false.
 */
package app.evnodor

import app.events.AppEvents as ApplicationEvent
import io.reactivex.functions.Predicate

internal object CartEventFilter : Predicate<ApplicationEvent.NotificationEvent> {
    override fun test(event: ApplicationEvent.NotificationEvent): Boolean =
        event is ApplicationEvent.NotificationEvent.NotificationUpdate ||
            event is ApplicationEvent.NotificationEvent.NotificationTimeout ||
            event is ApplicationEvent.NotificationEvent.NotificationsCleared
}
