/*
 * Emits notifications-cleared, then hands the boolean to a count-requested event's callback; the
 * emission comes first, so it happens even if the cast fails.
 */
package app.cart4

import app.events.AppEvents
import app.events.ProductEvents

class TrackingCallbackLambda(val owner: ProductEvents.ProductEvent) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {

        AppEvents.notificationSubject.onNext(AppEvents.NotificationEvent.NotificationsCleared)
        owner as ProductEvents.ProductEvent.CountRequested
        owner.callback(p1)
    }
}
