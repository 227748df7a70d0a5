/*
 * Bundles the delivery slot service with the store id and zone providers, and
 * DeliveryTimeErrorMapper receives it as its constructor dependency.
 */
package app.usecases

import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import app.contracts.DeliverySlotService

class NextDeliverySlotDependencies(
    val nextAvailableDeliverySlotRepository: DeliverySlotService,
    val storeIdRepository: StoreIdProvider,
    val zoneIdRepository: AvailabilityChecker
)
