/*
 * Koin definition that builds MyCardsUseCase from the scope's CreditCardFetchService and
 * AuthTokenStore, passed positionally in that order. Call-time parameters are ignored.
 */
package app.di2

import app.contracts.AuthTokenStore
import app.contracts.CreditCardFetchService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.usecases.MyCardsUseCase

object MyCardsUseCaseFactory : Function2<Scope2, ParametersHolder, MyCardsUseCase> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): MyCardsUseCase =
        MyCardsUseCase(
            p1.get() as CreditCardFetchService,
            p1.get() as AuthTokenStore
        )
}
