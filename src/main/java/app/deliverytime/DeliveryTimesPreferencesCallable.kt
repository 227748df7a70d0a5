/*
 * Requests order preferences for the zone id checked with fromOrderPreferences set to true,
 * converted to Long, together with the current auth token, both read when call runs.
 */
package app.deliverytime

import io.reactivex.Single as q_2
import java.util.concurrent.Callable

class DeliveryTimesPreferencesCallable(private val dependencies: OrdersPreferencesDependencies) :
    Callable<q_2<*>> {

    @Throws(Exception::class)
    override fun call(): q_2<*> {
        return dependencies.ordersPreferencesRepository.getPreferences(
            dependencies.zoneIdRepository.check(fromOrderPreferences = true).toLong(),
            dependencies.tokenRepository.getAuthToken()
        )
    }
}
