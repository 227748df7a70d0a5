/*
 * On each emission, passes the order id and store id to the adapter's order-status callback, and
 * does nothing when the store id is missing.
 */
package app.orderstatus.adapter

import com.velrevo.presentation.models.orders.MyOrder
import io.reactivex.functions.Consumer as Consumer2

class OrderStatusClickHandler<T>(val holder: MyOrdersAdapter.MyOrderViewHolder, val order: MyOrder): Consumer2<T>{

    override fun accept(t: T) {
        order.store?.id?.let { storeId ->
            holder.adapter.orderStatusClosure(order.orderId, storeId)
        }
    }
}
