/*
 * Builds a NextAvailableDeliverySlotRepository from scope lookups, the array-response mapper from
 * RelationshipMapper and a new MapNextDeliverySlotFunction fed from the scope.
 */
package app.di2

import app.credits.RelationshipMapper
import app.data.repository.NextAvailableDeliverySlotRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Being internal, this factory can be referenced only from code in the same Kotlin module.
 */
internal object OrderServiceFactory : Function2<Scope2, ParametersHolder, NextAvailableDeliverySlotRepository> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): NextAvailableDeliverySlotRepository {
        return NextAvailableDeliverySlotRepository(
            nextAvailableDeliverySlotApi = scope.get(),
            jsonMapper = scope.get(),
            mapJsonApi = RelationshipMapper.arrayResponseMapper,
            mapNextAvailableDeliverySlot = MapNextDeliverySlotFunction(scope.get())
        )
    }
}
