/*
 * Builds the delivery-days request from current state at call time, so Single.defer reads the
 * cart, token and campaignIds afresh on every subscription and retry. An empty cart yields
 * CartEmptyException without making a request. Otherwise the store-separation flag picks the
 * current or the legacy repository, and both get the same arguments.
 */
package app.deliverytime

import app.error.model.CartEmptyException
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.domain.models.deliverytime.Day
import io.reactivex.Single as q_2
import java.util.concurrent.Callable

class DeliveryTimesCallable(private val manager: DeliveryTimesManager) :
    Callable<q_2<List<Day>>> {
    override fun call(): q_2<List<Day>> {
        val cartProducts: List<CartEntityWithTotal> =
            manager.cartQueryRepository.getEntitiesWithTotal(manager.cartModalityRepository.getCartModality())
        val result: q_2<List<Day>>
        result = if (cartProducts == null || cartProducts.isEmpty()) {
            q_2.error(CartEmptyException)
        } else if (manager.isFlagStoreSeparationEnabled.invoke()) {
            // Campaign ids are sent only when the list holds at least one id. A null or empty
            // list, for example after every rejected campaign was removed, sends null.
            manager.deliveryTimesRepository.getDeliveryDays(
                manager.zoneIdRepository.check(fromOrderPreferences = false),
                manager.coordinatesRepository.label,
                manager.coordinatesRepository.code,
                cartProducts,
                manager.tokenRepository.getAuthToken(),
                manager.storeRepository.getStoreId(),
                if (manager.campaignIds?.isNotEmpty() == true) manager.campaignIds else null
            )
        } else {
            manager.deliveryTimesLegacyRepository.getDeliveryDays(
                manager.zoneIdRepository.check(fromOrderPreferences = false),
                manager.coordinatesRepository.label,
                manager.coordinatesRepository.code,
                cartProducts,
                manager.tokenRepository.getAuthToken(),
                manager.storeRepository.getStoreId(),
                if (manager.campaignIds?.isNotEmpty() == true) manager.campaignIds else null
            )
        }
        return result
    }

}
