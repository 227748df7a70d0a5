/*
 * Groups the preferences repository, token store and availability checker that
 * DeliveryTimesPreferencesCallable reads on each call.
 */
package app.deliverytime

import app.checkout.data.OrderPreferencesRepository
import app.contracts.AuthTokenStore
import app.store.repository.AvailabilityChecker

class OrdersPreferencesDependencies(
    val ordersPreferencesRepository: OrderPreferencesRepository,
    val tokenRepository: AuthTokenStore,
    val zoneIdRepository: AvailabilityChecker
)
