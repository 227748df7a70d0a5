/*
 * Runs when the user continues from order editing. It logs a modified-order event for the order
 * id. It then copies the adapter's items into productSelection and notifies callbacks, in that
 * order, so the callback sees the updated lists.
 */
package account.menu

import app.analytics.events.ProductChangeModifiedTracker
import app.editorder2.EditOrderItem
import io.reactivex.functions.Consumer as d_2

class EditOrderRefreshConsumer(private val editFragment: EditOrderFragment) : d_2<Any> {
    override fun accept(p1: Any) {
        with(editFragment) {
            val orderId = EditOrderFragment.getOrderId(this)
            val tracker = userSessionLazy.value
            // builds the event for the modified order and hands it to the tracker
            val eventBuilder = ProductChangeModifiedTracker(tracker, orderId.toString())
            tracker.logEvent(eventBuilder)
            // The edited list keeps both current and deleted products, since DeletedProductItem is
            // mapped too. New products and other item types are dropped here.
            productSelection.editOrderProducts = EditOrderFragment.requireAdapter(this).itemController.items.mapNotNull {
                when (it) {
                    is EditOrderItem.ProductItem -> it.product
                    is EditOrderItem.DeletedProductItem -> it.product
                    else -> null
                }
            }.toMutableList()

            productSelection.newProducts = EditOrderFragment.requireAdapter(this).itemController.items.filterIsInstance<EditOrderItem.NewProductItem>().map { it.product }.toMutableList()
            // If callbacks is null, nothing continues; the lists are still updated.
            callbacks?.onContinueClicked()
        }
    }
}
