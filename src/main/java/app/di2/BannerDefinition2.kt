/*
 * Registers one shared CheckoutRepository in Koin, wired from the container's CheckoutApi and
 * ApiResponseParser and the single-response mapper.
 */
package app.di2

import app.credits.CheckoutMapper
import app.json.ApiResponseParser
import app.network.api2.CheckoutApi
import app.credits.RelationshipMapper
import app.repository.CheckoutRepository
import org.koin.dsl.module

val checkoutModule = module {
    single<CheckoutRepository> {
        // mapCheckout is whatever MapCheckoutToDomain returns for the resolved CheckoutMapper.
        CheckoutRepository(
            checkoutApi = get<CheckoutApi>(),
            jsonMapper = get<ApiResponseParser>(),
            mapJsonApi = RelationshipMapper.singleResponseMapper,
            mapCheckout = get<CheckoutMapper>().run(::MapCheckoutToDomain)
        )
    }
}
