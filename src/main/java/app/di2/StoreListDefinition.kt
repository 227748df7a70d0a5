/*
 * Builds a CreditCardsUseCase from the CreditCardListService and AuthTokenStore resolved from the
 * Koin scope.
 */
package app.di2

import app.contracts.AuthTokenStore
import app.contracts.CreditCardListService
import app.usecases.CreditCardsUseCase
import kotlin.jvm.internal.Lambda

object StoreListDefinition : Lambda<CreditCardsUseCase>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CreditCardsUseCase> {
    /**
     * Both lookups use no qualifier, so only the default definition of each type is matched.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): CreditCardsUseCase = CreditCardsUseCase(
        scope.get(CreditCardListService::class, null, null) as CreditCardListService,
        scope.get(AuthTokenStore::class, null, null) as AuthTokenStore
    )
}
