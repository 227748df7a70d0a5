package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.mapper.AuthService

/** Koin definition that creates a new [AuthService]. */
object AuthServiceFactory : (Scope, ParametersHolder) -> AuthService {
    /**
     * Scope and parameters are unused; each call builds a new instance.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AuthService {
        return AuthService()
    }
}
