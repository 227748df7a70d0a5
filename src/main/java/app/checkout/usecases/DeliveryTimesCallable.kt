/*
 * Saves a chosen delivery date, time, quantity and note for a cart when called, returning the
 * repository's Completable. The auth token is read from the store at call time, not when the
 * callable is built.
 */
package app.checkout.usecases

import io.reactivex.Completable
import java.util.concurrent.Callable

class DeliveryTimesCallable<V: Any>(val holder: DeliveryTimesDependencies,
                                    val products: List<Long>,
                                    val cartId: Long,
                                    val deliveryDate: String,
                                    val deliveryTime: String,
                                    val quantity: Int,
                                    val note: String) : Callable<Completable> {
    /**
     * The quantity is sent as text, so 3 becomes "3".
     */
    override fun call(): Completable {
        // An empty product list is sent as null
        return holder.deliveryTimesRepository.saveDeliveryTimes(products.takeIf { it.isNotEmpty() },
                holder.tokenRepository.getAuthToken(),
                cartId,
                deliveryDate,
                deliveryTime,
                quantity.toString(),
                note)
    }
}
