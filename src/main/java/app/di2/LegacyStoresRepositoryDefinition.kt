/*
 * Builds a LegacyStoresRepository for Koin the same way ApiStoresRepositoryDefinition builds its
 * repository, but against StoresV32Api instead of StoresV31Api.
 */
package app.di2

import api.stores.StoresV32Api
import app.credits.RelationshipMapper
import app.json.ApiResponseParser
import app.checkout.data.CheckoutRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import stores.LegacyStoresRepository

object LegacyStoresRepositoryDefinition : Function2<Scope2, ParametersHolder, LegacyStoresRepository> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): LegacyStoresRepository {
        // The CheckoutRepository is wrapped in StoresMapperRef and paired with the shared array
        // response mapper; every lookup uses no qualifier.
        return LegacyStoresRepository(
            p1.get(StoresV32Api::class, null, null),
            p1.get(ApiResponseParser::class, null, null),
            RelationshipMapper.arrayResponseMapper,
            StoresMapperRef(p1.get(CheckoutRepository::class, null, null))
        )
    }
}
