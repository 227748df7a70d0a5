package app.di2

import app.credits.RelationshipMapper
import app.data.repository.NextAvailableDeliverySlotRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Builds NextAvailableDeliverySlotRepository with the array response mapper, so the response is
 * read as a list rather than one object.
 */
object OrderServiceFactory : Function2<Scope2, ParametersHolder, NextAvailableDeliverySlotRepository> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): NextAvailableDeliverySlotRepository {
        return NextAvailableDeliverySlotRepository(
            deliverySlotApi = scope.get(),
            apiResponseParser = scope.get(),
            mapFunction = RelationshipMapper.arrayResponseMapper,
            makeRequestFunction = MapNextDeliverySlotFunction(scope.get())
        )
    }
}
