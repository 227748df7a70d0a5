/*
 * Handles notification events for the product-set banner screen. It resolves banner ids to
 * positions through the fragment's product adapter and posts range or refresh runnables to the
 * product list. Updates carry the unread count, while timeouts carry only the position. A cleared
 * event clears cart quantities on the adapter, and refresh does nothing.
 */
package app.banner

import app.events.AppEvents
import io.reactivex.functions.Consumer as d_2

class BannerEventSubscriber(
    private val owner: ProductSetBannerFragment
) : d_2<AppEvents.NotificationEvent> {

    override fun accept(event: AppEvents.NotificationEvent) {

        when (event) {

            is AppEvents.NotificationEvent.NotificationUpdate -> {
                val adapterPosition = owner.productAdapterLazy.indexOfBannerId(event.notificationId)
                if (adapterPosition != -1) {
                    // Requires the fragment's binding to exist once a match is found; the !!
                    // throws a NullPointerException otherwise.
                    val actualBinding = owner.binding!!
                    val runnable = AdapterRangeRunnable(actualBinding, owner, adapterPosition, event.unreadCount)
                    actualBinding.rcvProductsBanner.post(runnable)
                }
            }

            is AppEvents.NotificationEvent.NotificationTimeout -> {
                val adapterPosition = owner.productAdapterLazy.indexOfBannerId(event.timestamp)
                if (adapterPosition != -1) {
                    val actualBinding = owner.binding!!
                    actualBinding.rcvProductsBanner.post(AdapterRefreshRunnable(actualBinding, owner, adapterPosition))
                }
            }

            is AppEvents.NotificationEvent.NotificationsCleared -> {
                owner.productAdapterLazy.clearCartQuantities()
            }

            AppEvents.NotificationEvent.NotificationsRefresh -> {
                // Nothing to propagate
            }

        }
    }

}
