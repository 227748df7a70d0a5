/*
 * Builds a PrizesRepositoryImpl from two dependencies, a prizes API and store preferences, each
 * resolved from the Koin scope by parameter type.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import prize.repository.PrizesRepositoryImpl
import org.koin.core.scope.Scope as Scope2

object WalletServiceFactory : Function2<Scope2, ParametersHolder, PrizesRepositoryImpl> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): PrizesRepositoryImpl {
        return PrizesRepositoryImpl(
            prizesApi = scope.get(),
            storePreferences = scope.get()
        )
    }
}
