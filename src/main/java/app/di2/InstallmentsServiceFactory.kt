/*
 * Builds an InstallmentsRepository from two scope lookups; Koin's reified get picks each
 * dependency by the type of the constructor parameter it fills.
 */
package app.di2

import app.data.repository.InstallmentsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object InstallmentsServiceFactory : Function2<Scope2, ParametersHolder, InstallmentsRepository> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): InstallmentsRepository {
        return InstallmentsRepository(
            configPreferences = scope.get(),
            installmentsTypeDao = scope.get()
        )
    }
}
