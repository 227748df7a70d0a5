/*
 * Contract for loading an order's details and the state of one payment on it, each as a Single.
 */
package app.orders

import com.velrevo.domain.models.orderDetails.PaymentState
import com.velrevo.presentation.models.OrderDetails
import io.reactivex.Single as SingleResult

interface OrderDetailsRepository {

    fun getPaymentState(orderId: Long, paymentId: String): SingleResult<PaymentState>
    fun getOrderDetails(orderId: Long): SingleResult<OrderDetails>

}
