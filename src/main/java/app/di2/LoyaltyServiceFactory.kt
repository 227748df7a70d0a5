/*
 * Builds a GeoCodingAddressRepository from the scope's geocoding API and a
 * GeoCodingMappingFunction whose constructor argument is resolved from the same scope.
 */
package app.di2

import app.geocoding.GeoCodingAddressRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object LoyaltyServiceFactory : Function2<Scope2, ParametersHolder, GeoCodingAddressRepository> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): GeoCodingAddressRepository {
        // A new mapper is created on every invoke.
        return GeoCodingAddressRepository(
            geoCodingApi = scope.get(),
            mapGeoCodingAddressData = GeoCodingMappingFunction(scope.get())
        )
    }
}
