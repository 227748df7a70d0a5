/*
 * Reacts to notification events on the campaign detail screen by updating the cart quantity of the
 * matching product row, or by clearing every quantity. Events that carry an id are mapped to an
 * adapter position through the presenter, and a result of -1 means no such product, so the event
 * is dropped. Row updates are posted to the RecyclerView, so they run on a later pass of its
 * message queue, where the view holder is looked up.
 */
package app.campaigns.ui

import app.events.AppEvents
import com.velrevo.presentation.views.fragments.campaigns.CampaignDetailFragment
import io.reactivex.functions.Consumer as Consumer2

class CampaignEventConsumer<T>(private val fragment: CampaignDetailFragment) : Consumer2<T> {
    override fun accept(t: T) {
        val event = t
        if (event is AppEvents.NotificationEvent.NotificationUpdate) {
            val idProduct = event.notificationId
            val number = event.unreadCount
            val position = fragment.productsPresenter.findPositionById(idProduct)
            if (position != -1) {
                val item = fragment.binding!!.rcvProductsWithTag
                val instanceRunnable = CampaignOffsetScrollRunnable(fragment, position, number)
                item.post(instanceRunnable)
            }
        } else if (event is AppEvents.NotificationEvent.NotificationTimeout) {
            // The timestamp field is the value passed to findPositionById as the lookup id.
            val n = event.timestamp
            val index = fragment.productsPresenter.findPositionById(n)
            if (index != -1) {
                val item3 = fragment.binding!!.rcvProductsWithTag
                val task = CampaignScrollRunnable(fragment, index)
                item3.post(task)
            }
        } else if (event is AppEvents.NotificationEvent.NotificationsCleared) {
            // Clearing needs no position or posting, because the presenter resets every quantity
            // itself.
            fragment.productsPresenter.clearCartQuantities()
        } else event is AppEvents.NotificationEvent.NotificationsRefresh
    }
}
