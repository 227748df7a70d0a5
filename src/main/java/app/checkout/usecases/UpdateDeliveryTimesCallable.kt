/*
 * Fetches the available delivery days for a cart and zone as a Single list of Day when called. The
 * token is read at call time.
 */
package app.checkout.usecases

import com.velrevo.domain.models.helpcenter.deliveryTimes.Day
import io.reactivex.Single
import java.util.concurrent.Callable

class UpdateDeliveryTimesCallable<V: Any>(val holder: DeliveryTimesDependencies,
                                          val products: List<Long>,
                                          val cartId: Long,
                                          val deliveryDate: String,
                                          val deliveryTime: String,
                                          val zoneId: Long) : Callable<Single<List<Day>>> {
    /**
     * Argument order here differs from saveDeliveryTimes: the zone comes before the cart and the
     * token goes last.
     */
    override fun call(): Single<List<Day>> {
        // An empty product list is sent as null
        return holder.deliveryTimesRepository
                .getDeliveryTimes(products.takeIf { it.isNotEmpty() }, deliveryDate, deliveryTime, zoneId, cartId, holder.tokenRepository.getAuthToken())
    }
}
