/*
 * Passes on only update, timeout and cleared notification events, the three kinds
 * CampaignEventConsumer acts on. Refresh events are dropped.
 */
package app.campaigns.ui

import app.events.AppEvents
import io.reactivex.functions.Predicate as Predicate2

object PrizeEventFilter : Predicate2<AppEvents.NotificationEvent> {
    override fun test(event: AppEvents.NotificationEvent): Boolean {
        return event is AppEvents.NotificationEvent.NotificationUpdate ||
                event is AppEvents.NotificationEvent.NotificationTimeout ||
                event is AppEvents.NotificationEvent.NotificationsCleared
    }
}
