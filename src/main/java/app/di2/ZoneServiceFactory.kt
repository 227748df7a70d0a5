/*
 * Builds a StorePreferencesRepository from store and campaign prize preferences, each resolved
 * from the Koin scope by the type of its constructor parameter.
 */
package app.di2

import app.data.repository.StorePreferencesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object ZoneServiceFactory : Function2<Scope2, ParametersHolder, StorePreferencesRepository> {
    override fun invoke(scope: Scope2, parametersHolder: ParametersHolder): StorePreferencesRepository {
        return StorePreferencesRepository(
            storePreferences = scope.get(),
            campaignPrizePreferences = scope.get()
        )
    }
}
