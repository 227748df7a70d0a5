/*
 * Koin definition that disregards scope and parameters and constructs a credits repository needing
 * no injected dependencies.
 */
package app.di2

import app.credits.CreditsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

/** Provides a new [CreditsRepository]. */
object CreditsRepositoryDefinition : Function2<Scope2, ParametersHolder, CreditsRepository> {
    override fun invoke(scope: Scope2, params: ParametersHolder): CreditsRepository {
        return CreditsRepository()
    }
}
