/*
 * Decides per order status whether to ask the server again: a FAST delivery not yet DELIVERED or
 * CANCELED gets the given status source resubscribed after each completion, waiting the configured
 * count seconds through DelayedCompletionMapper, while any other status is emitted once as it is.
 */
package usecase

import com.velrevo.domain.models.orderStatus.OrderStatus
import com.velrevo.presentation.models.orderStatus.OrderStatusList

internal class OrderStatusFlowMapper<T, R>(
    val orderStatusUseCase: OrderStatusUseCase,
    private val completable: io.reactivex.Flowable<Any>) : io.reactivex.functions.Function<OrderStatus, io.reactivex.Flowable<*>> {
    override fun apply(orderStatus: OrderStatus): io.reactivex.Flowable<*> {
        // Fast orders that are still in progress go through the delayed status source
        return if (orderStatus.delivery == "FAST"
            && orderStatus.orderStatus != OrderStatusList.DELIVERED.status
            && orderStatus.orderStatus != OrderStatusList.CANCELED.status
            )
            completable.repeatWhen(DelayedCompletionMapper<Any, Any>(this))
        else io.reactivex.Flowable.just(
            orderStatus
        )
    }
}
