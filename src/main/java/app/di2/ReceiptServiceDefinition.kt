/*
 * Builds NextDeliverySlotDependencies from three beans resolved by type in the given scope.
 */
package app.di2

import app.contracts.DeliverySlotService
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import app.usecases.NextDeliverySlotDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object ReceiptServiceDefinition : Function2<Scope2, ParametersHolder, Any> {
    /**
     * The AvailabilityChecker bean is handed over as zoneIdRepository, the same pairing used by
     * the other definitions here.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return NextDeliverySlotDependencies(
            nextAvailableDeliverySlotRepository = p1.get<DeliverySlotService>(null, null),
            storeIdRepository = p1.get<StoreIdProvider>(null, null),
            zoneIdRepository = p1.get<AvailabilityChecker>(null, null)
        )
    }
}
