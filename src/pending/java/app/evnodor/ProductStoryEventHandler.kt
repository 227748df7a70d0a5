package app.evnodor

import app.events.StoryEvents.Event.NotificationTimeout
import app.events.StoryEvents.Event.NotificationUpdate
import app.events.StoryEvents.Event.NotificationsCleared
import app.events.StoryEvents.Event.NotificationsRefresh
import io.reactivex.functions.Consumer

class ProductStoryEventHandler<T>(private val storyFragment: EvnoDorFragment) : Consumer<T> {
    override fun accept(obj: T) {
        when (obj) {
            is NotificationUpdate -> {
                // The event destructures into the notification id and its unread count, in that
                // order.
                val (notificationId, unreadCount) = obj
                val position = storyFragment.getProductsAdapter().positionOf(notificationId)
                // A -1 position means the item is not in the adapter, so nothing is rebound.
                if (position != -1) {
                    // Posting to the content view defers the rebind until after the current layout
                    // pass.
                    storyFragment.binding.root.post(RebindItemWithOffsetRunnable(storyFragment, position, unreadCount))
                }
            }
            is NotificationTimeout -> {
                val timestamp = obj.timestamp
                // The timeout event looks up the adapter item by its timestamp rather than by an
                // id.
                val position = storyFragment.getProductsAdapter().positionOf(timestamp)
                if (position != -1) {
                    storyFragment.binding.root.post(RebindItemRunnable(storyFragment, position))
                }
            }
            is NotificationsCleared -> storyFragment.getProductsAdapter().clear()
            // A refresh needs no adapter change here; other event types fall through silently.
            NotificationsRefresh -> {/*no-op*/}
        }
    }
}
