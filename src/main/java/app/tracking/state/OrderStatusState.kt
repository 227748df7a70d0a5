/*
 * Order status load states: Idle, Loading and Error carry no data; only Success holds an
 * OrderStatusPresentation.
 */
package app.tracking.state

import com.velrevo.presentation.models.orderStatus.OrderStatusPresentation

sealed class OrderStatusState {
    object Idle : OrderStatusState()
    object Loading : OrderStatusState()
    object Error : OrderStatusState()
    data class Success(val response: OrderStatusPresentation): OrderStatusState()
}
