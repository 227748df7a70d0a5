/*
 * Finds the store with the given id in the list and reports Available only if its business status
 * is AVAILABLE.
 */
package app.cart.reorder

import com.velrevo.domain.models.Store
import com.velrevo.domain.models.StoreStatus
import com.velrevo.domain.models.orders.StoreAvailabilityResult
import io.reactivex.Single
import io.reactivex.functions.Function

class StoreAvailabilityChecker(
    private val storeId: String
) : Function<List<Store>, Single<StoreAvailabilityResult>> {
    override fun apply(storeList: List<Store>): Single<StoreAvailabilityResult> {
        // A matching id with another status, or no matching id at all, gives Unavailable, so this
        // step never emits an error.
        val store = storeList.find { it.id == storeId && it.businessStatus == StoreStatus.AVAILABLE }

        return if (store != null) {
            Single.just(StoreAvailabilityResult.Available(store))
        } else {
            Single.just(StoreAvailabilityResult.Unavailable)
        }
    }
}
