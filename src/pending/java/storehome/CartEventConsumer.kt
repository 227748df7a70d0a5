/*
 * Applies cart notification events to the featured fragment's alwaysProductsAdapter. Update and
 * timeout events look up the product's adapter position and, when it is found, post a runnable to
 * recyclerSecondary so the change runs later on the UI message queue. A cleared event zeroes every
 * product's cartQuantity and refreshes the whole range; a refresh event is ignored.
 */
package storehome

import app.events.AppEvents.NotificationEvent
import io.reactivex.functions.Consumer

internal class CartEventConsumer(private val fragment: FeaturedFragment) : Consumer<NotificationEvent> {

    override fun accept(it: NotificationEvent) {
        when (it) {
            is NotificationEvent.NotificationUpdate -> {
                // findPosition gives -1 when the id isn't in the adapter; takeIf turns that into
                // null, so nothing is posted.
                fragment.alwaysProductsAdapter.findPosition(it.notificationId).takeIf { index ->
                    index != -1
                }?.apply {
                    // ItemSelectionRunnable receives the found position and the event's
                    // unreadCount.
                    fragment.binding!!.recyclerSecondary.post(
                        ItemSelectionRunnable(
                            fragment,
                            this,
                            it.unreadCount
                        )
                    )
                }
            }

            is NotificationEvent.NotificationTimeout -> {
                // The timeout's "timestamp" is the removed product's id (postNotificationTimeout).
                fragment.alwaysProductsAdapter.findPosition(it.timestamp).takeIf { index ->
                    index != -1
                }?.apply {
                    val index = this
                    // PositionUpdater receives only the found position.
                    fragment.binding!!.recyclerSecondary.post(PositionUpdater(fragment, index))
                }
            }

            is NotificationEvent.NotificationsCleared -> {
                // Null entries are skipped, but the range notification still covers every slot;
                // with 5 products it refreshes positions 0 to 4.
                fragment.alwaysProductsAdapter.apply {
                    products.forEach { product ->
                        product?.run {
                            cartQuantity = 0
                        }
                    }
                    notifyItemRangeChanged(0, products.size)
                }
            }

            is NotificationEvent.NotificationsRefresh -> {
            }
        }
    }
}
