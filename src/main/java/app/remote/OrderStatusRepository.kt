/*
 * Contract streaming status updates for an order as a Flowable.
 */
package app.remote

import com.velrevo.domain.models.orderStatus.OrderStatus
import io.reactivex.Flowable as f_2

interface OrderStatusRepository {
  fun fetchOrderStatus(orderId: String, userId: String): f_2<OrderStatus>
}
