/*
 * Koin definition that builds SessionUseCase from the scope's UserSession, AuthTokenStore and
 * SyncStatusSource, passed positionally in that order. Call-time parameters are ignored.
 */
package app.di2

import app.contracts.AuthTokenStore
import app.data.contracts.SyncStatusSource
import app.data.contracts.UserSession
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.usecases.SessionUseCase

object SessionUseCaseFactory : Function2<Scope2, ParametersHolder, SessionUseCase> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): SessionUseCase =
        SessionUseCase(
            p1.get() as UserSession,
            p1.get() as AuthTokenStore,
            p1.get() as SyncStatusSource
        )
}
