/*
 * Opens the order status screen for one order whenever a Unit event arrives, using the view
 * holder's context. The store id is the nested store's id when present, otherwise storeId as a
 * string. No survey is passed.
 */
package app.orderstatus.adapter

import com.velrevo.presentation.models.ordersStore.OrdersStore
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity

import io.reactivex.functions.Consumer

import kotlin.Unit

class OrderStatusLauncher(
    private val holder: OrderStatusViewHolder,
    private val order: OrdersStore
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        OrderStatusActivity.start(
            holder.binding.root.context,
            order.orderId.toLong(),
            order.store?.id ?: order.storeId.toString(),
            survey = null,
            comeFromStore = true
        )
    }

}
