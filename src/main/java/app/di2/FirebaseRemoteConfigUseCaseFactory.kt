/*
 * Koin definition that builds FirebaseRemoteConfigUseCase from the scope's PrizeSettings as its
 * only input. The parameters holder is never consulted.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.prizes.config.PrizeSettings
import app.usecases.FirebaseRemoteConfigUseCase

object FirebaseRemoteConfigUseCaseFactory : Function2<Scope2, ParametersHolder, FirebaseRemoteConfigUseCase> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): FirebaseRemoteConfigUseCase =
        FirebaseRemoteConfigUseCase(
            p1.get() as PrizeSettings
        )
}
