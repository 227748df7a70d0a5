/*
 * Fetches an order's details and its payment state, each as a deferred Single that is retried
 * through retryWithUpdatedToken with the token store.
 */
package app.usecases

import app.auth.retry.retryWithUpdatedToken
import com.velrevo.domain.models.orderDetails.PaymentState
import com.velrevo.presentation.models.OrderDetails
import io.reactivex.Single
import app.orders.OrderDetailsRepository
import app.contracts.AuthTokenStore
import java.util.concurrent.Callable

class OrderDetailsUseCase(
    private val orderDetailsRepository: OrderDetailsRepository,
    private val tokenRepository: AuthTokenStore
) {

    /**
     * Get order details from its id.
     */
    fun getOrderDetails(orderId: Long): Single<OrderDetails> {
        // The details request takes only the order id; unlike getPaymentState, no token is passed
        // here.
        val callable = Callable {
            orderDetailsRepository.getOrderDetails(orderId)
        }
        // Defer runs the callable at each subscription, so any resubscription made by
        // retryWithUpdatedToken rebuilds the request.
        return Single.defer(callable).retryWithUpdatedToken(tokenRepository)
    }

    /**
     * The payment state of an order, asked with the stored auth token.
     */
    fun getPaymentState(orderId: Long): Single<PaymentState> =
        Single.defer(Callable { orderDetailsRepository.getPaymentState(orderId, tokenRepository.getAuthToken()) })
            .retryWithUpdatedToken(tokenRepository)

}
