/*
 * Builds a PlacesRepository from three Koin scope lookups, two of which are each passed into a
 * mapper constructed here rather than resolved from the scope.
 */
package app.di2

import app.data.repository.PlacesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal object CartServiceFactory : Function2<Scope2, ParametersHolder, PlacesRepository> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): PlacesRepository {
        // Arguments resolve in written order, so a missing scope definition throws and stops the
        // later lookups.
        return PlacesRepository(
            placesManager = scope.get(),
            mapPrediction = PredictionMapper(scope.get()),
            mapPlaceAddress = PlaceAddressMapper(scope.get())
        )
    }
}
