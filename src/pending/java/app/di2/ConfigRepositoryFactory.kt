/*
 * Gives Koin a definition function that builds ConfigRepository; both invoke arguments go unused,
 * so resolution parameters have no effect.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import vf.ConfigRepository

/**
 * No dependencies; a new repository per resolution.
 */
internal class ConfigRepositoryFactory: Function2<Scope2, ParametersHolder, ConfigRepository> {
    override fun invoke(scope: Scope2, parameters: ParametersHolder): ConfigRepository {
        return ConfigRepository()
    }

    /**
     * The factory holds no fields, so one shared object can serve every resolution.
     */
    companion object {
        @JvmField
        val instance = ConfigRepositoryFactory()
    }
}
