/*
 * Builds a SessionTokenRepository from three scope lookups, resolved in written order; a missing
 * definition throws and stops the later ones.
 */
package app.di2

import app.data.repository.SessionTokenRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object SubscriptionServiceFactory : Function2<Scope2, ParametersHolder, SessionTokenRepository> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): SessionTokenRepository {
        return SessionTokenRepository(
            tokenApi = scope.get(),
            userPreferences = scope.get(),
            aesEncrypt = scope.get()
        )
    }
}
