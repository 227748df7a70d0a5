/*
 * Builds a CartFromOrderRepository for Koin from the store cart API, the response parser, the
 * shared array response mapper and a BannerGateway wrapped in BannerAdapter.
 */
package app.di2

import app.data.repository.CartFromOrderRepository
import app.credits.RelationshipMapper
import app.json.ApiResponseParser
import app.network.api2.StoreCartApi
import banner.BannerGateway
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object CartFromOrderRepositoryDefinition : Function2<Scope2, ParametersHolder, CartFromOrderRepository> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): CartFromOrderRepository {
        // Every dependency comes from p1 with no qualifier and no parameters; p2 is never read.
        return CartFromOrderRepository(
            p1.get(StoreCartApi::class, null, null),
            p1.get(ApiResponseParser::class, null, null),
            RelationshipMapper.arrayResponseMapper,
            BannerAdapter(p1.get(BannerGateway::class, null, null))
        )
    }
}
