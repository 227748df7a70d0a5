/*
 * Koin provider that returns a new SecondarySession on each call and ignores the scope and
 * parameters.
 */
package app.di2

import app.credits.SecondarySession

object SecondarySessionProvider : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, SecondarySession> {
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): SecondarySession = SecondarySession()
}
