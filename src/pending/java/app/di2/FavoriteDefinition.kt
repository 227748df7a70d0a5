package app.di2

import app.credits.RelationshipMapper
import app.json.ApiResponseParser
import app.network.api2.OrderStatusApi
import app.orderstatus.OrderStatusRepository
import app.prefs2.UserPreferences
import org.koin.dsl.module
import tracking.ContactFactory

val favoriteModule = module {

    // Single: one order status repository is shared across consumers.
    single<OrderStatusRepository> {
        OrderStatusRepository(
            orderTrackingApi = get<OrderStatusApi>(),
            userPreferences = get<UserPreferences>(),
            responseParser = get<ApiResponseParser>(),
            singleResponseMapper = RelationshipMapper.singleResponseMapper(),
            orderTrackingMapper = get<ContactFactory>().run(::OrderStatusMapperFunction)
        )
    }
}
