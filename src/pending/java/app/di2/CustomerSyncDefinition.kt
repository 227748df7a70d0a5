/*
 * Resolves a registration use case from the scope it is passed. Each call looks up all four inputs
 * again, so whether instances are shared depends on how those bindings are registered.
 */
package app.di2

import app.contracts.AuthTokenStore
import app.contracts.RegistrationService
import app.data.contracts.SyncStatusSource
import app.data.contracts.UserSession
import app.usecases.RegisterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/**
 * Factory for RegisterUseCase. SetUserLoggedInFunction is constructed here around the
 * SyncStatusSource binding rather than being injected ready-made.
 */
object CustomerSyncDefinition : Function2<Scope2, ParametersHolder, Any> {
    /**
     * If any binding is absent, the lookup throws before the use case is built. The return type is
     * Any, so callers must cast the result.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): Any {
        return RegisterUseCase(
            registrationService = p1.get<RegistrationService>(null, null),
            userSession = p1.get<UserSession>(null, null),
            authTokenStore = p1.get<AuthTokenStore>(null, null),
            setUserLoggedInFunction = SetUserLoggedInFunction(syncStatusSource = p1.get<SyncStatusSource>(null, null))
        )
    }
}
