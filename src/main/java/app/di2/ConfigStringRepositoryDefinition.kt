/*
 * Creates a ConfigStringRepository for Koin whose only dependency is UserPrefs, resolved from the
 * scope without a qualifier; the parameters holder is ignored.
 */
package app.di2

import app.data.repository.ConfigStringRepository
import app.prefs2.UserPrefs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

object ConfigStringRepositoryDefinition : Function2<Scope2, ParametersHolder, ConfigStringRepository> {
    override fun invoke(p1: Scope2, p2: ParametersHolder): ConfigStringRepository {
        return ConfigStringRepository(
            p1.get(UserPrefs::class, null, null)
        )
    }
}
