/*
 * Groups the services, providers and functions that the orders-store classes share. The flag is a
 * function so callers read it each time, and presentationMapOrders converts domain responses into
 * presentation ones.
 */
package app.orders5

import app.contracts.AuthTokenStore
import app.contracts.OrdersStoreService
import stores2.CartModalityRepository
import app.store.repository.StoreIdProvider
import com.velrevo.domain.models.ordersStore.OrdersStoreResponse

class OrdersStoreDataSource(
    val ordersStoreRepository: OrdersStoreService,
    val ordersStoreLegacyRepository: OrdersStoreService,
    val storeIdRepository: StoreIdProvider,
    val storeModalityRepository: CartModalityRepository,
    val tokenRepository: AuthTokenStore,
    val presentationMapOrders: (OrdersStoreResponse) -> com.velrevo.presentation.models.ordersStore.OrdersStoreResponse,
    val isFlagStoreSeparationEnabled: () -> Boolean
)
