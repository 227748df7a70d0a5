package app.checkout.usecases

import java.util.concurrent.Callable

/**
 * The type parameter V is unused; call returns whatever cancelOrder returns, untyped.
 */
class CancelOrderCallable<V : Any?>(val holder: CancelOrderDependencies, val orderId: Long, val userId: Long) : Callable<Any?> {
    override fun call(): Any? {
        // The auth token is read when call runs, not when the object is built.
        return holder.cancelOrderRepository.cancelOrder(holder.tokenRepository.authToken, orderId, userId)
    }
}
