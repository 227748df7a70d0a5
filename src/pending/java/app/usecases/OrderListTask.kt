/*
 * Fetches orders through the use case's order repository for the user it holds. It passes days,
 * cancel options, refund type and refundable ids on unchanged, while cancelItems goes through the
 * null rule below.
 */
package app.usecases

import java.util.concurrent.Callable

internal class OrderListTask(private val orderId: EditOrderUseCase, private val cancelItems: List<*>, private val days: Int, private val cancelOptions: List<*>, private val refundType: Boolean, private val refundableIds: List<*>) : Callable<Any> {

    override fun call(): Any {
        // An empty list is sent as null
        val safeCancelItems: List<*>? = if (cancelItems.isEmpty()) null else cancelItems
        val cartId = orderId.userRepository.user
        return orderId.orderRepository.getOrders(cartId, days, safeCancelItems, cancelOptions, refundType, refundableIds)
    }
}
