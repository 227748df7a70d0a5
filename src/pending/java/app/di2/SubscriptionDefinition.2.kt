/*
 * Declares a Koin module with one EditOrderRepositoryImpl, built from the edit-order API, the
 * shared parser, a single-response mapper, the product mapper and a cart mapper.
 */
package app.di2

import app.data.repository.EditOrderRepositoryImpl
import app.json.ApiResponseParser
import app.network.api2.EditOrderApi
import app.credits.RelationshipMapper
import mapper.EditOrderMapper
import mapper.EditOrderProductMapper
import org.koin.dsl.module

val editOrderModule = module {

    // Registered under the concrete Impl type; EditOrderProductMapper is injected directly rather
    // than wrapped.
    single<EditOrderRepositoryImpl> {
        EditOrderRepositoryImpl(
            editOrderApi = get<EditOrderApi>(),
            responseParser = get<ApiResponseParser>(),
            responseMapper = RelationshipMapper.singleResponseMapper(),
            editOrderProductMapper = get<EditOrderProductMapper>(),
            cartMapper = get<EditOrderMapper>().run(::MapToCartTotalsEditOrder)
        )
    }
}
