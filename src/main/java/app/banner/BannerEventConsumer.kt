/*
 * Handles notification events for the banner detail screen. It maps the event's id to an adapter
 * position through the presenter and posts a cart-quantity update to the list. Updates pass the
 * unread count as the offset, and timeouts pass zero. A cleared event clears cart quantities in
 * the presenter, and refresh is ignored.
 */
package app.banner

import app.events.AppEvents
import io.reactivex.functions.Consumer as d_2

class BannerEventConsumer(
    private val owner: BannerDetailFragment
) : d_2<AppEvents.NotificationEvent> {

    override fun accept(event: AppEvents.NotificationEvent) {

        when (event) {

            is AppEvents.NotificationEvent.NotificationUpdate -> {
                val adapterPosition = owner.presenter.indexOfBannerId(event.notificationId)
                // A position of -1 means no banner matched, so nothing is posted.
                if (adapterPosition != -1) {
                    val actualBinding = owner.binding
                    val runnable = AdapterScrollOffsetRunnable(owner, adapterPosition, event.unreadCount)
                    actualBinding.rcvBannerDetail.post(runnable)
                }
            }

            is AppEvents.NotificationEvent.NotificationTimeout -> {
                val adapterPosition = owner.presenter.indexOfBannerId(event.timestamp)
                if (adapterPosition != -1) {
                    val actualBinding = owner.binding
                    actualBinding.rcvBannerDetail.post(AdapterScrollRunnable(owner, adapterPosition))
                }
            }

            is AppEvents.NotificationEvent.NotificationsCleared -> {
                owner.presenter.clearCartQuantities()
            }

            is AppEvents.NotificationEvent.NotificationsRefresh -> {
                // Nothing to propagate
            }

        }
    }

}
