/*
 * Builds a BannerDetailRepository for Koin from the banner API, the response parser, both shared
 * relationship mappers and two mapping wrappers around resolved mappers.
 */
package app.di2

import app.banners.BannerDetailRepository
import app.credits.RelationshipMapper
import app.json.ApiResponseParser
import app.network.api2.BannerApi
import app.banners.BannerDetailMapper
import app.di2.BannerDetailMappingFunction as PaymentAdapter
import app.di2.ProductBannerResponseMapper as PaymentMethodAdapter
import app.banners.ProductBannerMapper as PaymentMethodGateway
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object BannerDetailRepositoryDefinition : Function2<Scope2, ParametersHolder, BannerDetailRepository> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): BannerDetailRepository {
        // The import aliases rename real types: PaymentAdapter is BannerDetailMappingFunction
        // around BannerDetailMapper, and PaymentMethodAdapter is ProductBannerResponseMapper
        // around ProductBannerMapper. The arguments are positional, so the single and array
        // mappers must stay in this order.
        return BannerDetailRepository(
            p1.get(BannerApi::class, null, null),
            p1.get(ApiResponseParser::class, null, null),
            RelationshipMapper.singleResponseMapper,
            RelationshipMapper.arrayResponseMapper,
            PaymentAdapter(p1.get(BannerDetailMapper::class, null, null)),
            PaymentMethodAdapter(p1.get(PaymentMethodGateway::class, null, null))
        )
    }
}
