/*
 * Applies notification events to the story screen's products adapter: updates and timeouts rebind
 * their matching row, clearing resets cart quantities, and refresh does nothing.
 */
package app.evnodor

import app.events.AppEvents.NotificationEvent.NotificationTimeout
import app.events.AppEvents.NotificationEvent.NotificationUpdate
import app.events.AppEvents.NotificationEvent.NotificationsCleared
import app.events.AppEvents.NotificationEvent.NotificationsRefresh
import io.reactivex.functions.Consumer

class ProductStoryEventHandler<T>(private val storyFragment: EvnoDorFragment) : Consumer<T> {
    override fun accept(obj: T) {
        when (obj) {
            is NotificationUpdate -> {
                // The event carries the notification id and its unread count, read in that
                // order.
                val notificationId = obj.notificationId
                val unreadCount = obj.unreadCount
                // findPositionById gives -1 when no row matches, and the event is then dropped.
                val position = storyFragment.getProductsAdapter().findPositionById(notificationId)
                if (position != -1) {
                    // Posting to the root view defers the rebind until the view's message queue
                    // runs it, instead of rebinding inside this callback.
                    storyFragment.binding.root.post(RebindItemWithOffsetRunnable(storyFragment, position, unreadCount))
                }
            }
            is NotificationTimeout -> {
                val timestamp = obj.timestamp
                // The timeout's timestamp serves as the row id for the lookup.
                val position = storyFragment.getProductsAdapter().findPositionById(timestamp)
                if (position != -1) {
                    storyFragment.binding.root.post(RebindItemRunnable(storyFragment, position))
                }
            }
            is NotificationsCleared -> storyFragment.getProductsAdapter().clearCartQuantities()
            NotificationsRefresh -> {/*no-op*/}
        }
    }
}
