/*
 * Koin definition that builds AppInitRepository, resolving initialInfoApi and otherPreferences
 * from the scope with get().
 */
package app.di2

import org.koin.core.scope.Scope as Scope2
import org.koin.core.parameter.ParametersHolder
import app.data.repository.AppInitRepository

val AppInitRepositoryDefinition : Scope2.(ParametersHolder) -> AppInitRepository = {
            AppInitRepository(initialInfoApi = get(), otherPreferences = get())
        }
