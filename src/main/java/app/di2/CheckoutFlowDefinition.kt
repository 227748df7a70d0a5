/*
 * Builds BannersRepositories by pulling six collaborators out of the Koin scope by type. The
 * declared return type is Any, so the concrete type cannot be seen from the signature.
 */
package app.di2

import app.banners.api.BannerRepository
import app.banners.data.BannersRepositories
import app.contracts.AuthTokenStore
import app.data.contracts.UserSession
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import app.store.repository.WarehouseIdProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object CheckoutFlowDefinition : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        // Arguments are resolved in the order written. If any bean is missing, the scope throws
        // and none of the later ones is looked up. The AvailabilityChecker bean fills the
        // zoneIdRepository slot.
        return BannersRepositories(
            bannersRepository = p1.get<BannerRepository>(null, null),
            userRepository = p1.get<UserSession>(null, null),
            storeIdRepository = p1.get<StoreIdProvider>(null, null),
            zoneIdRepository = p1.get<AvailabilityChecker>(null, null),
            tokenRepository = p1.get<AuthTokenStore>(null, null),
            warehouseIdRepository = p1.get<WarehouseIdProvider>(null, null)
        )
    }
}
