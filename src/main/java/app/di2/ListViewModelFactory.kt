/*
 * Koin factory for ListViewModel that pulls an AuthTokenStore and a DriverAuthRepository from the
 * scope and ignores call-time parameters.
 */
package app.di2

import app.contracts.AuthTokenStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import usecase.ListViewModel
import app.remote.DriverAuthRepository

object ListViewModelFactory : Function2<Scope2, ParametersHolder, ListViewModel> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): ListViewModel {
        val authTokenStore = p1.get() as AuthTokenStore
        val driverAuthRepository = p1.get() as DriverAuthRepository

        // Named arguments make the order of the two lookups irrelevant. The DriverAuthRepository
        // is supplied as firebaseAuthenticationRepository.
        return ListViewModel(
            firebaseAuthenticationRepository = driverAuthRepository,
            tokenRepository = authTokenStore
        )
    }
}
