/*
 * Builds OrdersStoreDataSource. The two OrdersStoreService beans are distinguished by the
 * qualifiers ordersStoreRepository and ordersStoreLegacyRepository. The mapper bean is wrapped in
 * a new PresentationOrdersMapperReference, and the flag is given as a LazyServiceInvoker over this
 * scope, as in DepartmentManagerDefinition.
 */
package app.di2

import app.contracts.AuthTokenStore
import app.contracts.OrdersStoreService
import app.orders5.OrdersStoreDataSource
import org.koin.core.qualifier.named
import app.store.repository.StoreIdProvider
import stores2.CartModalityRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.presentationmappers.OrdersPresentationMapper

object OrdersManagerDefinition : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): OrdersStoreDataSource {
        // If either named OrdersStoreService binding is absent, the scope throws before the data
        // source is created, because every argument is evaluated before the constructor runs.
        return OrdersStoreDataSource(
            ordersStoreRepository = p1.get<OrdersStoreService>(named("ordersStoreRepository"), null),
            ordersStoreLegacyRepository = p1.get<OrdersStoreService>(named("ordersStoreLegacyRepository"), null),
            storeIdRepository = p1.get<StoreIdProvider>(null, null),
            storeModalityRepository = p1.get<CartModalityRepository>(null, null),
            tokenRepository = p1.get<AuthTokenStore>(null, null),
            presentationMapOrders =
                PresentationOrdersMapperReference(
                    p1.get<OrdersPresentationMapper>(null, null),
                ),
            isFlagStoreSeparationEnabled = LazyServiceInvoker(p1)
        )
    }
}
