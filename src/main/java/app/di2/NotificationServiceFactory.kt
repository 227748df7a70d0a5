/*
 * Builds a PsePayerRepository whose only constructor argument is resolved from the Koin scope by
 * its declared type.
 */
package app.di2

import app.repository.PsePayerRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object NotificationServiceFactory : Function2<Scope2, ParametersHolder, PsePayerRepository> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): PsePayerRepository {
        return PsePayerRepository(scope.get())
    }
}
