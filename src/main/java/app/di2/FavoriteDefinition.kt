/*
 * Registers one shared OrderStatusRepository in Koin, combining the order-status API, user
 * preferences, the response parser and the single-response mapper.
 */
package app.di2

import app.credits.RelationshipMapper
import app.json.ApiResponseParser
import app.network.api2.OrderStatusApi
import app.orderstatus.OrderStatusRepository
import app.prefs2.UserPreferences
import org.koin.dsl.module
import orderstatus.ContactFactory

val favoriteModule = module {

    single<OrderStatusRepository> {
        // orderStatus receives what OrderStatusMapperFunction returns for the resolved
        // ContactFactory.
        OrderStatusRepository(
            orderStatusApi = get<OrderStatusApi>(),
            userPreferences = get<UserPreferences>(),
            jsonMapper = get<ApiResponseParser>(),
            mapJsonApi = RelationshipMapper.singleResponseMapper,
            orderStatus = get<ContactFactory>().run(::OrderStatusMapperFunction)
        )
    }
}
