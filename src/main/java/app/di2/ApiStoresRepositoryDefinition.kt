/*
 * Builds an ApiStoresRepository for Koin from the StoresV31Api, the response parser, the shared
 * array response mapper and a CheckoutRepository wrapped in StoresMapperRef.
 */
package app.di2

import api.stores.StoresV31Api
import app.credits.RelationshipMapper
import app.json.ApiResponseParser
import app.checkout.data.CheckoutRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import stores.ApiStoresRepository

object ApiStoresRepositoryDefinition : Function2<Scope2, ParametersHolder, ApiStoresRepository> {
    /**
     * Each dependency comes from p1 with no qualifier and no parameters; p2 is not read.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): ApiStoresRepository {
        return ApiStoresRepository(
            p1.get(StoresV31Api::class, null, null),
            p1.get(ApiResponseParser::class, null, null),
            RelationshipMapper.arrayResponseMapper,
            StoresMapperRef(p1.get(CheckoutRepository::class, null, null))
        )
    }
}
