/*
 * Builds a SponsoredProductsRepositoryImpl for Koin from the advertised product API, store config
 * preferences, the response parser, the shared array response mapper and a wrapped
 * SponsoredProductMapper.
 */
package app.di2

import app.credits.RelationshipMapper
import app.data.repository.SponsoredProductsRepositoryImpl
import app.json.ApiResponseParser
import app.network.api2.AdvertisedProductApi
import app.prefs2.StoreConfigPrefs
import com.velrevo.domain.models.products.SponsoredProductMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object SponsoredProductDefinition : Function2<Scope2, ParametersHolder, SponsoredProductsRepositoryImpl> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): SponsoredProductsRepositoryImpl {
        // SponsoredProductMapper is resolved from the scope and wrapped in
        // SponsoredProductResponseFunction. Every other lookup uses no qualifier or parameters,
        // and the arguments are positional.
        return SponsoredProductsRepositoryImpl(
            p1.get(AdvertisedProductApi::class, null, null),
            p1.get(StoreConfigPrefs::class, null, null),
            p1.get(ApiResponseParser::class, null, null),
            RelationshipMapper.arrayResponseMapper,
            SponsoredProductResponseFunction(p1.get(SponsoredProductMapper::class, null, null))
        )
    }
}
