/*
 * Builds CartValidationDependencies from five beans looked up by type, plus a ClearUserInfoAction
 * wrapping the UserSession bean. The return type is narrowed from Any to
 * CartValidationDependencies, which the covariant result of Function2 allows.
 */
package app.di2

import app.cartvalidation.CartValidationDependencies
import app.contracts.AuthTokenStore
import app.data.contracts.UserSession
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import cartdata.CartPriceRepository
import cartdata.CartValidationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object OrderEntryDefinition : Function2<Scope2, ParametersHolder, Any> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): CartValidationDependencies {
        // clearUserInfo is not a bean lookup. A new ClearUserInfoAction is created around the
        // resolved UserSession on every invocation.
        return CartValidationDependencies(
            cartValidationLocalRepository = p1.get<CartPriceRepository>(null, null),
            zoneIdRepository = p1.get<AvailabilityChecker>(null, null),
            storeIdRepository = p1.get<StoreIdProvider>(null, null),
            cartValidationApiRepository = p1.get<CartValidationRepository>(null, null),
            tokenRepository = p1.get<AuthTokenStore>(null, null),
            clearUserInfo = ClearUserInfoAction(p1.get<UserSession>(null, null)),
        )
    }
}
