package app.checkout.usecases

import io.reactivex.Completable
import java.util.concurrent.Callable

/**
 * The type parameter V is unused; call returns the Completable of cancelOrder.
 */
class CancelOrderCallable<V : Any?>(val holder: CancelOrderDependencies, val orderId: Long, val userId: Long) : Callable<Completable> {
    override fun call(): Completable {
        // The auth token is read when call runs, not when the object is built.
        return holder.cancelOrderRepository.cancelOrder(holder.tokenRepository.getAuthToken(), orderId, userId)
    }
}
